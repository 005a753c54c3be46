// Plain stand-in for the myTracker SDK's internal PersonalizeApiClient, called from the app's merged lambdas; does nothing.
package com.my.tracker.personalize;

public class PersonalizeApiClient {
    public static void a(PersonalizeApiClient target, OnCompleteListener listener, PersonalizeRequest request, String url) {}

    public static void c(PersonalizeApiClient target, OnCompleteListener listener, PersonalizeRequest request, PersonalizeResponse response) {}

    public interface OnCompleteListener {
    }
}
