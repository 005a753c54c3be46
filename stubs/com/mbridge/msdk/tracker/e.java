// Plain stand-in for the Mintegral (mbridge) ads SDK's internal e, called from the app's merged lambdas; does nothing.
package com.mbridge.msdk.tracker;

public class e {
}
