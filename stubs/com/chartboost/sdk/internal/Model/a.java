// Plain stand-in for the Chartboost ads SDK's internal a, called from the app's merged lambdas; does nothing.
package com.chartboost.sdk.internal.Model;

public class a {
}
