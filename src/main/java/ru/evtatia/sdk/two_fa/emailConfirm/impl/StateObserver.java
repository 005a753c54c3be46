/*
 * Copies each new state of one of four confirmation flows into a StateSink under fixed string
 * keys, with kind choosing the flow: 0 email, 1 entry point, 2 phone call, any other value SMS.
 * For the email, phone call and SMS flows, invoke first puts null under every key the flow owns
 * and then writes only the fields the current variant carries. A key the new variant lacks
 * therefore reads null and never keeps a value left by an earlier state. A handled variant returns
 * Unit.INSTANCE; any other variant calls Failures.noWhenBranchMatched() and returns null.
 */
package ru.evtatia.sdk.two_fa.emailConfirm.impl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm;
import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint;
import ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointViewModelFactory;
import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall;
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallStateKeys;
import ru.evtatia.sdk.two_fa.smsConfirm.SmsConfirm;
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmStateKeys;

import unnamed.Failures;
import unnamed.StateSink;

/**
 * Each instance serves one flow and casts every argument to that flow's State type. A state from
 * another flow throws ClassCastException at the cast.
 */
public final class StateObserver implements Function1 {
    /**
     * Selects the branch in invoke: 0, 1 and 2 have their own cases, and every other int falls to
     * the SMS default.
     */
    public final int kind;
    public final StateSink sink;

    /**
     * Takes the sink first and the selector second, so callers must keep this argument order.
     */
    public StateObserver(StateSink stateSink, int i) {
        this.kind = i;
        this.sink = stateSink;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Stays null until a recognised variant is handled, so a null return marks an unmatched
        // state.
        Unit unit = null;
        StateSink stateSink = this.sink;
        switch (this.kind) {
            case 0:
                EmailConfirm.State state = (EmailConfirm.State) obj;
                String str = EmailConfirmState.SESSION_KEY;
                // Clearing all five email keys up front means an Error that follows a Content
                // leaves CONFIRM_ACTION_KEY null instead of keeping the old flag.
                stateSink.put(str, null);
                String str2 = EmailConfirmState.CONFIRM_CODE_KEY;
                stateSink.put(str2, null);
                String str3 = EmailConfirmState.FAILURE_KEY;
                stateSink.put(str3, null);
                String str4 = EmailConfirmState.PROGRESS_KEY;
                stateSink.put(str4, null);
                String str5 = EmailConfirmState.CONFIRM_ACTION_KEY;
                stateSink.put(str5, null);
                // Content is the only email variant that writes CONFIRM_ACTION_KEY, and it leaves
                // FAILURE_KEY null.
                if (state instanceof EmailConfirm.State.Content) {
                    EmailConfirm.State.Content content = (EmailConfirm.State.Content) state;
                    stateSink.put(str, content.getSession());
                    stateSink.put(str2, content.getConfirmCode());
                    stateSink.put(str4, content.isEnabledProgressIndicator());
                    stateSink.put(str5, content.getEnabledConfirmAction());
                } else if (state instanceof EmailConfirm.State.Error) {
                    EmailConfirm.State.Error error = (EmailConfirm.State.Error) state;
                    stateSink.put(str, error.getSession());
                    stateSink.put(str2, error.getConfirmCode());
                    stateSink.put(str4, error.isEnabledProgressIndicator());
                    stateSink.put(str3, error.getFailure());
                } else if (state instanceof EmailConfirm.State.Confirm) {
                    EmailConfirm.State.Confirm confirm = (EmailConfirm.State.Confirm) state;
                    stateSink.put(str, confirm.getSession());
                    stateSink.put(str2, confirm.getConfirmCode());
                    stateSink.put(str4, confirm.isEnabledProgressIndicator());
                } else if (state instanceof EmailConfirm.State.InitialError) {
                    stateSink.put(str3, ((EmailConfirm.State.InitialError) state).getFailure());
                } else if (!(state instanceof EmailConfirm.State.Init)) {
                    Failures.noWhenBranchMatched();
                    return unit;
                }
                unit = Unit.INSTANCE;
                return unit;
            case 1:
                EntryPoint.State state2 = (EntryPoint.State) obj;
                // The entry-point case clears nothing first, so after an InitialError the failure
                // key keeps its value even when an Init arrives later.
                if (state2 instanceof EntryPoint.State.InitialError) {
                    stateSink.put(EntryPointViewModelFactory.FAILURE_KEY, ((EntryPoint.State.InitialError) state2).getFailure());
                } else if (!(state2 instanceof EntryPoint.State.Init)) {
                    Failures.noWhenBranchMatched();
                    return unit;
                }
                unit = Unit.INSTANCE;
                return unit;
            case 2:
                PhoneCall.State state3 = (PhoneCall.State) obj;
                // The phone call flow follows the email pattern over four keys, because it has no
                // confirm-action key.
                String str6 = PhoneCallStateKeys.SESSION_KEY;
                stateSink.put(str6, null);
                String str7 = PhoneCallStateKeys.CONFIRM_CODE_KEY;
                stateSink.put(str7, null);
                String str8 = PhoneCallStateKeys.FAILURE_KEY;
                stateSink.put(str8, null);
                String str9 = PhoneCallStateKeys.PROGRESS_KEY;
                stateSink.put(str9, null);
                if (state3 instanceof PhoneCall.State.Content) {
                    PhoneCall.State.Content content2 = (PhoneCall.State.Content) state3;
                    stateSink.put(str6, content2.getSession());
                    stateSink.put(str7, content2.getConfirmCode());
                    stateSink.put(str9, content2.isEnabledProgressIndicator());
                } else if (state3 instanceof PhoneCall.State.Error) {
                    PhoneCall.State.Error error2 = (PhoneCall.State.Error) state3;
                    stateSink.put(str6, error2.getSession());
                    stateSink.put(str7, error2.getConfirmCode());
                    stateSink.put(str9, error2.isEnabledProgressIndicator());
                    stateSink.put(str8, error2.getFailure());
                } else if (state3 instanceof PhoneCall.State.Confirm) {
                    PhoneCall.State.Confirm confirm2 = (PhoneCall.State.Confirm) state3;
                    stateSink.put(str6, confirm2.getSession());
                    stateSink.put(str7, confirm2.getConfirmCode());
                    stateSink.put(str9, confirm2.isEnabledProgressIndicator());
                } else if (state3 instanceof PhoneCall.State.InitialError) {
                    stateSink.put(str8, ((PhoneCall.State.InitialError) state3).getFailure());
                } else if (!(state3 instanceof PhoneCall.State.Init)) {
                    Failures.noWhenBranchMatched();
                    return unit;
                }
                unit = Unit.INSTANCE;
                return unit;
            // Any kind other than 0, 1 or 2 is handled as the SMS flow, again with four keys and
            // the same clear-then-write order.
            default:
                SmsConfirm.State state4 = (SmsConfirm.State) obj;
                String str10 = SmsConfirmStateKeys.SESSION_KEY;
                stateSink.put(str10, null);
                String str11 = SmsConfirmStateKeys.CONFIRM_CODE_KEY;
                stateSink.put(str11, null);
                String str12 = SmsConfirmStateKeys.FAILURE_KEY;
                stateSink.put(str12, null);
                String str13 = SmsConfirmStateKeys.PROGRESS_KEY;
                stateSink.put(str13, null);
                if (state4 instanceof SmsConfirm.State.Content) {
                    SmsConfirm.State.Content content3 = (SmsConfirm.State.Content) state4;
                    stateSink.put(str10, content3.getSession());
                    stateSink.put(str11, content3.getConfirmCode());
                    stateSink.put(str13, content3.isEnabledProgressIndicator());
                } else if (state4 instanceof SmsConfirm.State.Error) {
                    SmsConfirm.State.Error error3 = (SmsConfirm.State.Error) state4;
                    stateSink.put(str10, error3.getSession());
                    stateSink.put(str11, error3.getConfirmCode());
                    stateSink.put(str13, error3.isEnabledProgressIndicator());
                    stateSink.put(str12, error3.getFailure());
                } else if (state4 instanceof SmsConfirm.State.Confirm) {
                    SmsConfirm.State.Confirm confirm3 = (SmsConfirm.State.Confirm) state4;
                    stateSink.put(str10, confirm3.getSession());
                    stateSink.put(str11, confirm3.getConfirmCode());
                    stateSink.put(str13, confirm3.isEnabledProgressIndicator());
                } else if (state4 instanceof SmsConfirm.State.InitialError) {
                    stateSink.put(str12, ((SmsConfirm.State.InitialError) state4).getFailure());
                } else if (!(state4 instanceof SmsConfirm.State.Init)) {
                    Failures.noWhenBranchMatched();
                    return unit;
                }
                unit = Unit.INSTANCE;
                return unit;
        }
    }
}
