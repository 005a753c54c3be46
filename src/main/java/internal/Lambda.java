// Wave 21's runtime names (issue 5): the Kotlin lambda base (kotlin.jvm.internal.Lambda) under the package the
// decompiled Java screens import it from (DonatesView, RecommendsFragment): a function object of the given arity.
package internal;

public abstract class Lambda<R> extends kotlin.jvm.internal.Lambda<R> {
    public Lambda(int arity) {
        super(arity);
    }
}
