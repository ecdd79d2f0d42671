/*
 * Exercises ZsvLicenseFactory with Checker fakes placed straight into its getters list. The tests
 * expect three things: the first checker whose isMatched is true answers an info request; an
 * update succeeds once any checker succeeds and otherwise fails with every refusal; and a refresh
 * reloads every checker, whether or not it matches. One test goes through HostExample instead and
 * checks the texts its license call reports for a matched and an unmatched session.
 */
package org.fenlario.zsv.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.core.Platform;
import org.fenlario.example.HostExample;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.license.AdditionalLicenseInfo;
import org.fenlario.license.LicenseManagerImpl;
import org.fenlario.license.entity.AdditionSession;
import org.junit.Test;

public class ZsvLicenseFactoryTest {
    private final AdditionSession session = new AdditionSession("session", "addition");

    /**
     * Fake checker: matches fixes isMatched, and updates decides whether updateAdditionalLicense
     * succeeds or fails. asked and reloaded record which calls arrived.
     */
    static class Checker implements ZsvAdditionalLicenseChecker {
        final boolean matches;
        final boolean updates;
        boolean asked;
        boolean reloaded;

        Checker(boolean matches, boolean updates) {
            this.matches = matches;
            this.updates = updates;
        }

        public boolean isMatched(AdditionSession addition) {
            return matches;
        }

        public void getZsvAdditionalLicenses(AdditionSession addition, ReturnValueCompletion<List<AdditionalLicenseInfo>> completion) {
            asked = true;
            completion.success(new ArrayList<>());
        }

        public void reloadLicenseAfterZsvLicenseUpdated() {
            reloaded = true;
        }

        public void updateAdditionalLicense(LicenseManagerImpl.UpdateLicenseContext context, AdditionSession addition, Completion completion) {
            if (updates) {
                completion.success();
            } else {
                // The message embeds the checker's toString, so the expected combined error in
                // updateSucceedsWhenAnyCheckerDoes can be built from the same objects.
                completion.fail(Platform.operr("checker %s refused", this));
            }
        }
    }

    private static ZsvLicenseFactory factory(Checker... checkers) {
        ZsvLicenseFactory factory = new ZsvLicenseFactory();
        // List.of keeps the checkers in the order they were passed, which is what makes "first
        // matching" testable.
        factory.getters = List.of(checkers);
        return factory;
    }

    private String update(Checker... checkers) {
        // A one-element array is used because the anonymous Completion cannot assign a local.
        // update returns null if the completion has not been called by the time
        // updateAdditionalLicense returns.
        String[] result = new String[1];
        factory(checkers).updateAdditionalLicense(new LicenseManagerImpl.UpdateLicenseContext(), session, new Completion(null) {
            public void success() {
                result[0] = "success";
            }

            public void fail(ErrorCode errorCode) {
                result[0] = errorCode.getReadableDetails();
            }
        });
        return result[0];
    }

    @Test
    public void hostCheckerRefusesAndUnmatchedSessionIsNotFound() {
        HostExample host = new HostExample();
        List<String> matched = host.license(new AdditionSession("matched", "third-party-storage"));
        List<String> unmatched = host.license(new AdditionSession("unmatched", "unknown"));

        assertEquals("infos: the license server refused ZSV additional license matched", matched.get(0));
        assertEquals("update: [the license server refused to update ZSV additional license matched]", matched.get(1));
        // Only the first entry is checked for the unmatched session.
        assertEquals("infos: failed to find ZSV additional license info: {\"uuid\":\"unmatched\",\"licenseName\":\"unknown\"}", unmatched.get(0));
    }

    @Test
    public void firstMatchingCheckerAnswers() {
        Checker other = new Checker(false, false), first = new Checker(true, false), second = new Checker(true, false);
        factory(other, first, second).getAdditionalLicenseInfos(session, new ArrayList<>(), new ReturnValueCompletion<List<AdditionalLicenseInfo>>(null) {
            public void success(List<AdditionalLicenseInfo> infos) {
            }

            public void fail(ErrorCode errorCode) {
            }
        });

        assertTrue(first.asked && !other.asked && !second.asked);
    }

    @Test
    public void updateSucceedsWhenAnyCheckerDoes() {
        assertEquals("success", update(new Checker(false, false), new Checker(false, true)));

        Checker a = new Checker(false, false), b = new Checker(false, false);
        // Both checkers refuse, so the expected text holds both refusals, in checker order, joined
        // by "; " inside brackets.
        assertEquals("[checker " + a + " refused; checker " + b + " refused]", update(a, b));
    }

    @Test
    public void refreshReloadsEveryChecker() {
        Checker a = new Checker(true, true), b = new Checker(false, false);
        factory(a, b).refreshCephPluginLicenseIfNeeded();

        assertTrue(a.reloaded && b.reloaded);
    }
}
