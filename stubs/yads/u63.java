// Plain stand-in for the Yandex Mobile Ads SDK's internal u63, called from the app's merged lambdas; does nothing.
package yads;

public class u63 {
    public static xq a(android.os.Bundle bundle) { return null; }
}
