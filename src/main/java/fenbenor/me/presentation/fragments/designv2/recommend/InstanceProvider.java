/*
 * Zero-argument function that returns the same object it was constructed with on every call;
 * RecommendsFragment uses it to supply itself as the view model's argument.
 */
package fenbenor.me.presentation.fragments.designv2.recommend;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class InstanceProvider extends Lambda implements Function0 {
    public final Object instance;

    public InstanceProvider(Object instance) {
        super(0);
        this.instance = instance;
    }

    @Override
    public final Object invoke() {
        return instance;
    }
}
