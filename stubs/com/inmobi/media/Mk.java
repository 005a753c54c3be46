// Plain stand-in for the InMobi ads SDK's internal Mk, called from the app's merged lambdas; does nothing.
package com.inmobi.media;

public class Mk {
    public static void a(Mk target, com.inmobi.media.ads.network.inmobiJson.model.Image image, android.view.View view) {}
}
