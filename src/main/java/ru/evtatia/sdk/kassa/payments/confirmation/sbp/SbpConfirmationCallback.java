package ru.evtatia.sdk.kassa.payments.confirmation.sbp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.CommonUtils;
import unnamed.ResumableAction;
import unnamed.RuntimeDependencies;
import unnamed.StateHolder3;
import unnamed.StateUpdate;

/**
 * One Function1 serving two factories, chosen by kind. Kind 0 builds the initial state update. Any
 * other kind builds the logic object from the same dependencies.
 */
public final class SbpConfirmationCallback implements Function1 {
    public final int kind;
    public final ru.evtatia.sdk.kassa.payments.confirmation.sberpay.ConfirmationController controller;

    public SbpConfirmationCallback(ru.evtatia.sdk.kassa.payments.confirmation.sberpay.ConfirmationController controller, int i) {
        this.kind = i;
        this.controller = controller;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        ru.evtatia.sdk.kassa.payments.confirmation.sberpay.ConfirmationController controller = this.controller;
        RuntimeDependencies dependencies = (RuntimeDependencies) obj;
        switch (i) {
            case 0:
                // Null check: a null argument throws NullPointerException before any state holder
                // is created.
                dependencies.getClass();
                StateHolder3 stateHolder3 = new StateHolder3(SbpInitialState.INSTANCE);
                CommonUtils.addWatcher(stateHolder3, new ru.evtatia.sdk.auth.acceptTerms.impl.AcceptTermsLambda(dependencies, stateHolder3, null, 28));
                // Both watchers are registered before the snapshot below, so the returned update
                // carries whatever state and effects they leave.
                CommonUtils.addWatcher(stateHolder3, new ResumableAction(controller, null, 20));
                return new StateUpdate(stateHolder3.state, stateHolder3.effects);
            default:
                dependencies.getClass();
                // The cast throws ClassCastException if the controller's holder is not a
                // ComposeStateHolder.
                return new ru.evtatia.sdk.auth.auxToken.impl.SbpConfirmationLogic(dependencies.first, dependencies.second, dependencies.third, (ru.evtatia.sdk.kassa.payments.confirmation.sbp.impl.ComposeStateHolder) controller.stateHolder);
        }
    }
}
