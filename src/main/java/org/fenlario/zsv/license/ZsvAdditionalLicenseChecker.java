/*
 * Declares the calls a ZSV additional-license source must answer: whether it matches a session,
 * fetching and updating its licenses through callbacks, and reloading after the ZSV license
 * changes.
 */
package org.fenlario.zsv.license;

import java.util.List;

import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.license.AdditionalLicenseInfo;
import org.fenlario.license.LicenseManagerImpl;
import org.fenlario.license.entity.AdditionSession;

/**
 * One source of ZSV additional licenses, handed in by the host; ZsvLicenseFactory asks each.
 */
public interface ZsvAdditionalLicenseChecker {
    boolean isMatched(AdditionSession addition);

    /**
     * The licenses come back through the completion rather than as a return value.
     */
    void getZsvAdditionalLicenses(AdditionSession addition, ReturnValueCompletion<List<AdditionalLicenseInfo>> completion);

    void reloadLicenseAfterZsvLicenseUpdated();

    void updateAdditionalLicense(LicenseManagerImpl.UpdateLicenseContext context, AdditionSession addition, Completion completion);
}
