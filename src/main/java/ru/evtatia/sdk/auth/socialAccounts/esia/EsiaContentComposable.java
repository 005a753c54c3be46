package ru.evtatia.sdk.auth.socialAccounts.esia;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.auth.login.presentation.FinishNavigationAction;
import ru.evtatia.sdk.auth.socialAccounts.esia.presentation.EsiaControllerKt;
import ru.evtatia.sdk.march.RuntimeViewModel;
import androidx.compose.runtime.internal.ComposableLambdaKt;


/**
 * Two composable bodies share this class. Kind 0 draws the ESIA screen, and any other kind draws a
 * new kind-0 instance as a remembered composable lambda.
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
                // Skip this group when nothing changed and the composer allows skipping
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    EsiaActivity esiaActivity = this.activity;
                    RuntimeViewModel viewModel = (RuntimeViewModel) esiaActivity.viewModel.getValue();
                    Composer groupComposer = composer;
                    // Remember the callbacks, keyed on the activity
                    groupComposer.startReplaceGroup(-1280058757);
                    boolean activityChanged = groupComposer.changed(esiaActivity);
                    Object dispatch = groupComposer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // The callback is rebuilt only when the activity changed or the slot still
                    // holds the empty slot. Otherwise the stored instance is reused, so recomposition
                    // passes the same object down.
                    if (activityChanged || dispatch == empty) {
                        dispatch = new EsiaResultEffectHandler(esiaActivity);
                        groupComposer.updateRememberedValue(dispatch);
                    }
                    Object dispatchReference = dispatch;
                    groupComposer.endReplaceGroup();
                    Function1 onAction = (Function1) dispatchReference;
                    // The finish callback is remembered the same way in its own group, keyed on
                    // the same activity.
                    groupComposer.startReplaceGroup(-1280057385);
                    boolean activityChangedForFinish = groupComposer.changed(esiaActivity);
                    Object finish = groupComposer.rememberedValue();
                    if (activityChangedForFinish || finish == empty) {
                        finish = new FinishNavigationAction(esiaActivity, 7);
                        groupComposer.updateRememberedValue(finish);
                    }
                    Object finishReference = finish;
                    groupComposer.endReplaceGroup();
                    EsiaControllerKt.EsiaController(viewModel, onAction, (Function0) finishReference, groupComposer, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    EsiaActivity esiaActivity = this.activity;
                    // The sign-in Config carries no style: kind 0 is drawn as EsiaActivity draws its screen, unstyled.
                    ((Function2) ComposableLambdaKt.rememberComposableLambda(1733910131, true, new EsiaContentComposable(esiaActivity, 0), composer, 54)).invoke(composer, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
