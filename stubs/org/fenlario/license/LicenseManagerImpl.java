// Stand-in for the host's license manager; only its update context is used here.
package org.fenlario.license;

public class LicenseManagerImpl {
    public static class UpdateLicenseContext {
    }
}
