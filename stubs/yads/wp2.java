// Plain stand-in for the Yandex Mobile Ads SDK's internal wp2, called from the app's merged lambdas; does nothing.
package yads;

public class wp2 {
    public static Object a(kl0 value) { return null; }
}
