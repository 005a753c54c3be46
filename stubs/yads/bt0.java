// Plain stand-in for the Yandex Mobile Ads SDK's internal bt0, called from the app's merged lambdas; does nothing.
package yads;

public class bt0 {
    public static void a(as2 target, tt value, android.view.View view) {}
}
