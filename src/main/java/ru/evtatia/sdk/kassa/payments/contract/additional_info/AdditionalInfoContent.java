/*
 * Supplies two composable bodies for AdditionalInfoActivity, chosen by kind. Any non-zero kind
 * wraps MoneyPaymentComposeContent around a remembered kind-0 instance. Kind 0 sets the system bar
 * appearance from the dark-mode check, then draws the activity's ScreenContent with its lazily
 * read params. Both bodies skip their work when the flags mark the inputs unchanged and the
 * composer is skipping.
 */
package ru.evtatia.sdk.kassa.payments.contract.additional_info;

import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.kassa.payments.ui.compose.FragmentComposeViewKt;

import androidx.compose.runtime.Composer;
import unnamed.ComposableLambdas;
import unnamed.SystemBarsControllerApi26;
import unnamed.SystemBarsControllerApi30;
import unnamed.SystemBarsControllerApi35;
import unnamed.SystemBarsControllerBase;
import unnamed.ViewKeyboardController;

public final class AdditionalInfoContent implements Function2 {
    public final int kind;
    public final AdditionalInfoActivity activity;

    public AdditionalInfoContent(AdditionalInfoActivity additionalInfoActivity, int i) {
        this.kind = i;
        this.activity = additionalInfoActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        AdditionalInfoActivity additionalInfoActivity = this.activity;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                // The body is skipped only when the low two bits equal 2 and the composer is
                // skipping. For example, flags 6 give 6 & 3 = 2 and can skip, while flags 7 give 3
                // and always run.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    Window window = additionalInfoActivity.getWindow();
                    View decorView = additionalInfoActivity.getWindow().getDecorView();
                    // The keyboard controller is built on the decor view and handed to whichever
                    // bars controller is chosen next.
                    ViewKeyboardController keyboardController = new ViewKeyboardController(decorView);
                    int i2 = Build.VERSION.SDK_INT;
                    // The controller class depends on the SDK level: 35 and up, 30 to 34, 26 to
                    // 29, or the base class below 26.
                    SystemBarsControllerBase barsController = i2 >= 35 ? new SystemBarsControllerApi35(window, keyboardController) : i2 >= 30 ? new SystemBarsControllerApi30(window, keyboardController) : i2 >= 26 ? new SystemBarsControllerApi26(window, keyboardController) : new SystemBarsControllerBase(window, keyboardController);
                    // Light status and navigation bars are both set exactly when the UI mode is
                    // not dark, so the two bars always follow the same check.
                    barsController.setLightStatusBars(!FragmentComposeViewKt.isUiModeDark(additionalInfoActivity));
                    barsController.setLightNavigationBars(!FragmentComposeViewKt.isUiModeDark(additionalInfoActivity));
                    // paramsLazy is read here, so the params are resolved on first composition; if
                    // they resolve to null, the cast passes null to ScreenContent.
                    additionalInfoActivity.ScreenContent((AdditionalInfoParams) additionalInfoActivity.paramsLazy.getValue(), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    // The kind-0 lambda is remembered under a fixed key, so recompositions reuse
                    // it instead of creating a new AdditionalInfoContent each time.
                    FragmentComposeViewKt.MoneyPaymentComposeContent(false, ComposableLambdas.rememberLambda(-564479059, new AdditionalInfoContent(additionalInfoActivity, 0), composer2), composer2, 48, 1);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
