// Another name the sign-in screens give the Layout steps (the members are NodeHelpers'); updateNodePolicy is
// setPolicyAndLocals under the name those screens call.
package ru.evtatia.sdk.kassa.payments.api;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function2;
import ru.evtatia.sdk.auth.api.Process;
import ru.evtatia.sdk.auth.api.ProcessType;
import ru.evtatia.sdk.auth.api.account.model.ChangeEmailProcess;
import ru.evtatia.sdk.auth.api.account.model.ChangePasswordProcess;
import ru.evtatia.sdk.auth.api.account.model.ChangePhoneProcess;
import ru.evtatia.sdk.auth.api.enrollment.model.EnrollmentProcess;
import ru.evtatia.sdk.auth.api.login.model.LoginProcess;
import ru.evtatia.sdk.auth.api.passwordRecovery.model.PasswordRecoveryProcess;

public final class AuthScreensKt extends NodeHelpers {
    private AuthScreensKt() {}

    @SuppressWarnings("rawtypes")
    public static Function2 updateNodePolicy(Object nodeCompanion, Composer composer, MeasurePolicy measurePolicy,
            Composer localsComposer, CompositionLocalMap localMap) {
        return setPolicyAndLocals(nodeCompanion, composer, measurePolicy, localsComposer, localMap);
    }

    /** The kind of process that a process step belongs to; the routes and screens carry it. */
    public static ProcessType toProcessType(Process process) {
        if (process instanceof LoginProcess) return ProcessType.LOGIN;
        if (process instanceof EnrollmentProcess) return ProcessType.ENROLLMENT;
        if (process instanceof PasswordRecoveryProcess) return ProcessType.PASSWORD_RECOVERY;
        if (process instanceof ChangeEmailProcess) return ProcessType.CHANGE_EMAIL;
        if (process instanceof ChangePhoneProcess) return ProcessType.CHANGE_PHONE;
        if (process instanceof ChangePasswordProcess) return ProcessType.CHANGE_PASSWORD;
        throw new IllegalArgumentException("unknown process: " + process);
    }
}
