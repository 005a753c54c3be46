// Plain stand-in for the Maticoo ads SDK's internal GpUtil, called from the app's merged lambdas; does nothing.
package com.maticoo.sdk.ad.utils;

public class GpUtil {
    public static void c(android.content.Context context, String key, unnamed.SdkListener listener, com.maticoo.sdk.bean.AdBean ad) {}
}
