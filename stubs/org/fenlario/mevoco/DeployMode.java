// Stand-in for the host's DeployMode.
package org.fenlario.mevoco;

public enum DeployMode {
    zsv,
    cloud
}
