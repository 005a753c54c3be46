// Plain stand-in for the Yandex Mobile Ads SDK's internal r82, called from the app's merged lambdas; does nothing.
package yads;

public class r82 {
    public void a(p82 value) {}
}
