// Plain stand-in for the Yandex Mobile Ads SDK's internal uc, called from the app's merged lambdas; does nothing.
package yads;

public class uc {
    public static <T> T a(android.view.View view, T insets) { return insets; }
}
