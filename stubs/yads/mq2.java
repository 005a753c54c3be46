// Plain stand-in for the Yandex Mobile Ads SDK's internal mq2, called from the app's merged lambdas; does nothing.
package yads;

public class mq2 {
    public Object c() { return null; }
}
