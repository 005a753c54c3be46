// Plain stand-in for the Yandex Mobile Ads SDK's internal xq, called from the app's merged lambdas; does nothing.
package yads;

public class xq {
}
