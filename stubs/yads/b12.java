// Plain stand-in for the Yandex Mobile Ads SDK's internal b12, called from the app's merged lambdas; does nothing.
package yads;

public class b12 extends Exception {
    public b12(String message) { super(message); }
}
