// Plain stand-in for the Yandex Mobile Ads SDK's internal ao0, called from the app's merged lambdas; does nothing.
package yads;

public class ao0 {
    public static void b(oe2 value) {}
}
