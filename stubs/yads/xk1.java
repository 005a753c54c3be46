// Plain stand-in for the Yandex Mobile Ads SDK's internal xk1, called from the app's merged lambdas; does nothing.
package yads;

public interface xk1 {
    int a_5(Object input);
}
