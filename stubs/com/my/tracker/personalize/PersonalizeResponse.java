// Plain stand-in for the myTracker SDK's internal PersonalizeResponse, called from the app's merged lambdas; does nothing.
package com.my.tracker.personalize;

public class PersonalizeResponse {
}
