// Plain stand-in for the Yandex Mobile Ads SDK's internal vl1, called from the app's merged lambdas; does nothing.
package yads;

public class vl1 {
    public static xq a(android.os.Bundle bundle) { return null; }
}
