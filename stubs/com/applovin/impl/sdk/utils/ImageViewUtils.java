// Plain stand-in for the AppLovin ads SDK's internal ImageViewUtils, called from the app's merged lambdas; does nothing.
package com.applovin.impl.sdk.utils;

public class ImageViewUtils {
    public static void c(com.applovin.impl.sdk.j sdk, String url, android.widget.ImageView view, android.net.Uri uri) {}
}
