// Plain stand-in for the Yandex Mobile Ads SDK's internal b53, called from the app's merged lambdas; does nothing.
package yads;

public interface b53 {
    Object get();
}
