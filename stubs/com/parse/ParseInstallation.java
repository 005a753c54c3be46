// Part of the local stand-in for the Parse Android SDK (no network): this device's installation record, kept in the local Parse store.
package com.parse;

import org.json.JSONObject;

import java.util.Collections;
import java.util.UUID;

public class ParseInstallation extends ParseObject {
    private static ParseInstallation current;

    public ParseInstallation() {
        super("_Installation");
    }

    static synchronized void forgetCurrent() {
        current = null;
    }

    /** The installation of this device: the saved one, or a new unsaved one with a fresh id. */
    public static synchronized ParseInstallation getCurrentInstallation() {
        if (current == null) {
            LocalParseServer server = LocalParseServer.get();
            String objectId = server.meta("currentInstallationObjectId");
            JSONObject stored = objectId == null ? null : server.fetch("_Installation", objectId);
            if (stored != null) {
                current = (ParseInstallation) fromServer("_Installation", stored, Collections.emptySet());
            } else {
                current = new ParseInstallation();
                String installationId = server.meta("currentInstallationId");
                if (installationId == null) {
                    installationId = UUID.randomUUID().toString();
                    try {
                        server.setMeta("currentInstallationId", installationId);
                    } catch (ParseException ignored) {
                        // The id stays for this run even when the store cannot be written.
                    }
                }
                current.put("installationId", installationId);
                current.put("deviceType", "android");
            }
        }
        return current;
    }

    public String getInstallationId() {
        return getString("installationId");
    }

    @Override
    public void save() throws ParseException {
        super.save();
        if (this == current) LocalParseServer.get().setMeta("currentInstallationObjectId", getObjectId());
    }
}
