// Plain stand-in for the Yandex Mobile Ads SDK's internal s20, called from the app's merged lambdas; does nothing.
package yads;

public class s20 {
    public static void a(s20 target, String value) {}
}
