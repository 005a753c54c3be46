// Plain stand-in for the Pangle ads SDK's internal PAGBannerAd, called from the app's merged lambdas; does nothing.
package com.bytedance.sdk.openadsdk.api.banner;

public class PAGBannerAd {
}
