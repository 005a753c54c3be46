// androidx.compose.runtime.Updater's set/update/init/reconcile, written on the public Composer members they use
// (Updater's own constructor is internal to the runtime). The node type stays open: the layout node's type
// (ComposeUiNode) is published to compiled callers only.
@file:Suppress("UNCHECKED_CAST")

package unnamed

import androidx.compose.runtime.Composer

object Updaters {
    @JvmStatic fun set(composer: Composer, value: Any?, block: Function2<*, *, *>) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, block as Any?.(Any?) -> Unit)
        }
    }

    @JvmStatic fun update(composer: Composer, value: Any?, block: Function2<*, *, *>) {
        val inserting = composer.inserting
        if (inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            if (!inserting) composer.apply(value, block as Any?.(Any?) -> Unit)
        }
    }

    @JvmStatic fun init(composer: Composer, block: Function1<*, *>) {
        if (composer.inserting) reconcile(composer, block)
    }

    @JvmStatic fun reconcile(composer: Composer, block: Function1<*, *>) {
        val action = block as Any?.() -> Unit
        composer.apply<Unit, Any?>(Unit) { action() }
    }

    @JvmStatic fun check(composer: Composer, block: Function1<*, *>) = reconcile(composer, block)

    @JvmStatic fun update(composer: Composer, block: Function1<*, *>) = reconcile(composer, block)
}

typealias NodeUpdates = Updaters
typealias NodeUpdater = Updaters
