/*
 * Compose content lambda for a paywall screen. On each run it reads a stored countdown end time
 * from SharedDataStore preferences and shows PaywallTimer only while time remains, then draws
 * PaywallBackground. Next it emits a padded column holding one row with a PaywallOfferCard for
 * each SubscriptionPlan in the view model's loading state. Last, while isProcessing is true, it
 * emits a full-size box with a progress indicator. Layout nodes are emitted by hand, so every
 * start call must be matched by its end call in the same order.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import kotlin.Lazy;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.layout.MeasurePolicy;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PaywallTimerComposable implements ComposeRenderer {
    public final PaymentViewModel state;
    public final long backgroundColor;
    public final Function0 onTimeout;
    public final Lazy settings;
    public final Function0 onItemClick;

    public PaywallTimerComposable(Function0 onTimeout, long backgroundColor, Lazy settings, PaymentViewModel state, Function0 onItemClick) {
        this.onTimeout = onTimeout;
        this.backgroundColor = backgroundColor;
        this.settings = settings;
        this.state = state;
        this.onItemClick = onItemClick;
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3) {
        Composer composer;

        composer = (Composer) o2;
        final int changed = (Integer) o3;

        // When this check fails, skipToGroupEnd reuses the previous output and nothing below runs,
        // including the preference read.
        if (Composers.shouldExecute(composer, changed & 1, (changed & 17) != 16)) {

            // With no stored value the default of 0 makes remaining negative, so the timer is
            // hidden. An end time 60000 ms ahead of now gives remaining = 60000, and the timer is
            // shown. remaining is computed only when this lambda runs.
            final long countdownEnd = ((SharedDataStore) settings.getValue()).prefs.getLong("paywallTimerValue", 0L);
            final long remaining = countdownEnd - System.currentTimeMillis();
            if (remaining > 0) {

                // Each branch opens a replace group with its own key, even the empty branch. The
                // single endReplaceGroup below therefore always closes a group, and the composer
                // can tell which branch was shown last time.
                composer.startReplaceGroup(1206710468);
                PaywallScreens.PaywallTimer(remaining, onTimeout, composer, 0);

            } else {
                composer.startReplaceGroup(1197270410);
            }

            composer.endReplaceGroup();
            PaywallScreens.PaywallBackground(null, composer, 48);
            // Column modifier chain: fill, then the given background color, then padding(16, 24,
            // 16, 16).
            Modifier modifier1 = SizeModifiers.fill(BaseModifier.root, 3);
            Modifier modifier2 = BackgroundModifiers.background(modifier1, backgroundColor, pg7.f);
            modifier1 = Paddings.padding(modifier2, 16, 24, 16, 16);

            final MeasurePolicy measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.columnArrangement, Alignment.Companion.getStart(), composer, 0);
            final int keyHash = Long.hashCode(composer.getCompoundKeyHash());
            final CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            modifier2 = ModifierMaterializer.materialize(composer, modifier1);
            final Function0 factory = UiNodeCompanion.factory;
            composer.startReusableNode();
            // On first composition the node is created from the factory; on recomposition the
            // existing node is reused. The Updater calls then refresh its measure policy, locals,
            // key hash and modifier.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updater.set(composer, measurePolicy, UiNodeCompanion.setMeasurePolicy);
            Updater.set(composer, localMap, UiNodeCompanion.setLocalMap);
            Updater.set(composer, keyHash, UiNodeCompanion.setKeyHash);
            Updater.apply(composer, UiNodeCompanion.applyOnAttach);
            Updater.set(composer, modifier2, UiNodeCompanion.setModifier);
            // Wraps the row loop in one group so the varying number of plans stays inside it.
            composer.startReplaceGroup(1847691571);
            final PaymentViewModel state = this.state;

            // One row per receipt entry
            for (final SubscriptionPlan items : (List<SubscriptionPlan>) ((MutableState) state.getLoadingState()).getValue()) {

                final Modifier rowModifier = k2h.N(SizeModifiers.base, 0.0F, 0.0F, 0.0F, 16, 7);
                final MeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.rowArrangement, Alignment.Companion.getTop(), composer, 48);
                final int rowKeyHash = Long.hashCode(composer.getCompoundKeyHash());
                final CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                final Modifier modifier = ModifierMaterializer.materialize(composer, rowModifier);
                final Function0 rowFactory = UiNodeCompanion.factory;
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(rowFactory);
                } else {
                    composer.useNode();
                }
                Updater.set(composer, rowPolicy, UiNodeCompanion.setMeasurePolicy);
                Updater.set(composer, rowLocalMap, UiNodeCompanion.setLocalMap);
                Updater.set(composer, rowKeyHash, UiNodeCompanion.setKeyHash);
                Updater.apply(composer, UiNodeCompanion.applyOnAttach);
                Updater.set(composer, modifier, UiNodeCompanion.setModifier);
                // Each card receives the plan, the view model and the click callback; endNode then
                // closes the row node opened above.
                PaywallScreens.PaywallOfferCard(items, state, onItemClick, composer, 0);
                composer.endNode();
            }

            composer.endReplaceGroup();
            // Progress overlay while loading
            if (((Boolean) ((MutableState) state.isProcessing()).getValue()).booleanValue()) {

                composer.startReplaceGroup(1444534540);
                final Modifier boxModifier = SizeModifiers.fillMaxSize(SizeModifiers.base, 1.0F);
                final MeasurePolicy boxPolicy = BoxPolicies.boxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                final int boxKeyHash = Long.hashCode(composer.getCompoundKeyHash());
                final CompositionLocalMap boxLocalMap = composer.getCurrentCompositionLocalMap();
                final Modifier modifier3 = ModifierMaterializer.materialize(composer, boxModifier);
                final Function0 boxFactory = UiNodeCompanion.factory;
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(boxFactory);
                } else {
                    composer.useNode();
                }
                Updater.set(composer, boxPolicy, UiNodeCompanion.setMeasurePolicy);
                Updater.set(composer, boxLocalMap, UiNodeCompanion.setLocalMap);
                Updater.set(composer, boxKeyHash, UiNodeCompanion.setKeyHash);
                Updater.apply(composer, UiNodeCompanion.applyOnAttach);
                Updater.set(composer, modifier3, UiNodeCompanion.setModifier);
                ProgressIndicators.show(null, 0L, 0.0F, 0L, 0, 0.0F, composer, 0, 63);
                composer.endNode();

            } else {
                composer.startReplaceGroup(1433988340);
            }

            composer.endReplaceGroup();
            // Closes the column node, pairing with the startReusableNode before the row loop.
            composer.endNode();

        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;

    }
}
