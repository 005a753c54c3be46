// androidx.compose.runtime.Updater's set/update/init/reconcile, written on the public Composer members they use
// (Updater's own constructor is internal to the runtime; NodeUpdates and NodeUpdater are this class under other
// names). The node type stays open: the layout node's type is published to compiled callers only.
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class Updaters {
    /**
     * The constructor is protected rather than private so that the subclass Updater can extend
     * this class.
     */
    protected Updaters() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void set(Composer composer, Object value, Function2 block) {
        // While inserting, the value is always remembered and block is applied. Otherwise both
        // happen only when the value differs from the remembered one by Objects.equals, so an
        // equal value, two nulls included, makes no node call.
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void update(Composer composer, Object value, Function2 block) {
        // inserting is read once, before updateRememberedValue changes the slot.
        boolean inserting = composer.getInserting();
        if (inserting || !java.util.Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            // On insertion the value is only remembered and block does not run. On a later change
            // it runs with the new value.
            if (!inserting) composer.apply(value, block);
        }
    }

    @SuppressWarnings("rawtypes")
    public static void init(Composer composer, Function1 block) {
        // block runs only while the composer is inserting, meaning only when the node is first
        // created.
        if (composer.getInserting()) reconcile(composer, block);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void reconcile(Composer composer, Function1 block) {
        // Composer.apply takes a value and a Function2, so the one-argument block is wrapped to
        // ignore a Unit value. No remembered value is checked, so it runs on every call.
        composer.apply(Unit.INSTANCE, (Function2<Object, Unit, Unit>) (node, unit) -> {
            block.invoke(node);
            return Unit.INSTANCE;
        });
    }

    /**
     * check, applyAttach, apply, run, runAction and the Function1 update all delegate to reconcile
     * unchanged.
     */
    @SuppressWarnings("rawtypes")
    public static void check(Composer composer, Function1 block) {
        reconcile(composer, block);
    }

    @SuppressWarnings("rawtypes")
    public static void applyAttach(Composer composer, Function1 block) {
        reconcile(composer, block);
    }

    @SuppressWarnings("rawtypes")
    public static void apply(Composer composer, Function1 block) {
        reconcile(composer, block);
    }

    @SuppressWarnings("rawtypes")
    public static void run(Composer composer, Function1 block) {
        reconcile(composer, block);
    }

    @SuppressWarnings("rawtypes")
    public static void runAction(Composer composer, Function1 block) {
        reconcile(composer, block);
    }

    /**
     * This overload is chosen for a Function1 block, and unlike the Function2 update it runs on
     * every call.
     */
    @SuppressWarnings("rawtypes")
    public static void update(Composer composer, Function1 block) {
        reconcile(composer, block);
    }
}
