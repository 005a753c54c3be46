// Plain stand-in for the Yandex Mobile Ads SDK's internal cm4, called from the app's merged lambdas; does nothing.
package yads;

public class cm4 {
    public static void a(cm4 target, android.widget.CheckBox checkBox, android.view.View view) {}
}
