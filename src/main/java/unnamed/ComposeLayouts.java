/*
 * Emits a subcompose layout node into a Compose tree using the composer API directly.
 * composeLayoutWithDefaults remembers one SubcomposeLayoutState per call site, swaps in a default
 * modifier when bit 0 of defaults is set, and forwards to composeLayout. composeLayout works out
 * which parameters changed and skips when none did. Otherwise it creates or reuses a LayoutNode
 * and pushes into it the state, composition context, measure policy, local map, modifier and key
 * hash, then schedules a side effect tied to the state. Each function registers a restart lambda
 * so the composer can rerun it with the same arguments.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.layout.SubcomposeLayoutState;

public abstract class ComposeLayouts {
    public static final Object lock = new Object();
    /**
     * Shared by all callers; the pool holds at most 20 instances.
     */
    public static final androidx.core.util.Pools.SimplePool pool = new androidx.core.util.Pools.SimplePool(20);

    public static final void composeLayout(
            SubcomposeLayoutState viewModel,
            Modifier modifier,
            Function2 content,
            Composer composer,
            int changed
    ) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-511989831);
        int realChanged = changed;
        // Each parameter owns a 3-bit slot in changed: masks 6, 48 and 384 cover viewModel,
        // modifier and content. When the caller left a slot at 0 (unknown), the composer is asked,
        // and 4 (changed) or 2 (same) is recorded at that slot's scale.
        if ((changed & 6) == 0) {
            realChanged |= composerImpl.changedInstance(viewModel) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            realChanged |= composerImpl.changed(modifier) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            realChanged |= composerImpl.changedInstance(content) ? 256 : 128;
        }
        // 147 keeps bit 0 plus the low "same" bit of each slot. A result of 146 (2+16+128) means
        // all three parameters are known unchanged, so the body may be skipped.
        boolean shouldRecompose = (realChanged & 147) != 146;
        if (!Composers.shouldExecute(composerImpl, realChanged & 1, shouldRecompose)) {
            composerImpl.skipToGroupEnd();
        } else {
            // The compound key hash is folded to an int and later stored on the node as its
            // composite key hash.
            int intValue = Long.hashCode(composerImpl.getCompoundKeyHash());
            androidx.compose.runtime.CompositionContext currentCompositionLocalMap = androidx.compose.runtime.ComposablesKt.rememberCompositionContext(composerImpl, 0);
            Modifier resolvedModifier = UiState.materialize(composerImpl, modifier);
            CompositionLocalMap currentColorScheme = composerImpl.getCurrentCompositionLocalMap();
            Function0 currentComposerApplier = androidx.compose.ui.node.LayoutNode.Companion.getConstructor$ui_release();
            composerImpl.startReusableNode();
            // While inserting, a new LayoutNode is built from the constructor factory; otherwise
            // the existing node at this position is reused.
            if (composerImpl.getInserting()) {
                composerImpl.createNode(currentComposerApplier);
            } else {
                composerImpl.useNode();
            }
            // The node receives these values in this order: root state, composition context,
            // measure policy, local map, then the init block, modifier and key hash.
            NodeUpdater.set(composerImpl, viewModel, viewModel.getSetRoot$ui_release());
            NodeUpdater.set(composerImpl, currentCompositionLocalMap, viewModel.getSetCompositionContext$ui_release());
            NodeUpdater.set(composerImpl, content, viewModel.getSetMeasurePolicy$ui_release());
            NodeUpdater.set(composerImpl, currentColorScheme, NodeSetters.setLocalMap);
            NodeUpdater.init(composerImpl, NodeSetters.initBlock);
            NodeUpdater.set(composerImpl, resolvedModifier, NodeSetters.setModifier);
            NodeUpdater.set(composerImpl, intValue, NodeSetters.setCompositeKeyHash);
            composerImpl.endNode();
            // When skipping, an empty replace group keeps the group structure the same as in the
            // non-skipping branch.
            if (composerImpl.getSkipping()) {
                composerImpl.startReplaceGroup(-1259187287);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-1259245908);
                boolean stateChanged = composerImpl.changedInstance(viewModel);
                Object remembered = composerImpl.rememberedValue();
                // The side-effect lambda is rebuilt on first composition or when the state
                // instance changes; otherwise the remembered one is reused.
                if (stateChanged || remembered == ComposerEmpty.marker) {
                    remembered = new ForceRecomposeChildren(viewModel);
                    composerImpl.updateRememberedValue(remembered);
                }
                androidx.compose.runtime.EffectsKt.SideEffect((Function0) remembered, composerImpl, 0);
                composerImpl.endReplaceGroup();
            }
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart captures the caller's original changed bits, not realChanged.
            scope.updateScope(new LayoutRestartLambda(viewModel, modifier, content, changed, 2));
        }
    }

    public static final void composeLayoutWithDefaults(
            Modifier modifier,
            Function2 content,
            Composer composer,
            int changed,
            int defaults
    ) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-1298353104);
        int realChanged = changed;
        // Bit 0 of defaults means the modifier was omitted, so its slot is forced to 6 and no
        // change check is made.
        if ((defaults & 1) != 0) {
            realChanged |= 6;
        } else if ((changed & 6) == 0) {
            realChanged |= composerImpl.changed(modifier) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            realChanged |= composerImpl.changedInstance(content) ? 32 : 16;
        }
        // 19 keeps bit 0 and the "same" bits of both slots; 18 equals 2 + 16, meaning both are
        // known unchanged.
        boolean shouldRecompose = (realChanged & 19) != 18;
        if (!Composers.shouldExecute(composerImpl, realChanged & 1, shouldRecompose)) {
            composerImpl.skipToGroupEnd();
        } else {
            if ((defaults & 1) != 0) {
                modifier = BaseModifier.instance;
            }
            // Shifting by 3 moves modifier into bits 4–6 and content into bits 7–9, matching
            // composeLayout's layout; the mask 1008 keeps bits 4–9. For example, 18 becomes 144,
            // i.e. 16 + 128.
            int forwardedChanged = (realChanged << 3) & 1008;
            Object remembered = composerImpl.rememberedValue();
            // The state is created on first composition and reused on later recompositions at this
            // call site.
            if (remembered == ComposerEmpty.marker) {
                remembered = new SubcomposeLayoutState();
                composerImpl.updateRememberedValue(remembered);
            }
            composeLayout((SubcomposeLayoutState) remembered, modifier, content, composerImpl, forwardedChanged);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // Passing the original changed and defaults lets a restart apply the default modifier
            // again.
            scope.updateScope(new DefaultLayoutRestartLambda(modifier, content, changed, defaults));
        }
    }
}
