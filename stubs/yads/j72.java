// Plain stand-in for the Yandex Mobile Ads SDK's internal j72, called from the app's merged lambdas; does nothing.
package yads;

public class j72 {
    public static void a(j72 target, android.widget.CheckBox checkBox, android.view.View view) {}
}
