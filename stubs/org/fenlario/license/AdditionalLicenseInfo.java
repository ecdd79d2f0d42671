// Stand-in for the host's AdditionalLicenseInfo: one additional license, as a checker reports it.
package org.fenlario.license;

public class AdditionalLicenseInfo {
}
