// Plain stand-in for the Yandex Mobile Ads SDK's internal yk1, called from the app's merged lambdas; does nothing.
package yads;

public class yk1 {
    public static int a(kk1 value) { return 0; }
    public static int b(kk1 value) { return 0; }
}
