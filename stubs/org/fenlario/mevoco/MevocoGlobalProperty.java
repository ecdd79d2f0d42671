// Stand-in for the host's MevocoGlobalProperty: the deploy mode the host runs in, set at start.
package org.fenlario.mevoco;

public class MevocoGlobalProperty {
    public static String DEPLOY_MODE = DeployMode.cloud.name();
}
