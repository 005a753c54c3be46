/*
 * Bundles several one-argument functions for the two-factor screens into one class. The
 * constructor's second argument picks the branch, and the first supplies the object that branch
 * needs, such as a factory, a Context or a MutableState. Most branches take runtime view-model
 * dependencies and build a state holder or view model from them and the factory's fields. One
 * turns confirmation-help params into a UI model, and the last stores a string.
 */
package ru.evtatia.sdk.two_fa.confirmationHelp.impl;

import android.content.Context;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.kassa.payments.di.DiSuspendLambda;
import ru.evtatia.sdk.two_fa.R;
import ru.evtatia.sdk.two_fa.confirmationHelp.ConfirmationHelpParams;
import ru.evtatia.sdk.two_fa.confirmationHelp.presentation.ui.ConfirmationHelpUiModel;
import ru.evtatia.sdk.two_fa.emailConfirm.impl.e;
import ru.evtatia.sdk.two_fa.confirmationHelp.presentation.ui.ConfirmationHelpAction;
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallViewModel;
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallViewModelFactory;
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmViewModel;
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmViewModelFactory;

import logging.Logger2;

import ru.evtatia.sdk.march.RuntimeViewModelDependencies;
import androidx.compose.runtime.MutableState;
import ru.evtatia.sdk.march.Out;
import ru.evtatia.sdk.march.OutBuilder;

// Several merged functions; mode selects which one runs.
public final class ConfirmationHelpMapper implements Function1 {
    /**
     * Values 0 to 5 pick a branch. Any other value falls through to the default, which casts
     * additionalParam to MutableState.
     */
    public final int mode;
    /**
     * Its real type depends on mode, and a mismatched pairing fails with ClassCastException at the
     * cast inside invoke.
     */
    public final Object additionalParam;

    public ConfirmationHelpMapper(Object additionalParam, int mode) {
        this.mode = mode;
        this.additionalParam = additionalParam;
    }

    @Override
    public final Object invoke(Object obj) {
        ConfirmationHelpUiModel confirmationHelpUiModel = null;
        switch (this.mode) {
            case 0:
                ConfirmationHelpViewModelFactory factory = (ConfirmationHelpViewModelFactory) this.additionalParam;
                RuntimeViewModelDependencies bundle = (RuntimeViewModelDependencies) obj;
                bundle.getClass();
                // The state starts from the factory's session type and action flag. The
                // DiSuspendLambda source is registered on the builder before its state and sources
                // are read into the Out.
                ConfirmationHelpParams params = new ConfirmationHelpParams(factory.sessionType, factory.actionVisible);
                OutBuilder builder = new OutBuilder(params);
                builder.source(new DiSuspendLambda(bundle, builder, null, 4));
                Unit unit = Unit.INSTANCE;
                return new Out(builder.state, builder.sources);
            case 1:
                Context context = (Context) this.additionalParam;
                ConfirmationHelpParams params2 = (ConfirmationHelpParams) obj;
                params2.getClass();
                context.getClass();
                Pair pair = null;
                // Only EMAIL and SMS pick a title and description. Any other session type leaves
                // pair null, logs an error and returns a null UI model. A null session type throws
                // NullPointerException at the switch.
                switch (params2.sessionType) {
                    case EMAIL:
                        pair = new Pair(context.getString(R.string.two_fa_email_confirmation_help_title), context.getString(R.string.two_fa_email_confirmation_help_description));
                        break;
                    case SMS:
                        pair = new Pair(context.getString(R.string.two_fa_sms_confirmation_help_title), context.getString(R.string.two_fa_sms_confirmation_help_description));
                        break;
                }
                if (pair == null) {
                    Logger2.logError("Wrong Session Type");
                } else {
                    // Example: SMS with actionVisible true yields the SMS help title and
                    // description strings, with true as the action flag.
                    confirmationHelpUiModel = new ConfirmationHelpUiModel((String) pair.getFirst(), (String) pair.getSecond(), params2.actionVisible);
                }
                return confirmationHelpUiModel;
            case 2:
                ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmViewModelProviderFactory factory4 = (ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmViewModelProviderFactory) this.additionalParam;
                RuntimeViewModelDependencies factory5 = (RuntimeViewModelDependencies) obj;
                factory5.getClass();
                // The email branch passes the dependencies, the factory's interactor and the
                // process id taken from its config.
                return new e(factory5, factory4.dependencies.interactor, factory4.config.getProcessId());
            case 3:
                ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointViewModelFactory factory2 = (ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointViewModelFactory) this.additionalParam;
                RuntimeViewModelDependencies factory3 = (RuntimeViewModelDependencies) obj;
                factory3.getClass();
                // The entry-point branch delegates to a ConfirmationHelpAction built with kind 2
                // and returns whatever that produces.
                return new ConfirmationHelpAction(factory2, 2).invoke(factory3);
            case 4:
                PhoneCallViewModelFactory factory6 = (PhoneCallViewModelFactory) this.additionalParam;
                RuntimeViewModelDependencies factory7 = (RuntimeViewModelDependencies) obj;
                factory7.getClass();
                // The phone-call view model takes the show-state, show-effect and source hooks
                // from the dependencies, plus the factory's two flags.
                return new PhoneCallViewModel(factory7.getShowState(), factory7.getShowEffect(), factory7.getSource(), factory6.ignoreOffLogic, factory6.showIncomingCard);
            case 5:
                SmsConfirmViewModelFactory factory8 = (SmsConfirmViewModelFactory) this.additionalParam;
                RuntimeViewModelDependencies factory9 = (RuntimeViewModelDependencies) obj;
                factory9.getClass();
                // The SMS view model takes the same three hooks, plus the factory's phone number
                // and main-entry flag.
                return new SmsConfirmViewModel(factory9.getShowState(), factory9.getShowEffect(), factory9.getSource(), factory8.phoneNumber, factory8.isMainEntry);
            default:
                MutableState mutableState = (MutableState) this.additionalParam;
                String str = (String) obj;
                str.getClass();
                // The string must be non-null. It replaces the state's value, and the branch
                // returns Unit.
                mutableState.setValue(str);
                return Unit.INSTANCE;
        }
    }
}
