// Plain stand-in for the Yandex Mobile Ads SDK's internal sn0, called from the app's merged lambdas; does nothing.
package yads;

public class sn0 {
    public static Object a(pe0 source) { return null; }
    public static Object b(pe0 source) { return null; }
}
