/*
 * Text-change callback for a phone field. It stores the new text in one state and recomputes a
 * validity flag in another, from that text, the selected country's code and the process type. Mode
 * 0 first strips the characters matched by PhoneRegexes.nonDigitRegex; any other mode stores the
 * input unchanged.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.auth.api.ProcessType;

import androidx.compose.runtime.MutableState;

public final class l implements Function1 {
    public final int b;
    public final ProcessType c;
    public final PhoneEnterUiState.Content d;
    public final MutableState e;
    public final MutableState f;

    public l(ProcessType type, PhoneEnterUiState.Content content, MutableState phoneState, MutableState validState, int mode) {
        b = mode;
        c = type;
        d = content;
        e = phoneState;
        f = validState;
    }

    @Override
    public final Object invoke(Object input) {
        int mode = this.b;
        MutableState validState = this.f;
        MutableState phoneState = this.e;
        PhoneEnterUiState.Content content = this.d;
        ProcessType processType = this.c;
        String phone = (String) input;
        switch (mode) {
            case 0:
                {
                    // Strip characters matched by the pattern before validating.
                    phone.getClass();
                    phoneState.setValue(PhoneRegexes.nonDigitRegex.replace(phone, ""));
                    // Validation reads the text back from phoneState, so in mode 0 it checks the
                    // stripped text rather than the raw input.
                    validState.setValue(PhoneEnterScreensKt.isPhoneValid((String) phoneState.getValue(), content.getSelectedCountry().getCountryCode(), processType));
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Mode values other than 0 all take this branch. A null input throws here,
                    // before either state is touched.
                    phone.getClass();
                    phoneState.setValue(phone);
                    validState.setValue(PhoneEnterScreensKt.isPhoneValid((String) phoneState.getValue(), content.getSelectedCountry().getCountryCode(), processType));
                    return Unit.INSTANCE;
                }
        }
    }
}
