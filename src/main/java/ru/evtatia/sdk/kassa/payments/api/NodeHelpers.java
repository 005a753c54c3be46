// The steps the Compose compiler inlines into a Layout call, under the name the screens give them: the node's
// measure policy and locals are set through androidx.compose.runtime.Updater (see unnamed.Updaters) and the key
// hash setter, ComposeUiNode.Companion.getSetCompositeKeyHash(), is handed back for the key hash step.
// ComposeSupport and ComposeHelpers are this class under other names.
package ru.evtatia.sdk.kassa.payments.api;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;
import unnamed.NodeSetters;
import unnamed.Updaters;

public class NodeHelpers {
    protected NodeHelpers() {}

    public static Function2<ComposeUiNode, Integer, kotlin.Unit> setPolicyAndLocals(
            Object nodeCompanion, Composer composer, MeasurePolicy measurePolicy, Composer localsComposer,
            CompositionLocalMap localMap) {
        Updaters.set(composer, measurePolicy, NodeSetters.setMeasurePolicy);
        Updaters.set(localsComposer, localMap, NodeSetters.setLocals);
        return NodeSetters.setCompositeKeyHash;
    }

    public static Function2<ComposeUiNode, Integer, kotlin.Unit> applyLayoutState(
            Object nodeCompanion, Composer composer, MeasurePolicy measurePolicy, Composer localsComposer,
            CompositionLocalMap localMap) {
        return setPolicyAndLocals(nodeCompanion, composer, measurePolicy, localsComposer, localMap);
    }

    @SuppressWarnings("rawtypes")
    public static void applyCompositeKeyHash(int keyHash, Composer composer, int value, Function2 setter) {
        updateKeyHash(keyHash, composer, value, setter);
    }

    /** The key hash step, checked here, then the node's attach step (see unnamed.Updaters.init). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void setKeyHashAndAttach(int keyHash, Composer composer, Function2 setter, Composer attachComposer,
            kotlin.jvm.functions.Function1 onAttach) {
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), keyHash)) {
            updateKeyHash(keyHash, composer, keyHash, setter);
        }
        Updaters.init(attachComposer, onAttach);
    }

    /** updateKeyHash with the arguments in another order. */
    @SuppressWarnings("rawtypes")
    public static void applyKeyHash(int keyHash, int value, Function2 setter, Composer composer) {
        updateKeyHash(keyHash, composer, value, setter);
    }

    /** Writes a changed key hash: the caller has checked that it is new or differs from the remembered one. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void updateKeyHash(int keyHash, Composer composer, int value, Function2 setter) {
        composer.updateRememberedValue(keyHash);
        composer.apply(value, setter);
    }

    /** The confirmation help's body: the built ConfirmationHelpScreen's content (title, text, help button). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void confirmationHelpContent(
            ru.evtatia.sdk.auth.confirmationHelp.presentation.ConfirmationHelpUiState.Content state,
            kotlin.jvm.functions.Function0 onHelpClick, Composer composer, int changed) {
        ru.evtatia.sdk.auth.confirmationHelp.presentation.ConfirmationHelpScreenComposables.ContentState(state, onHelpClick,
                composer, 0);
    }
}
