// Plain stand-in for the Yandex Mobile Ads SDK's internal ea, called from the app's merged lambdas; does nothing.
package yads;

public class ea {
    public static void a(cv4 target, String value, java.util.Map map, h75 listener) {}
}
