/*
 * Draws one of seven poll header pieces inside an animated content scope, picked by index. Cases 0
 * to 5 draw a title from a string resource, each with its own text size and padding. Any other
 * index may draw a check icon instead. displayIfCompact selects the smaller text size in the title
 * cases and decides whether the icon appears in the default case. Every case skips its body when
 * the changed flags and the composer allow skipping.
 */
package unnamed;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import fenbenor.me.R;

public final class PollTitleContent implements ComposeRenderer {

    /**
     * Selects the branch in invoke; every value outside 0 to 5 falls to the icon branch.
     */
    public final int index;
    public final boolean displayIfCompact;

    public PollTitleContent(boolean displayIfCompact, int index) {
        this.index = index;
        this.displayIfCompact = displayIfCompact;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        switch (index) {
            case 0: {
                AnimatedContentScope contentScope = (AnimatedContentScope) scope;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                contentScope.getClass();
                // Bits 0 and 4 are tested together, and the result is false only when bit 4 is set
                // and bit 0 is clear. For example, changed 16 gives false, while 17 and 0 both
                // give true. This result and bit 0 then go to shouldExecute.
                boolean shouldRun = (changed & 17) != 16;
                Composer handle = composer;
                if (Composers.shouldExecute(handle, changed & 1, shouldRun)) {
                    // Padding values (16, 0, 16, 0) here and (16, 20, 16, 10) in case 1 are the
                    // only layout difference between these two titles apart from the string
                    // resource.
                    Modifier modifier = Paddings.paddingEdges(BaseModifier.INSTANCE, 16.0F, 0.0F, 16.0F, 0.0F)
                            .then(SizeModifiers.fillWidth);
                    // The first pollTitle argument is 16 in compact mode and 18 otherwise; cases 2
                    // and 3 use 18 or 24, and case 5 uses 14 or 18.
                    PollComposablesKt.pollTitle(displayIfCompact ? 16 : 18, 6, handle, modifier,
                            ResourceResolversKt.stringResource(handle, R.string.poll_title_sex));
                } else {
                    // When the body is skipped the composer jumps to the end of the current group,
                    // so the previously emitted title stays in place.
                    handle.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            case 1: {
                AnimatedContentScope contentScope = (AnimatedContentScope) scope;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                contentScope.getClass();
                boolean shouldRun = (changed & 17) != 16;
                Composer handle = composer;
                if (Composers.shouldExecute(handle, changed & 1, shouldRun)) {
                    Modifier modifier = Paddings.paddingEdges(BaseModifier.INSTANCE, 16.0F, 20.0F, 16.0F, 10.0F)
                            .then(SizeModifiers.fillWidth);
                    PollComposablesKt.pollTitle(displayIfCompact ? 16 : 18, 6, handle, modifier,
                            ResourceResolversKt.stringResource(handle, R.string.poll_title_genras));
                } else {
                    handle.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            case 2: {
                AnimatedContentScope contentScope = (AnimatedContentScope) scope;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                contentScope.getClass();
                boolean shouldRun = (changed & 17) != 16;
                Composer handle = composer;
                if (Composers.shouldExecute(handle, changed & 1, shouldRun)) {
                    // Unlike cases 0 and 1, the fill-width modifier is the base here and padding
                    // is chained onto it, so the two are applied in the opposite order.
                    Modifier modifier = Paddings.paddingEdges(SizeModifiers.fillWidth, 16.0F, 20.0F, 16.0F, 0.0F);
                    PollComposablesKt.pollTitle(displayIfCompact ? 18 : 24, 6, handle, modifier,
                            ResourceResolversKt.stringResource(handle, R.string.poll_hello_str_one));
                } else {
                    handle.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            case 3: {
                AnimatedContentScope contentScope = (AnimatedContentScope) scope;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                contentScope.getClass();
                boolean shouldRun = (changed & 17) != 16;
                Composer handle = composer;
                if (Composers.shouldExecute(handle, changed & 1, shouldRun)) {
                    // Same as case 2 except for a top value of 10 instead of 20 and a different
                    // string resource.
                    Modifier modifier = Paddings.paddingEdges(SizeModifiers.fillWidth, 16.0F, 10.0F, 16.0F, 0.0F);
                    PollComposablesKt.pollTitle(displayIfCompact ? 18 : 24, 6, handle, modifier,
                            ResourceResolversKt.stringResource(handle, R.string.poll_hello_str_two));
                } else {
                    handle.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            case 4: {
                AnimatedContentScope contentScope = (AnimatedContentScope) scope;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                contentScope.getClass();
                boolean shouldRun = (changed & 17) != 16;
                Composer handle = composer;
                if (Composers.shouldExecute(handle, changed & 1, shouldRun)) {
                    Modifier modifier = Paddings.paddingEdges(SizeModifiers.fillWidth, 16.0F, 0.0F, 16.0F, 0.0F);
                    // The title and the star emitted below are stacked by this column measure
                    // policy built from the vertical arrangement and horizontal alignment.
                    MeasurePolicy measurePolicy = ColumnLayouts.measurePolicy(Arrangements.vertical, Alignments.horizontal, handle, 6);
                    // The key hash, current composition locals and materialized modifier are
                    // gathered before the node starts, then written into it by the set calls
                    // below.
                    int keyHash = Long.hashCode(handle.getCompoundKeyHash());
                    CompositionLocalMap locals = Composers.currentLocals(handle);
                    Modifier materialized = UiState.materialize(handle, modifier);
                    LayoutNodeFactory.COMPANION.getClass();
                    Function0 constructor = NodeOperations.constructor;
                    // Emits the layout node that hosts the title and the required-field mark
                    handle.startReusableNode();
                    // While the composer is inserting, a new node is created from the constructor;
                    // otherwise the existing node is reused and the set calls update it.
                    if (handle.getInserting()) {
                        handle.createNode(constructor);
                    } else {
                        handle.useNode();
                    }

                    UiHelpers.set(handle, measurePolicy, NodeOperations.setMeasurePolicy);
                    UiHelpers.set(handle, locals, NodeOperations.setLocals);
                    UiHelpers.set(handle, keyHash, NodeOperations.setKeyHash);
                    UiHelpers.init(handle, NodeOperations.onAttach);
                    UiHelpers.set(handle, materialized, NodeOperations.setModifier);
                    // The title is emitted before the star, so the column places the star beneath
                    // it.
                    PollComposablesKt.pollTitle(displayIfCompact ? 16 : 18, 6, handle,
                            Paddings.paddingEdges(BaseModifier.INSTANCE, 0.0F, 20.0F, 0.0F, 0.0F),
                            ResourceResolversKt.stringResource(handle, R.string.poll_title_age));
                    Modifier starModifier = Paddings.paddingEdges(BaseModifier.INSTANCE, 0.0F, 15.0F, 0.0F, 0.0F);
                    long starColor = Colors.accent;
                    long fontSize = TextUnits.sp(20);
                    long lineHeight = TextUnits.sp(24);
                    // Draws "*" in bold and the accent color at 20 sp with a 24 sp line height,
                    // with its own top padding of 15.
                    Texts.text("*", starModifier, starColor, fontSize, null, null, FontWeights.bold, 0L, null, lineHeight, 0, false, 0, 0, null, handle, 25014, 48, 259944);
                    // Paired with startReusableNode above, and it comes after both children so
                    // they land inside the node.
                    Composers.end(handle, true);
                } else {
                    handle.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            case 5: {
                AnimatedContentScope contentScope = (AnimatedContentScope) scope;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                contentScope.getClass();
                boolean shouldRun = (changed & 17) != 16;
                Composer handle = composer;
                if (Composers.shouldExecute(handle, changed & 1, shouldRun)) {
                    // The only title case with no fill-width modifier.
                    Modifier modifier = Paddings.paddingEdges(BaseModifier.INSTANCE, 16.0F, 20.0F, 16.0F, 10.0F);
                    PollComposablesKt.pollTitle(displayIfCompact ? 14 : 18, 6, handle, modifier,
                            ResourceResolversKt.stringResource(handle, R.string.poll_title));
                } else {
                    handle.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            default: {
                // The scope is not cast here, so this branch accepts any scope object, though it
                // still must not be null.
                Object iconScope = scope;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                iconScope.getClass();
                boolean shouldRun = (changed & 17) != 16;
                Composer handle = composer;
                if (Composers.shouldExecute(handle, changed & 1, shouldRun)) {
                    // Each branch opens a replace group under its own key, so toggling
                    // displayIfCompact replaces the group's content; the single end call after the
                    // if closes whichever group was opened.
                    if (this.displayIfCompact) {
                        handle.startReplaceGroup(-221926824);
                        // A 15 by 15 box with 6 of padding on every side holds the check drawable.
                        Modifier modifier = Paddings.paddingAll(
                                SizeModifiers.height(SizeModifiers.width(BaseModifier.INSTANCE, 15.0F), 15.0F), 6.0F);
                        unnamed.authflow.ComposeCalls.image(ResourceResolversKt.painterResource(R.drawable.ic_check_green, handle, 0), "FIRE", modifier, null, null, 0.0F, null, handle, 440, 120);
                    } else {
                        handle.startReplaceGroup(-239078287);
                    }

                    Composers.end(handle, false);
                } else {
                    handle.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
        }
    }
}
