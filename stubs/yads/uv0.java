// Plain stand-in for the Yandex Mobile Ads SDK's internal uv0, called from the app's merged lambdas; does nothing.
package yads;

public class uv0 {
    public static nq0[] a() { return new nq0[0]; }
}
