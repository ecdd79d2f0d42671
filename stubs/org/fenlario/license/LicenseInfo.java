// Stand-in for the host's LicenseInfo: a license the host already holds.
package org.fenlario.license;

public class LicenseInfo {
}
