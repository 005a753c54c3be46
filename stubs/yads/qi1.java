// Plain stand-in for the Yandex Mobile Ads SDK's internal qi1, called from the app's merged lambdas; does nothing.
package yads;

public class qi1 {
    public static void a(kotlin.jvm.internal.Ref.ObjectRef ref, qi1 target, String value, ji1 listener) {}
}
