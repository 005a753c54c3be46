// Plain stand-in for the Yandex Mobile Ads SDK's internal ut5, called from the app's merged lambdas; does nothing.
package yads;

public interface ut5 {
    Object get();
}
