// Stand-in for the Yandex Mobile Ads SDK (no network): no ad ever loads; the reward of a watched ad, never given.
package com.yandex.mobile.ads.rewarded;

public interface Reward {
}
