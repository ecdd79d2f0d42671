// Stand-in for the host's VolumeAO_ metamodel: names the fields that Q can match.
package org.fenlario.header.volume;

public class VolumeAO_ {
    public static final String vmInstanceUuid = "vmInstanceUuid";
}
