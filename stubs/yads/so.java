// Plain stand-in for the Yandex Mobile Ads SDK's internal so, called from the app's merged lambdas; does nothing.
package yads;

public class so {
    public static void a(so target, g9 value) {}
}
