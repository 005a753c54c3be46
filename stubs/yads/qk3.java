// Plain stand-in for the Yandex Mobile Ads SDK's internal qk3, called from the app's merged lambdas; does nothing.
package yads;

public class qk3 {
    public static void a(android.view.ViewGroup group, android.view.View view) {}
}
