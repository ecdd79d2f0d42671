// Stand-in for the host's AsyncBackup: a marker for whatever an async callback reports back to.
package org.fenlario.header.core;

public interface AsyncBackup {
}
