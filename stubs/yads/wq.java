// Plain stand-in for the Yandex Mobile Ads SDK's internal wq, called from the app's merged lambdas; does nothing.
package yads;

public interface wq {
    xq fromBundle(android.os.Bundle bundle);
}
