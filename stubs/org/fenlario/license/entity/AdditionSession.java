// Stand-in for the host's AdditionSession: a request about one additional license.
package org.fenlario.license.entity;

public class AdditionSession {
    private String uuid;
    private String licenseName;

    public AdditionSession(String uuid, String licenseName) {
        this.uuid = uuid;
        this.licenseName = licenseName;
    }

    public String getUuid() {
        return uuid;
    }

    public String getLicenseName() {
        return licenseName;
    }
}
