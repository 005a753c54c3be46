// Plain stand-in for the maticoo ads SDK's internal BannerImp, called from the app's merged lambdas; does nothing.
package com.maticoo.sdk.core.imp.banner;

public class BannerImp {
    public static void d(BannerImp target, android.view.View view) {}
}
