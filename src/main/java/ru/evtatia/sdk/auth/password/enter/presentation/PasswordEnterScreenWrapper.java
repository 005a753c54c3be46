/*
 * Stores the arguments of one PasswordEnterComposables.showScreen call and replays it with the
 * Composer it is invoked with. Bit 0 is set in the first flag word only, and both words go through
 * ComposeFlags.updateChangedFlags.
 */
package ru.evtatia.sdk.auth.password.enter.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.api.ProcessType;
import ru.evtatia.sdk.auth.api.model.Account;
import ru.evtatia.sdk.auth.utils.AuthErrorMessages;

import androidx.compose.runtime.Composer;
import kotlinx.coroutines.channels.Channel;
import unnamed.ComposeFlags;

public final class PasswordEnterScreenWrapper implements Function2 {
    /**
     * Passed in showScreen's ninth position, the slot PasswordEnterScreen fills with its
     * authSession messages.
     */
    public final AuthErrorMessages $authToken;
    public final int $$changed;
    public final int $$changed1;
    public final Account $account;
    /**
     * Passed in the eighth position, where PasswordEnterScreen puts config.getShowServices().
     */
    public final boolean $isChecked;
    public final boolean $isEnabled;
    public final Function0 $onBack;
    /**
     * Passed in the eleventh position, which PasswordEnterScreen fills with the callback sending
     * PasswordRecovery.
     */
    public final Function0 $onClose;
    /**
     * Passed in the slot PasswordEnterScreen fills with the PasswordChanged sender.
     */
    public final Function1 $onInput;
    /**
     * Passed in the slot PasswordEnterScreen fills with the CheckExpiration sender.
     */
    public final Function1 $onValidate;
    public final Config.ProductType $productType;
    public final ProcessType $processType;
    public final RemoteConfig $remoteConfig;
    public final PasswordEnterContentState $state;
    public final Channel $effects;

    /**
     * The constructor order matches the replayed call's argument order, not the field declaration
     * order.
     */
    public PasswordEnterScreenWrapper(PasswordEnterContentState state, Channel effects, RemoteConfig remoteConfig, boolean isEnabled, ProcessType processType, Config.ProductType productType, Account account, boolean isChecked, AuthErrorMessages authToken, Function0 onBack, Function0 onClose, Function1 onInput, Function1 onValidate, int changed, int changed1) {
        this.$state = state;
        this.$effects = effects;
        this.$remoteConfig = remoteConfig;
        this.$isEnabled = isEnabled;
        this.$processType = processType;
        this.$productType = productType;
        this.$account = account;
        this.$isChecked = isChecked;
        this.$authToken = authToken;
        this.$onBack = onBack;
        this.$onClose = onClose;
        this.$onInput = onInput;
        this.$onValidate = onValidate;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The int argument is only null-checked. $$changed gains bit 0, so a stored 0 goes in as
        // 1, while $$changed1 goes to updateChangedFlags exactly as stored.
        PasswordEnterComposables.showScreen(this.$state, this.$effects, this.$remoteConfig, this.$isEnabled, this.$processType, this.$productType, this.$account, this.$isChecked, this.$authToken, this.$onBack, this.$onClose, this.$onInput, this.$onValidate, (Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1), ComposeFlags.updateChangedFlags(this.$$changed1));
        return Unit.INSTANCE;
    }
}
