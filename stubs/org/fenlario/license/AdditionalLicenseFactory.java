// Stand-in for the host's AdditionalLicenseFactory: answers the host for one additional license type.
package org.fenlario.license;

import java.util.List;

import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.license.entity.AdditionSession;

public interface AdditionalLicenseFactory {
    AdditionalLicenseType getAdditionalLicenseType();

    void getAdditionalLicenseInfos(AdditionSession addition, List<LicenseInfo> relatedLicenses, ReturnValueCompletion<List<AdditionalLicenseInfo>> completion);

    void updateAdditionalLicense(LicenseManagerImpl.UpdateLicenseContext context, AdditionSession addition, Completion completion);
}
