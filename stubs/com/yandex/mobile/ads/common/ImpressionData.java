// Stand-in for the Yandex Mobile Ads SDK (no network): no ad ever loads; the data of an impression, never reported.
package com.yandex.mobile.ads.common;

public interface ImpressionData {
    String getRawData();
}
