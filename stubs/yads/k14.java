// Plain stand-in for the Yandex Mobile Ads SDK's internal k14, called from the app's merged lambdas; does nothing.
package yads;

public class k14 {
    public void a(l14 first, h14 second, r04 third) {}
}
