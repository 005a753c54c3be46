// The layout node's constructor and setters, androidx.compose.ui.node.ComposeUiNode.Companion, under the names
// the screens use for them (NodeOps, UiNodeCompanion and UiNodeOps are the same class under other names). Java,
// because ComposeUiNode is published to compiled callers only.
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds the node's setter functions as static fields; the constructor is protected so that NodeOps
 * and NodeOperations can extend it and expose the same fields under their names, while their own
 * private constructors keep them from being instantiated.
 */
public class NodeSetters {
    protected NodeSetters() {}

    /**
     * COMPANION is the same companion object; both names reach one instance.
     */
    public static final ComposeUiNode.Companion companion = ComposeUiNode.Companion;
    public static final ComposeUiNode.Companion COMPANION = companion;
    /**
     * The companion's getter runs once, during class initialization, and each alias below copies
     * that one reference, so any two names compare identical. Static fields initialize in
     * declaration order, so an alias must stay below the field it copies.
     */
    public static final Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
    public static final Function0<ComposeUiNode> Constructor = constructor;
    public static final Function0<ComposeUiNode> CONSTRUCTOR = constructor;
    public static final Function0<ComposeUiNode> factory = constructor;
    public static final Function0<ComposeUiNode> nodeFactory = constructor;
    public static final Function0<ComposeUiNode> NODE_FACTORY = constructor;
    public static final Function0<ComposeUiNode> nodeConstructor = constructor;
    /**
     * Called with the node and the modifier chain to set on it. SetModifier and SET_MODIFIER share
     * this one function object.
     */
    public static final Function2<ComposeUiNode, Modifier, Unit> setModifier = ComposeUiNode.Companion.getSetModifier();
    public static final Function2<ComposeUiNode, Modifier, Unit> SetModifier = setModifier;
    public static final Function2<ComposeUiNode, Modifier, Unit> SET_MODIFIER = setModifier;
    /**
     * Takes the node and the measure policy that will measure and place its children; the three
     * aliases below hold the same function.
     */
    public static final Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2<ComposeUiNode, MeasurePolicy, Unit> SetMeasurePolicy = setMeasurePolicy;
    public static final Function2<ComposeUiNode, MeasurePolicy, Unit> SET_MEASURE_POLICY = setMeasurePolicy;
    public static final Function2<ComposeUiNode, MeasurePolicy, Unit> setPolicy = setMeasurePolicy;
    /**
     * Sets the composition locals resolved at the node's place in the composition; all six aliases
     * below point at this one function.
     */
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> setLocalMap = setLocals;
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> SetLocalMap = setLocals;
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> SET_LOCALS = setLocals;
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> SET_LOCAL_MAP = setLocals;
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> setResolvedLocals = setLocals;
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> setCompositionLocals = setLocals;
    /**
     * The key hash arrives boxed as an Integer because Function2 is generic; each of the four
     * aliases is this same setter.
     */
    public static final Function2<ComposeUiNode, Integer, Unit> setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2<ComposeUiNode, Integer, Unit> setKeyHash = setCompositeKeyHash;
    public static final Function2<ComposeUiNode, Integer, Unit> SetKeyHash = setCompositeKeyHash;
    public static final Function2<ComposeUiNode, Integer, Unit> SET_KEY_HASH = setCompositeKeyHash;
    public static final Function2<ComposeUiNode, Integer, Unit> applyKeyHash = setCompositeKeyHash;
    /** What the compiler's init and reuse steps run on a node: nothing beyond the setters above. */
    public static final Function1<ComposeUiNode, Unit> onNodeInit = node -> Unit.INSTANCE;
    /**
     * These aliases are the same lambda, which ignores its node and returns Unit.INSTANCE, the
     * value a Kotlin Function1 with a Unit result must return; none of the init, attach, reuse or
     * update names does any work.
     */
    public static final Function1<ComposeUiNode, Unit> ON_NODE_INIT = onNodeInit;
    public static final Function1<ComposeUiNode, Unit> onAttach = onNodeInit;
    public static final Function1<ComposeUiNode, Unit> onReuse = onNodeInit;
    public static final Function1<ComposeUiNode, Unit> applyPending = onNodeInit;
    public static final Function1<ComposeUiNode, Unit> NODE_UPDATE = onNodeInit;
    public static final Function1<ComposeUiNode, Unit> UPDATE_NODE = onNodeInit;
    public static final Function1<ComposeUiNode, Unit> initBlock = onNodeInit;
    public static final Function1<ComposeUiNode, Unit> applyOnAttach = onNodeInit;
    public static final Function1<ComposeUiNode, Unit> reuseCheck = onNodeInit;
}
