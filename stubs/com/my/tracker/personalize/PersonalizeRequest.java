// Plain stand-in for the myTracker SDK's internal PersonalizeRequest, called from the app's merged lambdas; does nothing.
package com.my.tracker.personalize;

public class PersonalizeRequest {
}
