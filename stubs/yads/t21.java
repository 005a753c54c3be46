// Plain stand-in for the Yandex Mobile Ads SDK's internal t21, called from the app's merged lambdas; does nothing.
package yads;

public interface t21 {
    boolean a(int a, int b, int c, int d, int e);
}
