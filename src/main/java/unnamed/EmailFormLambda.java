/*
 * Serves as one of two Compose callbacks, chosen by the mode each constructor sets. In mode 0,
 * invoke takes a Composer and change flags and emits a clickable content block with a background
 * colour. In mode 1, it takes entered text and a SubmitCallback, and either submits the text as an
 * email or shows an error. Both constructors fill the same thirteen fields, but with different
 * kinds of values, so each switch branch casts them back to the types its constructor stored. The
 * emailState and errorState fields are handed on to the remembered click action, the form content
 * lambda and the submit lambda, and every call returns Unit.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Lazy;

import android.util.Patterns;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import fenbenor.me.presentation.prose.EndEpisodeFragmentParams;

public final class EmailFormLambda implements Function2 {
    // 0: end-episode screen content, 1: email submission handler
    public final int mode;
    /**
     * These names fit mode 1 only; in mode 0 the same slots hold ValueSource, Disposable, Lazy,
     * PageOwner, List and ProgressStore objects, so read each field through the cast in the
     * matching switch branch.
     */
    public final Object invalidMessage;
    public final Object labelText;
    public final Object supportText;
    public final Object placeholderText;
    public final Object prefixText;
    public final Object suffixText;
    public final Object leadingIconText;
    public final Object trailingIconText;
    public final androidx.compose.runtime.MutableState emailState;
    public final Object stateHolder;
    public final Object dispatcher;
    public final Object params;
    public final androidx.compose.runtime.MutableState errorState;

    /**
     * In mode 1 the third MutableState goes into stateHolder, the CoroutineScope into dispatcher
     * and str9 into params, and all three are later passed to SubmitLauncher.
     */
    public EmailFormLambda(androidx.compose.runtime.MutableState mutableState, String str, androidx.compose.runtime.MutableState mutableState2, String str2, String str3, String str4, String str5, String str6, String str7, String str8, androidx.compose.runtime.MutableState mutableState3, CoroutineScope coroutineScope, String str9) {
        this.mode = 1;
        this.emailState = mutableState;
        this.invalidMessage = str;
        this.errorState = mutableState2;
        this.labelText = str2;
        this.supportText = str3;
        this.placeholderText = str4;
        this.prefixText = str5;
        this.suffixText = str6;
        this.leadingIconText = str7;
        this.trailingIconText = str8;
        this.stateHolder = mutableState3;
        this.dispatcher = coroutineScope;
        this.params = str9;
    }

    /**
     * Each assignment here must line up with the cast for that field in case 0; if a slot gets a
     * different type, invoke throws ClassCastException.
     */
    public EmailFormLambda(ValueSource lazy, Disposable disposable, androidx.compose.runtime.MutableState mutableState, Lazy lazyValue, final PageOwner pageOwner, final List list, final Lazy lazyValue2, final ValueSource lazy2, final ValueSource lazy3, final ProgressStore progressStore, final androidx.compose.runtime.MutableState mutableState2, final ValueSource lazy4, final EndEpisodeFragmentParams endEpisodeFragmentParams) {
        this.mode = 0;
        this.invalidMessage = lazy;
        this.prefixText = disposable;
        this.emailState = mutableState;
        this.suffixText = lazyValue;
        this.trailingIconText = pageOwner;
        this.stateHolder = list;
        this.leadingIconText = lazyValue2;
        this.labelText = lazy2;
        this.supportText = lazy3;
        this.dispatcher = progressStore;
        this.errorState = mutableState2;
        this.placeholderText = lazy4;
        this.params = endEpisodeFragmentParams;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i4 = this.mode;
        Object obj3 = this.params;
        Object obj4 = this.dispatcher;
        Object obj5 = this.stateHolder;
        Object obj6 = this.trailingIconText;
        Object obj7 = this.leadingIconText;
        Object obj8 = this.suffixText;
        Object obj9 = this.prefixText;
        Object obj10 = this.placeholderText;
        Object obj11 = this.supportText;
        Object obj12 = this.labelText;
        Object obj13 = this.invalidMessage;
        switch (i4) {
            case 0:
                ValueSource lazy = (ValueSource) obj13;
                Disposable disposable = (Disposable) obj9;
                Lazy lazyValue = (Lazy) obj8;
                PageOwner pageOwner = (PageOwner) obj6;
                List list = (List) obj5;
                Lazy lazyValue2 = (Lazy) obj7;
                ValueSource lazy2 = (ValueSource) obj12;
                ValueSource lazy3 = (ValueSource) obj11;
                ProgressStore progressStore = (ProgressStore) obj4;
                ValueSource lazy4 = (ValueSource) obj10;
                EndEpisodeFragmentParams endEpisodeFragmentParams = (EndEpisodeFragmentParams) obj3;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                Composer composerImpl = composer;
                // The third argument is false only when intValue & 3 equals 2 (for example 2 or 6,
                // but not 3). When shouldExecute returns false, skipToGroupEnd runs instead of
                // emitting content.
                if (Composers.shouldExecute(composerImpl, intValue & 1, (intValue & 3) != 2)) {
                    // The raw long inside the ColorValue read from the first ValueSource is used
                    // directly as the background colour.
                    long m = ((ColorValue) lazy.getValue()).value;
                    androidx.compose.ui.graphics.Shape brush = TaskAwaiter.DEFAULT_BRUSH;
                    BaseModifier modifierCompanion = BaseModifier.DEFAULT_MODIFIER;
                    Modifier then = Checks.background(modifierCompanion, m, brush).then(SizeModifiers.EMPTY_MODIFIER);
                    Object obj14 = this.emailState;
                    // The non-short-circuit | makes every changed call run on each pass, because
                    // Compose records the compared values in order and skipping one would misalign
                    // later slots.
                    boolean changed = composerImpl.changed(obj14) | composerImpl.changed(lazyValue);
                    Object rememberedValue = composerImpl.rememberedValue();
                    TypedDispatcher typedDispatcher = ComposerEmpty.EMPTY;
                    // The ClickAction is rebuilt only when emailState or lazyValue changed, or
                    // when nothing has been stored yet (the EMPTY sentinel); otherwise the stored
                    // instance is reused across recompositions.
                    if (changed || rememberedValue == typedDispatcher) {
                        rememberedValue = new ClickAction((androidx.compose.runtime.MutableState) obj14, lazyValue, 0);
                        composerImpl.updateRememberedValue(rememberedValue);
                    }
                    Modifier clickable$default = ClickableModifier.clickable$default(then, disposable, null, false, null, (Function0) rememberedValue, 28);
                    // Nine keys guard the form content, so a change to any one of them rebuilds
                    // FormContentLambda and it does not keep old references.
                    boolean changedValue = composerImpl.changed(list) | composerImpl.changed(lazyValue2) | composerImpl.changed(lazy) | composerImpl.changed(lazy2) | composerImpl.changed(lazy3) | composerImpl.changed(progressStore) | composerImpl.changed(this.errorState) | composerImpl.changed(lazy4) | composerImpl.changed(endEpisodeFragmentParams);
                    Object rememberedValue2 = composerImpl.rememberedValue();
                    if (changedValue || rememberedValue2 == typedDispatcher) {
                        FormContentLambda formContentLambda = new FormContentLambda(list, lazy4, lazy, lazy2, lazy3, progressStore, lazyValue2, this.errorState, endEpisodeFragmentParams, 0);
                        composerImpl.updateRememberedValue(formContentLambda);
                        rememberedValue2 = formContentLambda;
                    }
                    // Emits the content with pageOwner, the clickable modifier and the remembered
                    // content lambda; the other object arguments are passed as null.
                    MetaReferrerReader.show(12582912, 380, null, null, null, pageOwner, null, null, composerImpl, clickable$default, (Function1) rememberedValue2, true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                String str = (String) obj13;
                String str2 = (String) obj12;
                String str3 = (String) obj11;
                String str4 = (String) obj10;
                String str5 = (String) obj9;
                String str6 = (String) obj8;
                String str7 = (String) obj7;
                String str8 = (String) obj6;
                androidx.compose.runtime.MutableState mutableState = (androidx.compose.runtime.MutableState) obj5;
                CoroutineScope coroutineScope = (CoroutineScope) obj4;
                String str9 = (String) obj3;
                String str10 = (String) obj;
                SubmitCallback submitCallback = (SubmitCallback) obj2;
                // Calling getClass() throws NullPointerException early if either the text or the
                // callback is null.
                str10.getClass();
                submitCallback.getClass();
                String obj15 = StringsKt.trim(str10).toString();
                if (Patterns.EMAIL_ADDRESS.matcher(obj15).matches()) {
                    androidx.compose.runtime.MutableState mutableState2 = this.emailState;
                    // For a valid address, the stateHolder state, the scope, emailState, params
                    // and trailingIconText go to launchIfNotDone. It also receives a
                    // SubmitEmailLambda carrying the callback, the trimmed address, both states
                    // and the display strings.
                    SubmitLauncher.launchIfNotDone(mutableState, coroutineScope, mutableState2, str9, str8, new SubmitEmailLambda(submitCallback, obj15, this.errorState, mutableState2, str2, str3, str4, str5, str6, str7, str8, null));
                } else {
                    // An invalid address, for example "abc", writes the invalid-message string
                    // into emailState and launches nothing.
                    this.emailState.setValue(str);
                }
                return Unit.INSTANCE;
        }
    }
}
