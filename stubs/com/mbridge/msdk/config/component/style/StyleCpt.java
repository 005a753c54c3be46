// Plain stand-in for the Mintegral (mbridge) ads SDK's internal StyleCpt, called from the app's merged lambdas; does nothing.
package com.mbridge.msdk.config.component.style;

public class StyleCpt {
    public static void g(StyleCpt target) {}
}
