// Plain stand-in for the Yandex Mobile Ads SDK's internal wn, called from the app's merged lambdas; does nothing.
package yads;

public class wn {
    public static void a(wn target) {}
    public static void b(wn target) {}
    public static void c(wn target) {}
    public static void d(wn target) {}
}
