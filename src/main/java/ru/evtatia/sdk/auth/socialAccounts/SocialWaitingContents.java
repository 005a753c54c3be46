// The social-account binding screens' waiting bodies under the names the merged content lambda calls them by
// (it names their holder SuccessScreenKt): the ESIA and SberID screens' own WaitingState.
package ru.evtatia.sdk.auth.socialAccounts;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import ru.evtatia.sdk.auth.socialAccounts.esia.presentation.EsiaScreenKt;
import ru.evtatia.sdk.auth.socialAccounts.sberId.presentation.SberIdScreenKt;

public final class SocialWaitingContents {
    private SocialWaitingContents() {}

    /** The ESIA binding's waiting body, whose button retries. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void esiaSuccessContent(Function0 onRetry, Composer composer, int changed) {
        EsiaScreenKt.WaitingState(onRetry, composer, 0);
    }

    /** The SberID binding's waiting body, whose button retries. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void sberIdSuccessContent(Function0 onRetry, Composer composer, int changed) {
        SberIdScreenKt.WaitingState(onRetry, composer, 0);
    }
}
