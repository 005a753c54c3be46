// Plain stand-in for the Yandex Mobile Ads SDK's internal nn0, called from the app's merged lambdas; does nothing.
package yads;

public interface nn0 {
}
