/*
 * Renders an ad banner by embedding an Android view inside a restartable composer group. A
 * remembered factory, called with the current scope, builds a LazyInjection from which adManager
 * is read. A remembered ContextFunction then creates the view, and an AdViewUpdate that captures
 * the context, adManager and isVisible updates it. Each rememberedValue call takes no key, so the
 * value it returns depends on the order of the calls, and that order must stay the same on every
 * run.
 */
package unnamed

import android.content.Context
import androidx.compose.ui.platform.LocalContext
import kotlin.jvm.internal.SpreadBuilder

abstract class AdBannerHolder {
  companion object {
    /**
     * Holds the metadata for the local adManager property, which is passed to getValue when
     * adManager is read from the injection.
     */
    @JvmField
    val properties: Array<DelegatedProperty> = arrayOf(
      ReflectionFactory.localProperty(AdBannerHolder::class.java, "adManager", "<v#0>", 1)
    )

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun AdBanner(
      isVisible: Boolean,
      composer: ComposerHandle,
      changed: Int
    ): Unit {
      val composerImpl = composer as ComposerHandleImpl
      composerImpl.startRestartGroup(-1094690024)
      // The body runs only when shouldExecute accepts the low bits of changed; otherwise the whole
      // group is skipped.
      if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
        val keys = arrayOf<Any?>(null)
        val keyChanged = composerImpl.changedInstance(null)
        var factory = composerImpl.rememberedValue()
        val empty = ComposerSlots.EMPTY
        // The factory is built only on the first run, when the slot is still EMPTY, or when the
        // null key is reported as changed.
        if (keyChanged || factory === empty) {
          factory = InjectionFactory(12)
          composerImpl.updateRememberedValue(factory)
        }
        val function = factory as (Any?) -> Any?
        composerImpl.startReplaceGroup(-2010461245)
        val scope = ScopeLocals.currentScope(composerImpl)
        val currentFunction = androidx.compose.runtime.e.f(function, composerImpl)
        // Remember keys are the given keys followed by the current scope
        val builder: SpreadBuilder = SpreadSupport.spreadBuilder(2, keys)
        val allKeys = builder.toArray(arrayOfNulls<Any>(SpreadSupport.appendAndCount(scope, builder)))
        var anyChanged = false
        // The non-short-circuit or makes changed run for every key, so each key's slot is checked
        // and updated on every run, even after an earlier key has changed.
        for (key in allKeys) {
          anyChanged = anyChanged or composerImpl.changed(key)
        }
        var holder = composerImpl.rememberedValue()
        // The injection is rebuilt by calling the factory's current value with the scope whenever
        // any key changes.
        if (anyChanged || holder === empty) {
          holder = LazyInjection((currentFunction.value as (Any?) -> Any?).invoke(scope) as InjectionResult)
          composerImpl.updateRememberedValue(holder)
        }
        val injection = holder as LazyInjection
        composerImpl.endGroup(false)
        val adManager = injection.getValue(null, properties[0])
        val context = composerImpl.consume(LocalContext) as Context
        var viewFactory = composerImpl.rememberedValue()
        // The view factory has no keys, so it is created once and then reused.
        if (viewFactory === empty) {
          viewFactory = ContextFunction(3)
          composerImpl.updateRememberedValue(viewFactory)
        }
        val factoryFunction = viewFactory as (Any?) -> Any?
        val modifier = ModifierSizing.fill(ModifierSizing.base, 3)
        // The update callback is rebuilt when the context, adManager instance or visibility changes.
        val updateChanged = composerImpl.changedInstance(context) or composerImpl.changedInstance(adManager) or composerImpl.changed(isVisible)
        var update = composerImpl.rememberedValue()
        if (updateChanged || update === empty) {
          update = AdViewUpdate(context, adManager, isVisible, 0)
          composerImpl.updateRememberedValue(update)
        }
        AndroidViewHost.embed(factoryFunction, modifier, update as (Any?) -> Any?, composerImpl, 54, 0)
      } else {
        composerImpl.skipToGroupEnd()
      }
      val restartScope = composerImpl.endRestartGroup()
      // endRestartGroup may return null; in that case no restart block is attached.
      if (restartScope != null) {
        restartScope.block = AdBannerRestart(isVisible, changed, 0)
      }
    }
  }
}
