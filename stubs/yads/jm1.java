// Plain stand-in for the Yandex Mobile Ads SDK's internal jm1, called from the app's merged lambdas; does nothing.
package yads;

public class jm1 {
}
