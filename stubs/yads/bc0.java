// Plain stand-in for the Yandex Mobile Ads SDK's internal bc0, called from the app's merged lambdas; does nothing.
package yads;

public class bc0 {
    public static void a(bc0 target, yb0 value, android.view.View view) {}
}
