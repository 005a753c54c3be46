/*
 * Builds a no-argument callback that navigates to the confirmation help route when invoked. The
 * route gets a title and a description read from the context's string resources. The kind fixed at
 * construction chooses the e-mail or the phone pair of strings, and the third route argument is
 * false in every branch. The strings are looked up on each call, not at construction.
 */
package ru.evtatia.sdk.auth.router.account;

import android.content.Context;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.R;
import ru.evtatia.sdk.auth.router.AuthRoute;

import androidx.navigation.NavController;

public final class ConfirmationHelpAction implements Function0 {

    // 0 and 2 open the e-mail help, any other value opens the phone help
    public final int kind;
    public final NavController navigator;
    public final Context context;

    /**
     * Any int is accepted here; values outside 0 to 2 are not rejected and fall to the phone
     * branch.
     */
    public ConfirmationHelpAction(NavController navigator, Context context, int i) {
        this.kind = i;
        this.navigator = navigator;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Example: kind 2 opens the same e-mail pair as kind 0, while kind 7 matches no case,
        // reaches default and opens the phone pair like kind 1.
        switch (this.kind) {
            case 0:
                // Objects.requireNonNull turns a null string into a NullPointerException before
                // navigate runs; Unit is returned so Kotlin callers get the Function0 result they
                // expect.
                this.navigator.navigate(new AuthRoute.ConfirmationHelp(Objects.requireNonNull(this.context.getString(R.string.auth_email_confirmation_help_title)), Objects.requireNonNull(this.context.getString(R.string.auth_email_confirmation_help_description)), false));
                return Unit.INSTANCE;
            case 1:
                this.navigator.navigate(new AuthRoute.ConfirmationHelp(Objects.requireNonNull(this.context.getString(R.string.auth_phone_confirmation_help_title)), Objects.requireNonNull(this.context.getString(R.string.auth_phone_confirmation_help_description)), false));
                return Unit.INSTANCE;
            case 2:
                this.navigator.navigate(new AuthRoute.ConfirmationHelp(Objects.requireNonNull(this.context.getString(R.string.auth_email_confirmation_help_title)), Objects.requireNonNull(this.context.getString(R.string.auth_email_confirmation_help_description)), false));
                return Unit.INSTANCE;
            default:
                this.navigator.navigate(new AuthRoute.ConfirmationHelp(Objects.requireNonNull(this.context.getString(R.string.auth_phone_confirmation_help_title)), Objects.requireNonNull(this.context.getString(R.string.auth_phone_confirmation_help_description)), false));
                return Unit.INSTANCE;
        }
    }
}
