// Plain stand-in for the InMobi ads SDK's internal Ya, called from the app's merged lambdas; does nothing.
package com.inmobi.media;

public class Ya {
    public static void b(org.json.JSONObject json) {}
}
