/*
 * Implements many unrelated two-argument callbacks in one Function2 class, choosing the body by
 * the tag fixed at construction and reading two captured values from arg1 and arg2. Most tags are
 * composable bodies: they cast p1 to a composer and p2 to an Int of flags, then either call a
 * screen composable or skip the group. Others return values: tag 1 returns a stored file path,
 * tags 3 and 24 return measurement results, and tag 22 returns grid column sizes and positions.
 * Tags 20 and 21 handle a result callback and stream events. Tag 3 builds a tag 4 instance at
 * measure time, so the two run as one path, and the two-argument constructor always builds tag 25.
 */
package unnamed

import android.os.BaseBundle
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Ref
import ru.evtatia.sdk.guiCompose.theme.style.ComposeStyle
import fenbenor.me.MainActivity
import fenbenor.me.R
import fenbenor.me.features.audio.AudioService
import fenbenor.me.offline.DownloadedStoryStorage
import fenbenor.me.presentation.fragments.designv2.account.PersonalAccountFragment
import fenbenor.me.presentation.prose.EndEpisodeFragmentParams

// Shared implementation of many two-argument callbacks; the tag selects which body runs.
class ComposeLambdaDispatcher(
   @JvmField val tag: Int,
   @JvmField val arg1: Any?,
   @JvmField val arg2: Any?
) : Function2<Any?, Any?, Any?> {

   /**
    * The argument order differs from the primary constructor: tag comes last, and the third Int is
    * accepted but dropped.
    */
   constructor(arg1: Any?, arg2: Any?, ignored: Int, tag: Int) : this(tag, arg1, arg2)

   /**
    * Fixes the tag at 25 and stores scope as arg1 and content as arg2, which is the order the tag
    * 25 branch reads them in.
    */
   constructor(content: ComposableProvider, scope: ItemScope) : this(25, scope, content)

   @Suppress("UNCHECKED_CAST")
   override fun invoke(p1: Any?, p2: Any?): Any? {
      // rememberedValue returns this marker for an empty slot, so comparing against it by identity
      // tells a first composition apart from a stored value.
      val sentinel = ComposerEmpty.instance
      // c and d are the captured values, and each branch casts them to the types its tag was built
      // with. A tag paired with the wrong arguments fails with ClassCastException at the cast.
      val d = arg2
      val c = arg1
      when (tag) {
         0 -> {
            c as ComposeStyle
            d as ComposableProvider
            p1 as Composer
            p2 as Int
            // The flags passed on come from a fixed constant through ComposeFlags.changed, not
            // from p2, which is only cast.
            ComposeHelpers.styledContent(c, d, p1, ComposeFlags.changed(57))
            return Unit
         }
         1 -> {
            c as AudioService
            d as String
            p1 as Int
            p2 as String
            // Returns the path that the offline storage holds for story d and the p2 string.
            return (c.offlineStorage.value as DownloadedStoryStorage).getStoryFilePath(d, p2)
         }
         2 -> {
            c as PlaybackEvent
            d as AuthBannerDialogFragment
            val composer = p1 as SlotComposer
            val flags = p2 as Int
            // Runs the body only when the composer decides from the low bits of flags that it
            // must. Otherwise skipToGroupEnd keeps the output of the last composition.
            if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
               val changed = composer.changedInstance(d)
               var remembered = composer.rememberedValue()
               // The click lambda is rebuilt only when d changes identity or the slot is still
               // empty, so BannerDialog receives the same instance across recompositions.
               if (changed || remembered === sentinel) {
                  remembered = ActionLambda(d, 7)
                  composer.updateRememberedValue(remembered)
               }

               BannerDialogs.BannerDialog(c, remembered as Function0<Unit>, composer, 0)
            } else {
               composer.skipToGroupEnd()
            }

            return Unit
         }
         3 -> {
            c as LayoutHost
            d as ScopedContent
            val measureScope = p1 as SubcomposeHost
            val constraints = p2 as PackedConstraints
            // The scope pairs the measure scope with the incoming constraints, so the content can
            // read the size it is measured under.
            val scope = BoxWithConstraintsScopeImpl(measureScope, constraints.value)
            val content = ComposeLambdaDispatcher(4, d, scope)
            // Subcomposes the wrapped content under the single slot id Unit, then lets c measure
            // the resulting measurables against the same constraints.
            return c.measureContent(
               measureScope,
               measureScope.subcompose(Unit, ComposableProvider(-431986394, content, true)),
               constraints.value
            )
         }
         4 -> {
            c as ScopedContent
            d as BoxWithConstraintsScopeImpl
            val composer = p1 as SlotComposer
            val flags = p2 as Int
            if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
               c.invoke(d, composer, 0)
            } else {
               composer.skipToGroupEnd()
            }

            return Unit
         }
         5 -> {
            c as Modifier
            d as Function1<Any?, Unit>
            p1 as Composer
            p2 as Int
            ZoomBoxes.ZoomBox(c, d, p1, ComposeFlags.changed(1))
            return Unit
         }
         6 -> {
            c as Ref.ObjectRef<*>
            d as StoryFragment
            val composer = p1 as SlotComposer
            val flags = p2 as Int
            if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
               // Reads the String held in the ref at the moment this runs, so a value assigned to
               // the ref after construction is the one shown.
               ReaderComposables.ReaderContent(c.element as String, d.getViewModel(), composer, 0)
            } else {
               composer.skipToGroupEnd()
            }

            return Unit
         }
         7 -> {
            c as String
            d as PlaybackViewModel
            p1 as Composer
            p2 as Int
            ReaderComposables.ReaderContent(c, d, p1, ComposeFlags.changed(1))
            return Unit
         }
         8 -> {
            c as EndEpisodeFragmentParams
            d as EndEpisodeCallbacks
            p1 as Composer
            p2 as Int
            ReaderComposables.EndEpisodeContent(c, d, p1, ComposeFlags.changed(1))
            return Unit
         }
         9 -> {
            c as StateHolder
            d as ValueState
            p1 as Composer
            p2 as Int
            ReaderScreens.Content(c, d, p1, ComposeFlags.changed(7))
            return Unit
         }
         10 -> {
            c as TypedFutures
            d as RenderModel
            p1 as Composer
            p2 as Int
            c.render(d, p1, ComposeFlags.changed(1))
            return Unit
         }
         11 -> {
            c as ScreenController
            d as ScreenState
            val composer = p1 as SlotComposer
            val flags = p2 as Int
            if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
               // Either captured value changing rebuilds the handler, because PairActionLambda
               // holds both of them.
               val changed = composer.changedInstance(c) or composer.changedInstance(d)
               var remembered = composer.rememberedValue()
               if (changed || remembered === sentinel) {
                  remembered = PairActionLambda(c, d, 2)
                  composer.updateRememberedValue(remembered)
               }

               val onClick = remembered as Function0<Unit>
               val modifier = UiHelpers.minSize(0.0f, 0.0f)
               CommonComposables.ActionButton(
                  onClick,
                  modifier,
                  false,
                  null,
                  ButtonStyles.colors(AppPalette.buttonBackground, AppPalette.buttonContent, 0L, composer, 12),
                  null,
                  null,
                  null,
                  ButtonContents.defaultContent,
                  composer,
                  805306416,
                  492
               )
            } else {
               composer.skipToGroupEnd()
            }

            return Unit
         }
         12 -> {
            c as ScreenState
            d as ComposableProvider
            p1 as Composer
            p2 as Int
            ScreenContainers.Container(c, d, p1, ComposeFlags.changed(49))
            return Unit
         }
         13 -> {
            c as ADRender
            d as WidgetViews
            p1 as Composer
            p2 as Int
            c.render(d, p1, ComposeFlags.changed(1))
            return Unit
         }
         14 -> {
            c as AdController
            d as Timestamp2
            p1 as Composer
            p2 as Int
            c.render(d, p1, ComposeFlags.changed(1))
            return Unit
         }
         15 -> {
            c as SourceState
            d as ContentParams
            val composer = p1 as SlotComposer
            val flags = p2 as Int
            if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
               val changed = composer.changed(c)
               var remembered = composer.rememberedValue()
               // The derived state is created once per c and reused on later recompositions
               // instead of being rebuilt each time.
               if (changed || remembered === sentinel) {
                  remembered = StateFactories.derivedState(ValueLambda(c, 4))
                  composer.updateRememberedValue(remembered)
               }

               DerivedContent.Content(d, (remembered as ValueState).value as DerivedValue, composer, 0)
            } else {
               composer.skipToGroupEnd()
            }

            return Unit
         }
         16 -> {
            c as ContentParams
            d as DerivedValue
            p1 as Composer
            p2 as Int
            DerivedContent.Content(c, d, p1, ComposeFlags.changed(1))
            return Unit
         }
         17 -> {
            c as List<*>
            d as Collection<*>
            p1 as Composer
            p2 as Int
            CommonComposables.ItemList(c, d, p1, ComposeFlags.changed(1))
            return Unit
         }
         18 -> {
            c as ProfileTab
            d as AuthPromptHost
            val composer = p1 as SlotComposer
            val flags = p2 as Int
            if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
               // Each rememberedValue call reads the next slot, so the two handlers occupy
               // consecutive slots and must be read in this order on every composition.
               val changedFirst = composer.changedInstance(d)
               var first = composer.rememberedValue()
               if (changedFirst || first === sentinel) {
                  first = AuthActionLambda(d, 0)
                  composer.updateRememberedValue(first)
               }

               val onFirst = first as Function0<Unit>
               val changedSecond = composer.changedInstance(d)
               var second = composer.rememberedValue()
               if (changedSecond || second === sentinel) {
                  second = AuthActionLambda(d, 1)
                  composer.updateRememberedValue(second)
               }

               AuthFlowUi.AuthButtons(c, onFirst, second as Function0<Unit>, composer, 0)
            } else {
               composer.skipToGroupEnd()
            }

            return Unit
         }
         19 -> {
            c as ProfileTab
            d as Function0<Unit>
            val composer = p1 as SlotComposer
            val flags = p2 as Int
            if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
               // Each branch opens a replaceable group with its own key, so the composer can tell
               // which branch ran last time when c switches. The shared endReplaceableGroup below
               // closes either group.
               if (c != ProfileTab.RequiredAfterGoogle) {
                  composer.startReplaceableGroup(1400912421)
                  val changed = composer.changed(d)
                  var remembered = composer.rememberedValue()
                  if (changed || remembered === sentinel) {
                     remembered = LambdaHolder(13, d)
                     composer.updateRememberedValue(remembered)
                  }

                  ErrorMessageFormatter.SecondaryButton(
                     remembered as Function0<Unit>,
                     null,
                     false,
                     null,
                     null,
                     AuthButtonContents.content,
                     composer,
                     1572864,
                     62
                  )
               } else {
                  // This is an empty group for the excluded tab, so no button is emitted.
                  composer.startReplaceableGroup(1392110126)
               }

               composer.endReplaceableGroup(false)
            } else {
               composer.skipToGroupEnd()
            }

            return Unit
         }
         20 -> {
            c as FriendsFragment
            d as Ref.ObjectRef<String?>
            p1 as String?
            p2 as RequestError?
            if (p2 == null && p1 != null) {
               val binding = c.binding
               binding.label.setText(p1)
               // Stores the shown value in the shared ref, so other code holding the ref sees it.
               d.element = p1
            } else {
               val activity: FragmentActivity? = c.activity
               // The error is shown only when the fragment is attached to a MainActivity.
               // Otherwise the failure produces no message.
               val mainActivity: MainActivity? = if (activity is MainActivity) activity else null
               if (mainActivity != null) {
                  val message = c.getString(R.string.error_something_went_wrong)
                  mainActivity.showError(message)
               }
            }

            return Unit
         }
         21 -> {
            c as StreamSubscriber
            d as RecordTable
            val index = p1 as Int
            // LoginComplete events are appended to the subscriber's ring list. MergeSubscription
            // and any type not tested here are ignored.
            if (p2 is LoginComplete) {
               (c.events as ObjectRingList).record(p2)
            } else if (p2 !is MergeSubscription) {
               if (p2 is ErrorEvent) {
                  // Both error kinds first remove the record at index from d. An ErrorEvent is
                  // then passed to onError, while a BackpressureError is released instead.
                  SlotRecords.recordRemoval(d, index, p2)
                  c.onError(p2)
               } else if (p2 is BackpressureError) {
                  SlotRecords.recordRemoval(d, index, p2)
                  p2.release()
               }
            }

            return Unit
         }
         22 -> {
            c as GridColumns
            d as GridArrangement
            val density = p1 as DensityScope
            val constraints = p2 as PackedConstraints
            // An unbounded width cannot be split into columns, so it is reported before any sizes
            // are computed.
            if (PackedConstraints.maxWidth(constraints.value) == Int.MAX_VALUE) {
               Checks.reportIllegalArgument("LazyVerticalGrid's width should be bound by parent.")
            }

            // Splits the width left after spacing evenly over the columns, the first ones taking the remainder.
            val width = PackedConstraints.maxWidth(constraints.value)
            val spacing = density.roundToPx(d.spacing())
            val count = c.count
            val available = width - (count - 1) * spacing
            // Example: width 1000, spacing 10 and 3 columns give available 980, baseSize 326 and
            // remainder 2, so the sizes are 327, 327 and 326.
            val baseSize = available / count
            val remainder = available % count
            val sizes = ArrayList<Int>(count)
            var column = 0

            while (column < count) {
               sizes.add((if (column < remainder) 1 else 0) + baseSize)
               column++
            }

            val sizeArray = sizes.toIntArray()
            val positions = IntArray(sizeArray.size)
            // The arrangement writes each column's offset into positions, laid out left to right
            // over the full width.
            d.arrange(density, width, sizeArray, Direction.Ltr, positions)
            // The sizes array and the positions array are returned together in one holder.
            return VariantHolder(0, sizeArray, positions)
         }
         23 -> {
            c as SuspendTaskLambda3
            d as LazyValueProvider
            val composer = p1 as SlotComposer
            val flags = p2 as Int
            if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
               val provider = c.itemProvider.invoke() as ItemProviderState
               // The cached index is tried first. It is kept only if it is still in range and the
               // provider's key at that index still equals d.key.
               var index = d.lastIndex
               val key = d.key
               if (index >= provider.itemCount() || provider.getKey(index) != key) {
                  // A moved item is found again by key and the cache is updated. If the key is
                  // gone, index becomes -1 and the cache keeps its old value. Example: a key
                  // cached at 5 that moved to 7 after two insertions above gives index 7 and
                  // lastIndex 7.
                  index = provider.indexOf(key)
                  if (index != -1) {
                     d.lastIndex = index
                  }
               }

               if (index != -1) {
                  // The present and absent cases use distinct group keys, which keeps the slot
                  // table consistent when the item appears or disappears.
                  composer.startReplaceableGroup(-1664741271)
                  CommonComposables.LazyItem(provider, c.scope, index, d.key, composer, 0)
                  composer.endReplaceableGroup(false)
               } else {
                  composer.startReplaceableGroup(-1664505826)
                  composer.endReplaceableGroup(false)
               }

               val changed = composer.changedInstance(d)
               var remembered = composer.rememberedValue()
               if (changed || remembered === sentinel) {
                  remembered = KeyedLambda(d, 6)
                  composer.updateRememberedValue(remembered)
               }

               // The effect is keyed on the item key, and its lambda is rebuilt only when d
               // changes identity.
               ProfileAndSearchUtils.keyedEffect(key, remembered as Function1<Any?, Any?>, composer)
            } else {
               composer.skipToGroupEnd()
            }

            return Unit
         }
         24 -> {
            c as SuspendTaskLambda3
            d as ItemMeasurer
            p1 as SubcomposeHost
            p2 as PackedConstraints
            // Measures with a ReferenceInvoker that pairs c with the subcompose host, passing the
            // raw packed constraints.
            return d.measure(ReferenceInvoker(c, p1), p2.value)
         }
         25 -> {
            d as ComposableProvider
            c as ItemScope
            val composer = p1 as SlotComposer
            val flags = p2 as Int
            if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
               d.invoke(c, composer, 0)
            } else {
               composer.skipToGroupEnd()
            }

            return Unit
         }
         26 -> {
            c as PanelState
            d as AuthFlowUi
            p1 as Composer
            p2 as Int
            Panels.Panel(c, d, p1, ComposeFlags.changed(7))
            return Unit
         }
         27 -> {
            c as ComposeEvent
            d as ComposableProvider
            p1 as Composer
            p2 as Int
            ComposeWidget.Widget(c, d, p1, ComposeFlags.changed(1))
            return Unit
         }
         28 -> {
            c as OfflinePaywallViewModel
            d as PaywallNavigator
            val composer = p1 as SlotComposer
            val flags = p2 as Int
            if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
               val arguments: BaseBundle? = c.arguments
               // Falls back to "ru" when there are no arguments or the stored language is null.
               var language = "ru"
               if (arguments != null) {
                  val stored = arguments.getString("currentLanguage", "ru")
                  if (stored != null) {
                     language = stored
                  }
               }

               // Both delegates capture d and c, so a change in either one rebuilds them. The two
               // delegates differ only in the Int they are built with.
               val changedFirst = composer.changedInstance(d) or composer.changedInstance(c)
               var first = composer.rememberedValue()
               if (changedFirst || first === sentinel) {
                  first = OfflinePaywallDelegate(d, c, 0)
                  composer.updateRememberedValue(first)
               }

               val onFirst = first as Function0<Unit>
               val changedSecond = composer.changedInstance(d) or composer.changedInstance(c)
               var second = composer.rememberedValue()
               if (changedSecond || second === sentinel) {
                  second = OfflinePaywallDelegate(d, c, 1)
                  composer.updateRememberedValue(second)
               }

               OfflinePaywallKt.OfflinePaywallScreen(language, onFirst, second as Function0<Unit>, composer, 0)
            } else {
               composer.skipToGroupEnd()
            }

            return Unit
         }
         else -> {
            // Any tag outside 0 to 28 lands here, so a wrong tag surfaces as a cast failure rather
            // than as a missing branch.
            c as PersonalAccountFragment
            d as StateHolder
            p1 as Composer
            p2 as Int
            c.renderContent(d, p1, ComposeFlags.changed(7))
            return Unit
         }
      }
   }
}
