// Plain stand-in for the Yandex Mobile Ads SDK's internal w01, called from the app's merged lambdas; does nothing.
package yads;

public class w01 {
    public static xq b(android.os.Bundle bundle) { return null; }
}
