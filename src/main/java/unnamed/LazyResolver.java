/*
 * A Function0 that yields one of two values for a property accessor, chosen by kind. Kind 0
 * returns the owner property's setter descriptor, and any other kind builds a caller for the
 * accessor through ComposableLambdaKt.createCaller.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LazyResolver implements Function0 {
    public final int kind;
    public final SetterImpl property;

    public LazyResolver(SetterImpl setterImpl, int i) {
        this.kind = i;
        this.property = setterImpl;
    }

    @Override
    public final Object invoke() {
        Object lambdaWithReceiver;
        SetterDecl composableLambdaInstance;
        int i = this.kind;
        AccessorImpl accessor = this.property;
        switch (i) {
            case 0:
                SetterDecl setter = accessor.getOwnerProperty().getDescriptor().getSetter();
                if (setter != null) {
                    composableLambdaInstance = setter;
                } else {
                    // When the descriptor declares no setter, one is built from the same
                    // descriptor with an empty annotation set instead.
                    composableLambdaInstance = SingletonBase.defaultSetter(accessor.getOwnerProperty().getDescriptor(), AnnotationSet.EMPTY);
                }
                lambdaWithReceiver = composableLambdaInstance;
                break;
            default:
                lambdaWithReceiver = ComposableLambdaKt.createCaller(accessor, false);
                break;
        }
        return lambdaWithReceiver;
    }
}
