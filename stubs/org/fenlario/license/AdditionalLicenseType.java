// Stand-in for the host's AdditionalLicenseType.
package org.fenlario.license;

public enum AdditionalLicenseType {
    zsv
}
