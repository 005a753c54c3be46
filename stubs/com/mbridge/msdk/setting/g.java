// Plain stand-in for the Mintegral (mbridge) ads SDK's internal g, called from the app's merged lambdas; does nothing.
package com.mbridge.msdk.setting;

public class g {
}
