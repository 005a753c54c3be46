// Plain stand-in for the Yandex Mobile Ads SDK's internal of1, called from the app's merged lambdas; does nothing.
package yads;

public interface of1 {
    void invoke(Object input);
}
