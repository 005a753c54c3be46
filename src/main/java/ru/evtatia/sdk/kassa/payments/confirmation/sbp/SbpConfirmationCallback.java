/*
 * Builds view-model-side objects from a RuntimeViewModelDependencies argument, and the kind fixed
 * at construction picks which one. Kind 0 assembles an Out that starts in the SBP loading state
 * and has two watchers attached. Any other kind wraps the dependencies' show-state, show-effect
 * and source, together with the controller's d field cast to ComposeStateHolder, in an
 * SbpConfirmationLogic.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sbp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.CommonUtils;
import unnamed.ResumableAction;
import ru.evtatia.sdk.march.RuntimeViewModelDependencies;
import ru.evtatia.sdk.march.OutBuilder;
import ru.evtatia.sdk.march.Out;

public final class SbpConfirmationCallback implements Function1 {
    public final int kind;
    public final ru.evtatia.sdk.kassa.payments.confirmation.sberpay.l controller;

    public SbpConfirmationCallback(ru.evtatia.sdk.kassa.payments.confirmation.sberpay.l controller, int i) {
        this.kind = i;
        this.controller = controller;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        ru.evtatia.sdk.kassa.payments.confirmation.sberpay.l controller = this.controller;
        RuntimeViewModelDependencies dependencies = (RuntimeViewModelDependencies) obj;
        switch (i) {
            case 0:
                // getClass() is called only so that a null dependencies argument throws
                // NullPointerException before anything is built.
                dependencies.getClass();
                OutBuilder stateHolder3 = new OutBuilder(ru.evtatia.sdk.kassa.payments.confirmation.sbp.ui.SbpLoadingState.instance);
                CommonUtils.addWatcher(stateHolder3, new ru.evtatia.sdk.auth.acceptTerms.impl.AcceptTermsLambda(dependencies, stateHolder3, null, 28));
                CommonUtils.addWatcher(stateHolder3, new ResumableAction(controller, null, 20));
                // The Out takes the builder's state and sources after both addWatcher calls, so
                // both watchers are part of the result.
                return new Out(stateHolder3.state, stateHolder3.sources);
            default:
                dependencies.getClass();
                // The cast of controller.d throws ClassCastException if that field holds anything
                // other than a ComposeStateHolder.
                return new ru.evtatia.sdk.auth.auxToken.impl.SbpConfirmationLogic(dependencies.getShowState(), dependencies.getShowEffect(), dependencies.getSource(), (ru.evtatia.sdk.kassa.payments.confirmation.sbp.impl.ComposeStateHolder) controller.d);
        }
    }
}
