// Stand-in for the license server's side, the ZSV additional license checker that the host hands
// the plug-in. It matches the sessions for its license name, and always refuses.
package org.fenlario.license;

import java.util.List;

import org.fenlario.core.Platform;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.license.entity.AdditionSession;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.zsv.license.ZsvAdditionalLicenseChecker;

public class ZsvLicenseServerChecker implements ZsvAdditionalLicenseChecker {
    static final String LICENSE_NAME = "third-party-storage";
    private static final CLogger logger = Utils.getLogger(ZsvLicenseServerChecker.class);

    @Override
    public boolean isMatched(AdditionSession addition) {
        return LICENSE_NAME.equals(addition.getLicenseName());
    }

    @Override
    public void getZsvAdditionalLicenses(AdditionSession addition, ReturnValueCompletion<List<AdditionalLicenseInfo>> completion) {
        completion.fail(Platform.operr("the license server refused ZSV additional license %s", addition.getUuid()));
    }

    @Override
    public void reloadLicenseAfterZsvLicenseUpdated() {
        logger.info("reloaded ZSV additional licenses");
    }

    @Override
    public void updateAdditionalLicense(LicenseManagerImpl.UpdateLicenseContext context, AdditionSession addition, Completion completion) {
        completion.fail(Platform.operr("the license server refused to update ZSV additional license %s", addition.getUuid()));
    }
}
