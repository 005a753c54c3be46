// Plain stand-in for the Yandex Mobile Ads SDK's internal oe2, called from the app's merged lambdas; does nothing.
package yads;

public interface oe2 {
    void onRenderedFirstFrame();
}
