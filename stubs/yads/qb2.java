// Plain stand-in for the Yandex Mobile Ads SDK's internal qb2, called from the app's merged lambdas; does nothing.
package yads;

public class qb2 extends Exception {
    public qb2(String message, Throwable cause, boolean flag, int kind) { super(message, cause); }
}
