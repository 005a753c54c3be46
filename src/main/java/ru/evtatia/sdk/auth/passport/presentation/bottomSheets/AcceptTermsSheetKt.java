/*
 * Shows the accept-terms bottom sheet inside AuthScreenSheetsKt.ModalSheet, with a remembered
 * ScreenContentLambda as its content. The sheet follows the Compose restart protocol: it skips its
 * body when no argument changed and registers itself to be called again with the same arguments.
 */
package ru.evtatia.sdk.auth.passport.presentation.bottomSheets;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.BaseHostKt;
import ru.evtatia.sdk.auth.acceptTerms.presentation.ScreenContentLambda;

import androidx.compose.material3.SheetState;
import unnamed.ComposableBlock;
import unnamed.AuthScreenSheetsKt;
import kotlinx.coroutines.channels.Channel;
import unnamed.ComposableProvider;
import androidx.compose.runtime.Composer;
import unnamed.ComposeFunctions;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.ScopeUpdateScope;

public abstract class AcceptTermsSheetKt {

    /**
     * Built once when the class initializes, from the offers host value at that moment;
     * BottomSheetAction opens it in a browser.
     */
    public static final String formsUrl = "https://forms." + BaseHostKt.getOffersLink().getValue() + "/form/novyj-centr-avtorizacii-reshenie-problem";

    public static final void AcceptTermsSheet(EmailTechnicalSupportBottomSheetData state, SheetState sheetState, Channel errorHandler, Function0 onDismiss, Composer composer, int changed) {
        int flags;
        Composer composer2 = composer;
        composer2.startRestartGroup(152176162);
        int mask = changed;
        // Each argument has a slot in the change mask. Where the caller left a slot undecided, the
        // composer is asked, which records 4/32/256/2048 for changed or 2/16/128/1024 for
        // unchanged.
        if ((changed & 6) == 0) {
            mask = (composer2.changed(state) ? 4 : 2) | changed;
        }
        int partialMask = mask;
        if ((mask & 0x30) == 0) {
            partialMask = mask | (composer2.changed(sheetState) ? 32 : 16);
        }
        if ((partialMask & 0x180) == 0) {
            partialMask |= (composer2.changedInstance(errorHandler) ? 256 : 128);
        }
        mask = partialMask;
        if ((partialMask & 0xC00) == 0) {
            mask |= (composer2.changedInstance(onDismiss) ? 2048 : 1024);
        }
        // Worked case: if all four arguments are unchanged, the mask holds 2|16|128|1024 = 1170.
        // With the force bit 1 clear, the masked value equals 1170, so the body is skipped when
        // the composer allows it.
        if ((mask & 0x493) == 1170 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            Context context = composer2.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            ComposableLambda composableProvider = ComposeFunctions.rememberLambda(-2092449753, new ScreenContentLambda(state, onDismiss, context, errorHandler, 4), composer2);
            // Shifting by 3 moves the sheetState bits from 0x30 to 0x6 and the onDismiss bits from
            // 0xC00 to 0x180, which are their slots as ModalSheet's first and third arguments.
            flags = mask >> 3;
            AuthScreenSheetsKt.ModalSheet(sheetState, null, onDismiss, (kotlin.jvm.functions.Function3) composableProvider, composer2, flags & 0xE | 0xC00 | flags & 0x380);
        }
        ScopeUpdateScope scope = composer2.endRestartGroup();
        if (scope == null) return;
        scope.updateScope((restartComposer, ignored) -> { AcceptTermsSheet(state, sheetState, errorHandler, onDismiss, restartComposer, changed); return kotlin.Unit.INSTANCE; });
    }
}
