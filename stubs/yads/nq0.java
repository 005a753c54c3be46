// Plain stand-in for the Yandex Mobile Ads SDK's internal nq0, called from the app's merged lambdas; does nothing.
package yads;

public class nq0 {
}
