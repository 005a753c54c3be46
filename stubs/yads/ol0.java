// Plain stand-in for the Yandex Mobile Ads SDK's internal ol0, called from the app's merged lambdas; does nothing.
package yads;

public class ol0 {
    public static Object a(Class type) { return null; }
}
