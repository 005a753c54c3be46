// The steps the Compose compiler inlines into a Layout call, under the name the screens give them: the node's
// measure policy and locals are set through androidx.compose.runtime.Updater (see unnamed.Updaters) and the key
// hash setter, ComposeUiNode.Companion.getSetCompositeKeyHash(), is handed back for the key hash step.
// ComposeSupport is this class under another name.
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
}
