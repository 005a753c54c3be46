/*
 * Acts as a two-argument composable body whose kind picks one of two layouts; it takes the
 * Composer and an int of flags. Kind 0 keeps a StateCallback in the composer's slots, passes it to
 * ProfileAndSearchUtils.trackState and draws a content container from the state and style. Any
 * other kind lays out a top bar: an optional clickable navigation icon with a spacer, a weighted
 * title row and an end-aligned actions row, each row emitted as its own layout node. Each branch
 * casts the five value fields to different types, so the values passed in must match kind.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/**
 * Composable body selected by [kind]: 0 renders content bound to a state object,
 * any other value renders the top bar row with an optional navigation icon, a title and actions.
 */
public class TopBarComposable(
  @JvmField public val firstValue: Any?,
  @JvmField public val secondValue: Any?,
  @JvmField public val thirdValue: Any?,
  @JvmField public val fourthValue: Any?,
  @JvmField public val fifthValue: Any?,
  @JvmField public val kind: Int,
) : Function2<Any?, Any?, Any?> {
  override fun invoke(p1: Any?, p2: Any?): Any? {
    val empty = ComposerEmpty.instance
    return when (kind) {
      0 -> {
        val composer = p1 as Composer
        val flags = (p2 as Number).toInt()
        val controller = secondValue as ContentController
        val state = firstValue as ContentState
        // When the low two bits of flags are 0b10 and A() returns true, this branch runs only
        // composer.R() and draws nothing.
        if ((flags and 0b11) == 0b10 && (composer as ComposerImpl).A()) {
          composer.R()
        } else {
          val impl = composer as ComposerImpl
          val changed = impl.h(state) or impl.h(controller)
          val list = fourthValue as SnapshotStateList<*>
          // A new StateCallback is built and passed to i0 only when either h call returns true or
          // L() returns the empty marker; otherwise the object returned by L() is reused.
          var callback = impl.L()
          if (changed || callback === empty) {
            callback = StateCallback(list, state, controller, 9)
            impl.i0(callback)
          }
          ProfileAndSearchUtils.trackState(state, callback as (Any?) -> Unit, impl)
          UiDefaults.contentContainer(
            state,
            thirdValue as ContentStyle,
            ComposableLambdas.rememberLambda(-497631156, ComposableBlock(3, fifthValue as ContentSlot, state), impl),
            impl,
            384,
          )
        }
        Unit
      }
      else -> {
        val composer = p1 as Composer
        val flags = (p2 as Number).toInt()
        val contentFlags: Int = 6
        // Uses the same skip test as kind 0.
        if ((0b11 and flags) == 0b10 && (composer as ComposerImpl).A()) {
          composer.R()
        } else {
          val painter = firstValue as Painter?
          val impl = composer as ComposerImpl
          impl.X(-117548209)
          val baseModifier = BaseModifier.instance
          // Without a painter, neither the navigation icon nor the spacer with 32 end padding is
          // emitted.
          if (painter != null) {
            val onNavigationClick = fifthValue as () -> Unit
            val navigationModifier: Modifier = TestTags.testTag(baseModifier, "TopBar.navigation")
            impl.X(812069098)
            val remembered = impl.L()
            // Reuses the object returned by L() unless it is the empty marker; in that case a new
            // InteractionTracker is created.
            val interactionSource =
                (if (remembered === empty) InteractionTrackers.create(impl) else remembered) as InteractionTracker
            impl.p(false)
            IconKit.icon(
              painter,
              Clickables.clickable(navigationModifier, interactionSource, Ripples.ripple(6, false), false, null, onNavigationClick, 28),
              0L,
              impl,
              0,
              8,
            )
            impl.X(-943981937)
            impl.j(UiLocals.dimens)
            impl.p(false)
            Spacers.spacer(impl, Paddings.padding(baseModifier, 0.0f, 0.0f, 32.0f, 0.0f, 11))
          }
          impl.p(false)

          // Title row, weighted to take the remaining width.
          val titleModifier: Modifier = (secondValue as WeightScope).weight(baseModifier, 1.0f, true)
          val centerVertically = Alignments.centerVertically
          val title = thirdValue as ComposableContent
          val titlePolicy = RowPolicies.measurePolicy(Arrangements.start, centerVertically, impl, 48)
          val titleKeyHash = CompositeKeys.currentHash(impl)
          val titleLocals = impl.l()
          val titleNodeModifier = ModifierMaterializer.materialize(impl, titleModifier)
          val nodeConstructor = NodeFactory.nodeConstructor
          // Emits the title node in a fixed order. After b0, k(nodeConstructor) runs when S is
          // true and l0() runs otherwise. Then the measure policy, locals and modifier are set,
          // with the key hash set only when S is true or L() differs from it. The content is
          // invoked before p(true). The actions row repeats this order.
          impl.b0()
          if (impl.S) {
            impl.k(nodeConstructor)
          } else {
            impl.l0()
          }
          val setMeasurePolicy = NodeFactory.setMeasurePolicy
          NodeUpdater.set(impl, titlePolicy, setMeasurePolicy)
          val setLocals = NodeFactory.setLocals
          NodeUpdater.set(impl, titleLocals, setLocals)
          val setKeyHash = NodeFactory.setKeyHash
          if (impl.S || impl.L() != titleKeyHash) {
            KeyHashes.applyHash(titleKeyHash, impl, titleKeyHash, setKeyHash)
          }
          val setModifier = NodeFactory.setModifier
          NodeUpdater.set(impl, titleNodeModifier, setModifier)
          val rowScope = RowContentScope.instance
          // Both rows pass contentFlags 6 and the shared RowContentScope to their content.
          title.invoke(rowScope, impl, contentFlags)
          impl.p(true)

          // Actions row, spaced by 16 and aligned to the end.
          impl.X(-943981937)
          impl.j(UiLocals.dimens)
          impl.p(false)
          val end = Alignments.end
          val actionsArrangement = SpacedArrangement(16.0f, AlignmentAction(end, 8))
          val actions = fourthValue as ComposableContent
          val actionsPolicy = RowPolicies.measurePolicy(actionsArrangement, centerVertically, impl, 48)
          val actionsKeyHash = CompositeKeys.currentHash(impl)
          val actionsLocals = impl.l()
          // Unlike the title, the actions node gets the base modifier with no weight.
          val actionsNodeModifier = ModifierMaterializer.materialize(impl, baseModifier)
          impl.b0()
          if (impl.S) {
            impl.k(nodeConstructor)
          } else {
            impl.l0()
          }
          NodeUpdater.set(impl, actionsPolicy, setMeasurePolicy)
          NodeUpdater.set(impl, actionsLocals, setLocals)
          if (impl.S || impl.L() != actionsKeyHash) {
            KeyHashes.applyHash(actionsKeyHash, impl, actionsKeyHash, setKeyHash)
          }
          NodeUpdater.set(impl, actionsNodeModifier, setModifier)
          actions.invoke(rowScope, impl, contentFlags)
          impl.p(true)
        }
        Unit
      }
    }
  }
}
