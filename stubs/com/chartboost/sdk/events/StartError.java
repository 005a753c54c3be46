// Plain stand-in for the Chartboost ads SDK's internal StartError, called from the app's merged lambdas; does nothing.
package com.chartboost.sdk.events;

public class StartError {
}
