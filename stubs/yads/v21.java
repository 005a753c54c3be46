// Plain stand-in for the Yandex Mobile Ads SDK's internal v21, called from the app's merged lambdas; does nothing.
package yads;

public class v21 {
    public static boolean b(int a, int b, int c, int d, int e) { return false; }
}
