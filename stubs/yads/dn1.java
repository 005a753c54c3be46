// Plain stand-in for the Yandex Mobile Ads SDK's internal dn1, called from the app's merged lambdas; does nothing.
package yads;

public class dn1 {
    public void a(en1 first, an1 second, jm1 third) {}
}
