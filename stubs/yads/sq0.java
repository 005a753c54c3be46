// Plain stand-in for the Yandex Mobile Ads SDK's internal sq0, called from the app's merged lambdas; does nothing.
package yads;

public interface sq0 {
    nq0[] createExtractors();
}
