/*
 * Runs one of thirteen three-argument lambda bodies, chosen by kind: kinds 0 to 11 each have a
 * case and every other kind runs the default body. invoke casts capture and the three arguments to
 * what that body expects, so a kind paired with the wrong capture fails with ClassCastException.
 * Kinds 0, 1, 2, 6 and 7 are Compose content bodies taking a scope, the Composer and change flags.
 * Kinds 3, 5, 8 and 9 handle events, kinds 4 and 10 ignore their arguments, kind 11 measures a
 * layout and the default builds a Modifier. Kind 3 returns a Boolean, kind 11 a measure result,
 * the default a Modifier and the rest Unit.
 */
package unnamed;


import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.KSerializer;

import androidx.navigation.NavType;
import androidx.navigation.serialization.RouteBuilder;

import fenbenor.me.R;
import fenbenor.me.entities.Cover;
import fenbenor.me.presentation.prose.EndEpisodeFragmentParams;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.ui.Modifier;

public final class LambdaDispatcher2 implements ComposableFunction {
    // Selects which lambda body invoke() runs.
    public final int kind;
    /**
     * Cast per kind in invoke: a ReadingMode for 0, a ButtonState for 1, a State holding a string
     * resource id for 2, a TextFieldSelection for 3, a MutationDispatcher for 4, and so on down to
     * a TextFieldState for the default.
     */
    public final Object capture;

    /**
     * Kind 4 constructor: owner is not stored, so invoke for this kind only calls unlock with a
     * null owner.
     */
    public LambdaDispatcher2(MutationDispatcher capture, Object owner) {
        kind = 4;
        this.capture = capture;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        int kind = this.kind;
        // Base Modifier shared by the Compose cases for their padding, size and width helpers.
        BaseModifier modifier = BaseModifier.INSTANCE;
        Unit unit = null;
        // Only kind 3 returns this. It stays true only on the path that sends a new selection
        // through onValueChange.
        boolean selectionChanged = true;
        int zero = 0;
        Object capture = this.capture;
        switch (kind) {
            case 0:
                {
                    ReadingMode readingType = (ReadingMode) capture;
                    ColumnScope scope = (ColumnScope) first;
                    Composer host = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    // Change-flag test: work is signalled unless bits 0x11 equal exactly 16. For
                    // example changed 0x10 gives false, while 0x11 or 0x00 gives true. Bit 0 goes
                    // separately to shouldExecute as force, and shouldExecute decides between
                    // emitting and skipping.
                    boolean dirty = (changed & 0x11) != 16;
                    int force = changed & 1;
                    Composer composer = host;
                    if (Composers.shouldExecute(composer, force, dirty)) {
                        Modifier fill = SizeModifiers.FILL_MAX_SIZE;
                        androidx.compose.ui.layout.MeasurePolicy policy = BoxPolicies.measurePolicy(Alignments.CONTENT_ALIGNMENT, false);
                        int hashCode = Long.hashCode(composer.getCompoundKeyHash());
                        androidx.compose.runtime.CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ModifierSupport.materialize(composer, fill);
                        androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                        Function0 factory = UiNodeCompanion.constructor;
                        // Opens a layout node. A new node is built from the factory only while
                        // inserting; otherwise the existing node is reused. The setters that
                        // follow push the measure policy, composition locals, key hash and
                        // materialized modifier into it.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(composer, policy, UiNodeCompanion.SET_MEASURE_POLICY);
                        NodeUpdater.set(composer, localMap, UiNodeCompanion.SET_LOCAL_MAP);
                        NodeUpdater.set(composer, hashCode, UiNodeCompanion.SET_KEY_HASH);
                        NodeUpdater.update(composer, UiNodeCompanion.UPDATE_NODE);
                        NodeUpdater.set(composer, materialized, UiNodeCompanion.SET_MODIFIER);
                        Modifier padded = Paddings.all(modifier, 4.0F);
                        // Ordinal 0 shows the scroll label and ordinal 1 the tap label, each in
                        // its own replace group with a distinct key, so switching mode swaps the
                        // group. Any other ordinal throws NoWhenBranchMatchedException.
                        int ordinal = readingType.ordinal();
                        String label;
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                throw new kotlin.NoWhenBranchMatchedException();
                            }
                            composer.startReplaceGroup(-1059499111);
                            label = StringResources.get(composer, R.string.combo_type_of_reading_setting_tap);
                            Composers.end(composer, false);
                        } else {
                            composer.startReplaceGroup(-1059502596);
                            label = StringResources.get(composer, R.string.combo_type_of_reading_setting_scroll);
                            Composers.end(composer, false);
                        }
                        Texts.text(label, padded, ThemeColors.TEXT, TextUnits.sp(14), null, null, null, 0L,
                                new TextAlignment(3), 0L, 0, false, 0, 0, null, composer,
                                25008, 0, 261096);
                        Composers.end(composer, true);
                    } else {
                        // When skipped, the content emitted by the previous composition is kept as
                        // it was.
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ButtonState state = (ButtonState) capture;
                    RowScope scope = (RowScope) first;
                    Composer host = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    boolean dirty = (changed & 0x11) != 16;
                    int force = changed & 1;
                    Composer composer = host;
                    if (Composers.shouldExecute(composer, force, dirty)) {
                        // While loading, a 24-unit circular indicator replaces the text. Otherwise
                        // the label is the retry string when error is non-null and the yes string
                        // when it is null.
                        if (state.loading) {
                            composer.startReplaceGroup(-246049849);
                            ProgressIndicators.circular(SizeModifiers.size(modifier, 24.0F), ThemeColors.TEXT, 0.0F, 0L,
                                    0, 0.0F, composer, 54, 60);
                            Composers.end(composer, false);
                        } else {
                            composer.startReplaceGroup(-1116312309);
                            Texts.text(StringResources.get(composer,
                                    state.error != null ? R.string.onboarding_retry : R.string.age_warning_button_yes),
                                    null, ThemeColors.TEXT, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                    composer, 384, 0, 262138);
                            Composers.end(composer, false);
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    State labelRes = (State) capture;
                    RowScope scope = (RowScope) first;
                    Composer host = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    // Same change-flag test as kind 0, held as an int that is nonzero when work is
                    // signalled.
                    int dirty = (changed & 0x11) != 16 ? 1 : zero;
                    int force = changed & 1;
                    Composer composer = host;
                    if (Composers.shouldExecute(composer, force, dirty != 0)) {
                        Spacers.spacer(composer, SizeModifiers.width(modifier, 11.0F));
                        // The state holds a string resource id. Uppercasing with Locale.ROOT gives
                        // the same result under every device locale. An 11-unit spacer sits on
                        // each side of the text.
                        String text = StringResources.get(composer, ((Number) labelRes.getValue()).intValue())
                                .toUpperCase(Locale.ROOT);
                        text.getClass();
                        Texts.text(text, null,
                                ResourceColors.get(composer, R.color.inside_blue_btn_data_color), 0L, null, null,
                                null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, TextStyles.BUTTON, composer, 0,
                                12582912, 130042);
                        Spacers.spacer(composer, SizeModifiers.width(modifier, 11.0F));
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    TextFieldSelection selection = (TextFieldSelection) capture;
                    int start = (Integer) first;
                    int end = (Integer) second;
                    boolean isTransformed = (Boolean) third;
                    // Offsets not flagged as transformed are first passed through offsetMapping.
                    // Transformed offsets are used as given.
                    if (!isTransformed) {
                        start = selection.offsetMapping.map(start);
                    }
                    if (!isTransformed) {
                        end = selection.offsetMapping.map(end);
                    }
                    // A disabled field, or a range equal to the current one, returns false with no
                    // state change and no callback.
                    if (selection.enabled) {
                        long current = selection.value.selection;
                        int rangeBase = TextRanges.ZERO;
                        // The current selection is packed as start in the high and end in the low 32 bits.
                        if (start != (int) (current >> 32) || end != (int) (current & 0xffffffffL)) {
                            // Both ends must lie between 0 and the text length inclusive. For a
                            // text length of 5, start 2 and end 5 pass, while end 7 clears active
                            // state, hides the handle and returns false.
                            if (Math.min(start, end) >= 0
                                    && Math.max(start, end) <= selection.value.annotatedText.text.length()) {
                                // A mapped range with start differing from end starts selecting. A
                                // collapsed or transformed range instead deactivates and hides the
                                // handle. In both cases the new range is sent packed from start
                                // and end, and the result is true.
                                if (!isTransformed && start != end) {
                                    selection.state.setSelecting(true);
                                } else {
                                    TextFieldState fieldState = selection.state;
                                    fieldState.setActive(false);
                                    fieldState.setHandle(HandleMode.None);
                                }
                                selection.callbacks.onValueChange.invoke(new FieldValue(
                                        selection.value.annotatedText, RangePacking.pack(start, end), null));
                            } else {
                                TextFieldState fieldState = selection.state;
                                fieldState.setActive(false);
                                fieldState.setHandle(HandleMode.None);
                                selectionChanged = false;
                            }
                        } else {
                            selectionChanged = false;
                        }
                    } else {
                        selectionChanged = false;
                    }
                    return selectionChanged;
                }
            case 4:
                {
                    MutationDispatcher dispatcher = (MutationDispatcher) capture;
                    Throwable cause = (Throwable) first;
                    Unit value = (Unit) second;
                    CoroutineContext context = (CoroutineContext) third;
                    // Cause, value and context are ignored; the handler only unlocks with a null
                    // owner.
                    dispatcher.unlock(null);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    PromotionHolder holder = (PromotionHolder) capture;
                    Cover cover = (Cover) first;
                    String name = (String) second;
                    Integer position = (Integer) third;
                    // Null arguments fail here with NullPointerException. The cover and position
                    // then go to the holder's open callback with the fixed name "promotion", so
                    // name is checked but never forwarded.
                    position.getClass();
                    cover.getClass();
                    name.getClass();
                    ((LambdaDispatcher2) holder.getOnOpen()).invoke(cover, "promotion", position);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    EndState endState = (EndState) capture;
                    androidx.compose.foundation.lazy.LazyItemScope scope = (androidx.compose.foundation.lazy.LazyItemScope) first;
                    Composer host = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    boolean dirty = (changed & 0x11) != 16;
                    int force = changed & 1;
                    Composer composer = host;
                    if (Composers.shouldExecute(composer, force, dirty)) {
                        String text;
                        // A finished story shows the end phrase, otherwise the to-be-continued
                        // phrase. Both are read through the LocalContext and wrapped in newlines
                        // before being passed to ParagraphText with "left".
                        if (endState.finished) {
                            composer.startReplaceGroup(-1423484365);
                            text = "\n" + composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())
                                    .getString(R.string.prose_theend_phrase) + "\n";
                            Composers.end(composer, false);
                        } else {
                            composer.startReplaceGroup(-1423346229);
                            text = "\n" + composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())
                                    .getString(R.string.prose_tobe_continued_phrase) + "\n";
                            Composers.end(composer, false);
                        }
                        ReaderComposablesKt.ParagraphText(false, text, "left", composer, 390);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    State params = (MutableState) capture;
                    androidx.compose.foundation.lazy.LazyItemScope scope = (androidx.compose.foundation.lazy.LazyItemScope) first;
                    Composer host = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    boolean dirty = (changed & 0x11) != 16;
                    int force = changed & 1;
                    Composer composer = host;
                    if (Composers.shouldExecute(composer, force, dirty)) {
                        // The state must hold EndEpisodeFragmentParams: null throws
                        // NullPointerException and any other type throws ClassCastException.
                        Object value = params.getValue();
                        value.getClass();
                        MultiLambda2FacesKt.EndEpisodeScreen(CommonUtils.INSTANCE, (EndEpisodeFragmentParams) value, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    RecommendFragment fragment = (RecommendFragment) capture;
                    Cover cover = (Cover) first;
                    String name = (String) second;
                    // Unboxing a null position throws NullPointerException, as do a null cover or
                    // name below. All three reach trackOpen unchanged.
                    int position = (Integer) third;
                    cover.getClass();
                    name.getClass();
                    fragment.trackOpen(cover, name, position);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    RouteBuilder builder = (RouteBuilder) capture;
                    int index = (Integer) first;
                    String name = (String) second;
                    NavType source = (NavType) third;
                    // Name and type are null-checked before the pattern grows.
                    name.getClass();
                    source.getClass();
                    // A parameter goes to PATH only when it is not a collection type and the
                    // serializer marks its element at index as required: the path gains "/{name}".
                    // All others go to the query as name={name}.
                    builder.appendPattern(index, name, source);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    TaskCanceller canceller = (TaskCanceller) capture;
                    Throwable cause = (Throwable) first;
                    Unit value = (Unit) second;
                    CoroutineContext context = (CoroutineContext) third;
                    // All three arguments are ignored; the handler only cancels.
                    canceller.cancel();
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    // Unlike the Compose kinds, this returns the measure result rather than Unit.
                    Function0 heightProvider = (Function0) capture;
                    // A NaN height from the provider counts as 0 before it is clamped into the
                    // incoming constraints. The layout takes the measured child's own size.
                    return MinHeightLayout.measure(heightProvider, first, second, third);
                }
            default:
                {
                    TextFieldState fieldState = (TextFieldState) capture;
                    Modifier source = (Modifier) first;
                    Composer host = (Composer) second;
                    ((Integer) third).getClass();
                    Composer composer = host;
                    // Remembered slots are read in a fixed order: size state, then provider, then
                    // position callback. That order must stay the same on every composition,
                    // because each rememberedValue call reads the next slot.
                    composer.startReplaceGroup(1980580247);
                    androidx.compose.ui.unit.Density density = composer.consume(CompositionLocals.DENSITY);
                    Object sizeState = composer.rememberedValue();
                    Object empty = ComposerConstants.EMPTY;
                    if (sizeState == empty) {
                        // Created once, starting at PackedSize(0L). Structural equality means
                        // writing an equal size does not count as a change.
                        sizeState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(new PackedSize(0L), androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                        composer.updateRememberedValue(sizeState);
                    }
                    MutableState size = (MutableState) sizeState;
                    boolean stateChanged = composer.changed(fieldState);
                    Object provider = composer.rememberedValue();
                    // The provider is rebuilt when fieldState changes, and the position callback
                    // when the density instance changes. Both capture the same remembered size
                    // state.
                    if (stateChanged || provider == empty) {
                        provider = new StateLambda(24, fieldState, size);
                        composer.updateRememberedValue(provider);
                    }
                    Function0 function = (Function0) provider;
                    boolean densityChanged = composer.changedInstance(density);
                    Object onPositioned = composer.rememberedValue();
                    if (densityChanged || onPositioned == empty) {
                        onPositioned = new DensityLambda(density, size, 0);
                        composer.updateRememberedValue(onPositioned);
                    }
                    Function1 callback = (Function1) onPositioned;
                    Modifier element = Modifier.Companion;
                    // Chains a PositionModifier built from both lambdas after source, then closes
                    // the replace group opened above.
                    Modifier result = ModifierSupport.chain(source, new PositionModifier(function, callback));
                    Composers.end(composer, false);
                    return result;
                }
        }
    }

    /**
     * General constructor. The kind must match the capture's type as cast in invoke.
     */
    public LambdaDispatcher2(Object capture, int kind) {
        this.kind = kind;
        this.capture = capture;
    }
}
