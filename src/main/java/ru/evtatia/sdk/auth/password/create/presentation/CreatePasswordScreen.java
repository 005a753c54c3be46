/*
 * Captures the thirteen arguments and two flag words of a PasswordCreateComposablesKt.showScreen
 * call, then replays that call with the Composer it is invoked with. The boxed int second argument
 * is unboxed and ignored. Only the first flag word is ORed with 1 before
 * ComposeFlags.updateChangedFlags; the second passes through without that bit.
 */
package ru.evtatia.sdk.auth.password.create.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.api.ProcessType;

import androidx.compose.runtime.Composer;
import kotlinx.coroutines.channels.ReceiveChannel;
import unnamed.ComposeFlags;

public final class CreatePasswordScreen implements Function2 {
    /**
     * First flag word for showScreen. It gains bit 0 when the call is replayed.
     */
    public final int $$changed;
    /**
     * Second flag word for showScreen. It is handed to updateChangedFlags exactly as stored.
     */
    public final int $$changed1;
    public final Config.ProductType $productType;
    public final RemoteConfig $remoteConfig;
    public final boolean $showServices;
    public final Content $state;
    public final ReceiveChannel $effects;
    public final ProcessType $processType;
    public final Function0 $onBack;
    public final Function1 $onPasswordChange;
    public final Function1 $onPasswordConfirmChange;
    public final Function0 $onSubmit;
    public final Function1 $onAction;
    public final Function0 $onClose;
    public final Function1 $onEvent;

    /**
     * Constructor order differs from field declaration order but matches showScreen's argument
     * order at replay. A new parameter has to take the same position in the constructor, the
     * fields and the replayed call.
     */
    public CreatePasswordScreen(Content state, ReceiveChannel effects, boolean showServices, RemoteConfig remoteConfig, ProcessType processType, Config.ProductType productType, Function0 onBack, Function1 onPasswordChange, Function1 onPasswordConfirmChange, Function0 onSubmit, Function1 onAction, Function0 onClose, Function1 onEvent, int changed, int changed1) {
        this.$state = state;
        this.$effects = effects;
        this.$showServices = showServices;
        this.$remoteConfig = remoteConfig;
        this.$processType = processType;
        this.$productType = productType;
        this.$onBack = onBack;
        this.$onPasswordChange = onPasswordChange;
        this.$onPasswordConfirmChange = onPasswordConfirmChange;
        this.$onSubmit = onSubmit;
        this.$onAction = onAction;
        this.$onClose = onClose;
        this.$onEvent = onEvent;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // With $$changed equal to 0, the first word given to updateChangedFlags is 1; with 6 it is
        // 7. $$changed1 is never altered here.
        PasswordCreateComposablesKt.showScreen(this.$state, this.$effects, this.$showServices, this.$remoteConfig, this.$processType, this.$productType, this.$onBack, this.$onPasswordChange, this.$onPasswordConfirmChange, this.$onSubmit, this.$onAction, this.$onClose, this.$onEvent, (Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1), ComposeFlags.updateChangedFlags(this.$$changed1));
        return Unit.INSTANCE;
    }
}
