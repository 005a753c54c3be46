package ru.evtatia.sdk.auth.socialAccounts.esia;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.fp.sdk.corext.ReceiverDispatchFunction;
import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.login.presentation.FinishNavigationAction;
import ru.evtatia.sdk.auth.qrAuth.success.presentation.PresentationComposables;

import unnamed.ComposeHelpers;
import unnamed.ScreenViewModel;
import unnamed.aeg;
import unnamed.j58;
import unnamed.rp2;
import unnamed.rq1;
import unnamed.wt6;

/**
 * Two composable bodies share this class. Kind 0 draws the ESIA screen, and any other kind wraps a
 * new kind-0 instance in the configured style.
 */
public final class EsiaContentComposable implements Function2 {
    public final int kind;
    public final EsiaActivity activity;

    public EsiaContentComposable(EsiaActivity esiaActivity, int i) {
        this.kind = i;
        this.activity = esiaActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                wt6 composerImpl;
                // Skip this group when nothing changed and the composer allows skipping
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (wt6) composer).A()) {
                    composerImpl.R();
                } else {
                    EsiaActivity esiaActivity = this.activity;
                    ScreenViewModel viewModel = (ScreenViewModel) esiaActivity.viewModel.getValue();
                    wt6 groupComposer = (wt6) composer;
                    // Remember the callbacks, keyed on the activity
                    groupComposer.X(-1280058757);
                    boolean activityChanged = groupComposer.h(esiaActivity);
                    Object dispatch = groupComposer.L();
                    rq1 empty = rp2.a;
                    // The callback is rebuilt only when the activity changed or the slot still
                    // holds rp2.a. Otherwise the stored instance is reused, so recomposition
                    // passes the same object down.
                    if (activityChanged || dispatch == empty) {
                        dispatch = new ReceiverDispatchFunction(esiaActivity, 2);
                        groupComposer.i0(dispatch);
                    }
                    j58 dispatchReference = (j58) dispatch;
                    groupComposer.p(false);
                    Function1 onAction = (Function1) dispatchReference;
                    // The finish callback is remembered the same way in its own group, keyed on
                    // the same activity.
                    groupComposer.X(-1280057385);
                    boolean activityChangedForFinish = groupComposer.h(esiaActivity);
                    Object finish = groupComposer.L();
                    if (activityChangedForFinish || finish == empty) {
                        finish = new FinishNavigationAction(esiaActivity, 7);
                        groupComposer.i0(finish);
                    }
                    j58 finishReference = (j58) finish;
                    groupComposer.p(false);
                    PresentationComposables.showEsiaScreen(viewModel, onAction, (Function0) finishReference, groupComposer, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                wt6 composerImpl;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (wt6) composer).A()) {
                    composerImpl.R();
                } else {
                    EsiaActivity esiaActivity = this.activity;
                    // config is null when the intent carried no Config. The style argument then
                    // becomes null instead of throwing.
                    Config config = (Config) esiaActivity.config.getValue();
                    ComposeHelpers.styledContent(config != null ? config.getStyle() : null,
                            aeg.I0(1733910131, new EsiaContentComposable(esiaActivity, 0), composer), composer, 56);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
