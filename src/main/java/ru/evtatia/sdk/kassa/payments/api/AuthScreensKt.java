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

    /** The aux token screen's account and application card with its actions; lost with the screen. */
    @SuppressWarnings("rawtypes")
    public static void AuxTokenContentScreen(ru.evtatia.sdk.auth.auxToken.presentation.AuxTokenContent state,
            kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function0 onContentAction, Composer composer,
            int changed) {
        throw new kotlin.NotImplementedError("lost: the aux token screen's content");
    }

    /** The aux token screen's progress. */
    public static void AuxTokenProgressScreen(Composer composer, int changed) {
        ru.evtatia.sdk.auth.ui.compose.ProgressIndicatorKt.ProgressIndicator(true, composer, 6);
    }

    /** The aux token screen's error; lost with the screen. */
    @SuppressWarnings("rawtypes")
    public static void AuxTokenErrorScreen(ru.evtatia.sdk.auth.auxToken.presentation.AuxTokenError state,
            kotlin.jvm.functions.Function0 onAction, Composer composer, int changed) {
        throw new kotlin.NotImplementedError("lost: the aux token screen's error content");
    }

    /** The OAuth failure's body: the built OauthFailureScreen's content, whose action closes. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void oauthFailureContent(kotlin.jvm.functions.Function0 onClose, Composer composer, int changed) {
        ru.evtatia.sdk.auth.oauth.failure.presentation.OauthFailureScreenKt.ContentState(onClose, composer, 0);
    }

    /** The password change's done body: the built PasswordFinishScreen's content, in the caller's column. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void passwordFinishContent(kotlin.jvm.functions.Function0 onClose, Composer composer, int changed) {
        ru.evtatia.sdk.auth.password.finish.presentation.PasswordFinishScreenKt.ContentState(
                androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE, onClose, composer, 0);
    }
}
