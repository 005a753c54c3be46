// Plain stand-in for the Yandex Mobile Ads SDK's internal du, called from the app's merged lambdas; does nothing.
package yads;

public interface du {
    Object apply(Object input);
}
