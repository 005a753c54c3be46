// Plain stand-in for Firebase In-App Messaging's internal ExperimentPayloadProto, called from the app's merged lambdas; does nothing.
package com.google.firebase.inappmessaging;

public class ExperimentPayloadProto {
    public static class ExperimentPayload {
    public String getExperimentId() { return ""; }
    public String getVariantId() { return ""; }
    public String getTriggerEvent() { return ""; }
    public long getExperimentStartTimeMillis() { return 0L; }
    public long getTriggerTimeoutMillis() { return 0L; }
    public long getTimeToLiveMillis() { return 0L; }
    }
}
