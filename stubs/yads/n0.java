// Plain stand-in for the Yandex Mobile Ads SDK's internal n0, called from the app's merged lambdas; does nothing.
package yads;

public class n0 {
    public static void a(n0 target, u90 payload, android.view.View view) {}
}
