// Plain stand-in for the Yandex Mobile Ads SDK's internal p71, called from the app's merged lambdas; does nothing.
package yads;

public class p71 {
    public static void a(p71 target, rc3 value) {}
}
