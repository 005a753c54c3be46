// Plain stand-in for the Yandex Mobile Ads SDK's internal sk2, called from the app's merged lambdas; does nothing.
package yads;

public class sk2 {
    public static void a(sk2 target, uh value) {}
    public static void a(sk2 target, l4 value) {}
}
