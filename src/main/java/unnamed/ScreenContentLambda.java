/*
 * Composable content lambda whose body is chosen by a variant fixed at construction, with three
 * captured objects whose types differ per variant. Every variant applies the same skipping rule:
 * it renders when the changed flags or the composer require it, and otherwise calls
 * skipToGroupEnd. Variant 0 shows the reader screen, variant 1 a 40 by 40 icon button with a
 * remembered click action, and the others one rating chip per number in a list.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Lazy;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import fenbenor.me.presentation.prose.EndEpisodeFragmentParams;

public final class ScreenContentLambda implements ComposeRenderer {
    public final int switching_field;
    /**
     * MutableState in variant 0, CoroutineScope in variant 1 and a List of numbers in the others.
     */
    public final Object val$isOpen;
    /**
     * EndEpisodeFragmentParams in variant 0, Lazy in variant 1 and State in the others.
     */
    public final Object val$uiState;
    /**
     * PlaybackViewModel2 in variant 0 and a State in the others.
     */
    public final Object val$onAction;

    public ScreenContentLambda(Object isOpen, Object uiState, Object onAction, int variant) {
        this.switching_field = variant;
        this.val$isOpen = isOpen;
        this.val$uiState = uiState;
        this.val$onAction = onAction;
    }

    @Override
    public final Object invoke(Object receiver, Object composerObject, Object changedFlags) {
        int variant = this.switching_field;
        // rememberedValue returns this sentinel when nothing has been stored yet, which marks the
        // first composition.
        TypedDispatcher typedDispatcher = ComposerEmpty.EMPTY;
        Object onAction = this.val$onAction;
        Object uiState = this.val$uiState;
        Object isOpen = this.val$isOpen;
        switch (variant) {
            case 0:
                androidx.compose.runtime.MutableState mutableValueHolder = (androidx.compose.runtime.MutableState) isOpen;
                EndEpisodeFragmentParams endEpisodeFragmentParams = (EndEpisodeFragmentParams) uiState;
                PlaybackViewModel2 playbackViewModel2 = (PlaybackViewModel2) onAction;
                androidx.compose.foundation.layout.PaddingValues composeTypography = (androidx.compose.foundation.layout.PaddingValues) receiver;
                Composer composer = (Composer) composerObject;
                int flags = ((Integer) changedFlags).intValue();
                // getClass() null-checks the receiver.
                composeTypography.getClass();
                // (flags & 17) != 16 holds when bit 0 is set or bit 4 is clear; e.g. flags 16 or
                // 18 give 16 and pass false, while flags 17 gives 17 and passes true.
                boolean shouldRender = (flags & 17) != 16;
                Composer composerBackend = (Composer) composer;
                if (Composers.shouldExecute(composerBackend, flags & 1, shouldRender)) {
                    ReaderComposables2.ReaderScreen(mutableValueHolder, endEpisodeFragmentParams, playbackViewModel2, composerBackend, 0);
                } else {
                    composerBackend.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                CoroutineScope launchScope = (CoroutineScope) isOpen;
                Lazy lazyValue = (Lazy) uiState;
                androidx.compose.runtime.State stateCell = (androidx.compose.runtime.State) onAction;
                ContentScope contentScope = (ContentScope) receiver;
                Composer composer2 = (Composer) composerObject;
                int flags2 = ((Integer) changedFlags).intValue();
                contentScope.getClass();
                boolean shouldRender2 = (flags2 & 17) != 16;
                Composer composerBackend2 = (Composer) composer2;
                if (Composers.shouldExecute(composerBackend2, flags2 & 1, shouldRender2)) {
                    Modifier modifierHeight = SizeModifiers.height(SizeModifiers.width(BaseModifier.modifier, 40.0f), 40.0f);
                    // Bitwise | calls all three checks, so the composer records each argument even
                    // when an earlier one already changed.
                    boolean changed = composerBackend2.changedInstance(launchScope) | composerBackend2.changedInstance(lazyValue) | composerBackend2.changed(stateCell);
                    Object rememberedValue = composerBackend2.rememberedValue();
                    // The click callback is rebuilt only when a captured input changed or nothing
                    // was remembered yet, so recompositions reuse the same instance.
                    if (changed || rememberedValue == typedDispatcher) {
                        rememberedValue = new SwitchDispatchFunction(launchScope, stateCell, lazyValue, 7);
                        composerBackend2.updateRememberedValue(rememberedValue);
                    }
                    ContextUtils.IconButton((Function0) rememberedValue, modifierHeight, false, null, null, ViewModelDelegateFactory.content, composerBackend2, 1572912, 60);
                } else {
                    composerBackend2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                List list = (List) isOpen;
                androidx.compose.runtime.State stateCell2 = (androidx.compose.runtime.State) uiState;
                androidx.compose.runtime.State stateCell3 = (androidx.compose.runtime.State) onAction;
                ScreenScope screenScope = (ScreenScope) receiver;
                Composer composer3 = (Composer) composerObject;
                int flags3 = ((Integer) changedFlags).intValue();
                screenScope.getClass();
                boolean shouldRender3 = (flags3 & 17) != 16;
                Composer composerBackend3 = (Composer) composer3;
                if (Composers.shouldExecute(composerBackend3, flags3 & 1, shouldRender3)) {
                    int index = 0;
                    for (Object item : list) {
                        int nextIndex = index + 1;
                        // index turns negative only after int overflow, which
                        // ListUtils.throwIndexOverflow reports.
                        if (index < 0) {
                            ListUtils.throwIndexOverflow();
                            throw null;
                        }
                        // Each element must be a Number; its int value feeds the chip content.
                        int value = ((Number) item).intValue();
                        ComposableContent content = ComposableLambdas.composableLambda(-235930301, new AccountSectionLambda(value, 3, (byte) 0), composerBackend3);
                        // Each chip's listener is remembered per position and rebuilt when its
                        // index changes; e.g. the list [5, 4, 3] yields three chips whose
                        // listeners get indices 0, 1 and 2 along with both states.
                        boolean indexChanged = composerBackend3.changed(index);
                        Object rememberedValue2 = composerBackend3.rememberedValue();
                        if (indexChanged || rememberedValue2 == typedDispatcher) {
                            rememberedValue2 = new RatingClickListener(stateCell2, stateCell3, index, 4);
                            composerBackend3.updateRememberedValue(rememberedValue2);
                        }
                        ChipComposables.RatingChip(content, (Function0) rememberedValue2, null, false, null, null, composerBackend3, 6);
                        index = nextIndex;
                    }
                } else {
                    composerBackend3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
