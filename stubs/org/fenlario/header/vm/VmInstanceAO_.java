// Stand-in for the host's VmInstanceAO_ metamodel: names the fields that Q can match.
package org.fenlario.header.vm;

public class VmInstanceAO_ {
    public static final String name = "name";
}
