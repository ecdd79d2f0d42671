/*
 * Handles ZSV additional licenses by handing work to the injected checkers. A lookup goes to the
 * first checker that matches the session. A reload is sent to every checker in list order. An
 * update runs asynchronously across all checkers and reports one combined result. The checker list
 * is the only shared state.
 */
package org.fenlario.zsv.license;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.license.AdditionalLicenseFactory;
import org.fenlario.license.AdditionalLicenseInfo;
import org.fenlario.license.AdditionalLicenseType;
import org.fenlario.license.LicenseInfo;
import org.fenlario.license.LicenseManagerImpl;
import org.fenlario.license.entity.AdditionSession;
import org.fenlario.utils.Utils;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.utils.logging.CLogger;

public class ZsvLicenseFactory implements AdditionalLicenseFactory {
    /**
     * With required set to false, the field keeps its empty default list when no checker beans
     * exist.
     */
    @Autowired(required = false)
    List<ZsvAdditionalLicenseChecker> getters = new ArrayList<>();

    @Override
    public AdditionalLicenseType getAdditionalLicenseType() {
        return AdditionalLicenseType.zsv;
    }

    @Override
    public void getAdditionalLicenseInfos(AdditionSession addition, List<LicenseInfo> relatedLicenses, ReturnValueCompletion<List<AdditionalLicenseInfo>> completion) {
        // List order decides which checker wins when several match, because only the first match
        // is called.
        for (ZsvAdditionalLicenseChecker getter : getters) {
            if (getter.isMatched(addition)) {
                getter.getZsvAdditionalLicenses(addition, completion);
                return;
            }
        }

        // Reached when no checker matches, including when the list is empty; the error message
        // includes the session as JSON.
        completion.fail(Platform.operr("failed to find ZSV additional license info: %s", JSONObjectUtil.toJsonString(addition)));
    }

    public void refreshCephPluginLicenseIfNeeded() {
        for (ZsvAdditionalLicenseChecker getter : getters) {
            getter.reloadLicenseAfterZsvLicenseUpdated();
        }
    }

    @Override
    public void updateAdditionalLicense(LicenseManagerImpl.UpdateLicenseContext context, AdditionSession addition, Completion completion) {
        // the update succeeds as long as at least one checker succeeded
        AtomicBoolean anySuccess = new AtomicBoolean(false);
        // Each checker is tried even after another fails, since failures are collected rather than
        // ending the loop.
        new While<>(getters).each((getter, compl) -> {
            getter.updateAdditionalLicense(context, addition, new Completion(compl) {
                @Override
                public void success() {
                    anySuccess.set(true);
                    compl.done();
                }

                @Override
                public void fail(ErrorCode errorCode) {
                    // Recording the error and still calling done lets the loop move on to the next
                    // checker.
                    compl.addError(errorCode);
                    compl.done();
                }
            });

        }).run(new WhileDoneCompletion(completion) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                // This folds all collected failures into one error. For example, with checkers A
                // failing and B succeeding, A's error is logged as a warning but the caller still
                // receives success.
                ErrorCode error = Platform.multiErr(errorCodeList);
                logger.warn("update third-party license error: \n" + error.getReadableDetails());

                if (anySuccess.get()) {
                    completion.success();
                } else {
                    completion.fail(error);
                }
            }
        });
    }

    static final CLogger logger = Utils.getLogger(ZsvLicenseFactory.class);
}
