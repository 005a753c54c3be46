// Plain stand-in for the Mintegral (mbridge) ads SDK's internal c, called from the app's merged lambdas; does nothing.
package com.mbridge.msdk.foundation.controller;

public class c {
    public static c n() { return new c(); }
    public android.content.Context b() { return null; }
    public android.content.Context d() { return null; }
}
