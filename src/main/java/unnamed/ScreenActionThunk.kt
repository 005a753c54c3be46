/*
 * Bundles many small screen actions into one no-argument callable. invoke switches on kind and
 * casts target to the type that case expects. It then either returns a value, such as a lookup, a
 * new key or state object or an iterator, or performs a side effect and returns Unit. Kinds 0 to
 * 28 each have their own case, and every other value falls into the final effect branch. A target
 * of the wrong type throws ClassCastException, and a null target fails the cast in every kind
 * except 11.
 */
package unnamed

import android.app.Activity
import android.content.ContextWrapper
import android.os.Build
import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import java.util.Objects
import coil.request.ImageRequest
import fenbenor.me.Events.AlarmReceived
import fenbenor.me.entities.Section
import fenbenor.me.framework.CatalogRepository
import fenbenor.me.services.AccountSession

class ScreenActionThunk(
    val target: Any?,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Kind 0 calls getLastCommentsDates twice, once for the log line and once for the
                // copy. The result is a new mutable list, so callers can change it without
                // changing the list the store returned.
                val commentsStore = (target as CommentsDatesHolder).datesStore
                AppLogger.log("Comments", "get lastCommentsDates from " + commentsStore.getLastCommentsDates())
                return (commentsStore.getLastCommentsDates() as Collection<*>).toMutableList()
            }
            1 -> {
                (target as DiDialogFragment).dismiss()
                return Unit
            }
            2 -> {
                return (target as AlarmReceived).context
            }
            3 -> {
                return (target as ValueProducer).produce()
            }
            4 -> {
                // Kinds 4 and 14 both return a fresh iterator, over an array in one case and an
                // Iterable in the other.
                return (target as Array<*>).iterator()
            }
            5 -> {
                return ((target as ChapterLoader).imageRequestHolder as MutableValueHolder).value as ImageRequest
            }
            6 -> {
                val helper = target as AudioFocusHelper
                // Kind 6 needs API 26 (O) or later; below that it reports through LogHolder.Log2
                // and returns null.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AudioFocusRequestHolder(helper)
                } else {
                    LogHolder.Log2.report("audioFocusRequestHolder initialized before API 26")
                    null
                }
            }
            7 -> {
                val dialog = target as AuthBannerDialogFragment
                // A DialogFragment dismissed after its state is saved throws
                // IllegalStateException, so the dismiss is skipped in that case.
                if (!dialog.isStateSaved) {
                    dialog.dismiss()
                }
                return Unit
            }
            8 -> {
                // Kinds 8 and 10 return target itself, checked only by the cast.
                return target as ProvidedComponent
            }
            9 -> {
                return CopiedStateHolder.from(target as CopiedStateHolder)
            }
            10 -> {
                return target as RectWrapper
            }
            11 -> {
                // Kind 11 uses the given catalog. When target is null it gets one from
                // AccountSession.di with a key built from CatalogProvider, and requireNonNull
                // throws if dkf.c returns null.
                var provider = target as Catalog?
                if (provider == null) {
                    provider = dl2.w(AccountSession.di)
                        .Instance(hv6(Objects.requireNonNull(dkf.c(CatalogProviderType(0).a)), CatalogProvider::class.java), null) as Catalog
                }
                return provider
            }
            12 -> {
                val loader = target as PageLoader
                // Kind 12 takes the total of the section whose id equals loader.id, or 0 when the
                // list is null or no section matches. For example, sections 3 and 7, where section
                // 7 totals 40, with loader.id 7 give SectionPage(loader, 40).
                val list = ((loader.coverLoader.value as Catalog) as CatalogRepository).sectionsHolder.current() as List<*>?
                val total = (list?.firstOrNull({ `it` ->
                    val section = (`it` as Section)
                    section.id == loader.id
                }) as Section?)?.total ?: 0

                return SectionPage(loader, total)
            }
            13 -> {
                // requireActivity throws IllegalStateException when the fragment is not attached.
                return (target as Fragment).requireActivity()
            }
            14 -> {
                return (target as Iterable<*>).iterator()
            }
            15 -> {
                val activity = target as Activity
                activity.onBackPressed()
                return Unit
            }
            16 -> {
                // The comments screen's view model, as FragmentValueFactory (this case under that name) looks it up.
                return FragmentValueFactory(target as CommentsFragment, 16).invoke()
            }
            17 -> {
                return (target as DatabaseOpener).open(":memory:")
            }
            18 -> {
                val wrapper = target as ContextWrapper
                // The same wrapper is passed as both arguments to closestDI.
                return org.kodein.di.android.closestDI(wrapper, wrapper)
            }
            19 -> {
                return (target as TextFieldStateHolder).getLayoutResult()
            }
            20 -> {
                val orientation = target as Orientation
                return OrientedState(orientation, 0.0f)
            }
            21 -> {
                (target as ClearableHolder).held = null
                return Unit
            }
            22 -> {
                (target as Group).setVisibility(View.VISIBLE)
                return Unit
            }
            23 -> {
                // The cover's view model, made for the fragment and its story id (CoverScreenJoins).
                return (target as CoverFragment).requireViewModel()
            }
            24 -> {
                val holder = target as InstanceHolder
                return holder.instance
            }
            25 -> {
                (target as ClosableHandle).close()
                return Unit
            }
            26 -> {
                val fragment = target as FullScreenVideoFragment
                val episodeId = fragment.episodeId
                val storyId = fragment.storyId

                // Kind 26: a non-null episodeId gives an EpisodeVideoKey for story and episode,
                // and a null one gives a StoryVideoKey for the story alone.
                return if (episodeId != null) EpisodeVideoKey(storyId, episodeId) else StoryVideoKey(storyId)
            }
            27 -> {
                val fragment = target as DevSettingsFragment
                // Kind 27 mirrors two preferences onto buttons. "base" checks the Base button,
                // "test" checks the Test button, and any other value, a missing key included,
                // checks None. binding!! throws if the binding has already been cleared.
                val episodeProgressValue = fragment.settings().preferences.getString("episodeProgressEnabled", null)
                if (episodeProgressValue == "base") {
                    val binding = fragment.binding!!
                    binding.episodeProgressBase.setChecked(true)
                } else {
                    val areEqual = episodeProgressValue == "test"
                    val binding = fragment.binding!!
                    if (areEqual) {
                        binding.episodeProgressTest.setChecked(true)
                    } else {
                        binding.episodeProgressNone.setChecked(true)
                    }
                }
                // nativeAdsInCatalog follows the same three-way rule.
                val nativeAdsValue = fragment.settings().preferences.getString("nativeAdsInCatalog", null)
                if (nativeAdsValue == "base") {
                    val binding = fragment.binding!!
                    binding.nativeAdsBase.setChecked(true)
                } else {
                    val areEqual = nativeAdsValue == "test"
                    val binding = fragment.binding!!
                    if (areEqual) {
                        binding.nativeAdsTest.setChecked(true)
                    } else {
                        binding.nativeAdsNone.setChecked(true)
                    }
                }
                return Unit
            }
            28 -> {
                // Kind 28 applies toInt before dividing, so if percent holds 57.9 it becomes 57
                // and then 0.57f.
                return (target as ProgressValue).percent.toInt() / 100.0f
            }
            else -> {
                // For any other kind, no effect gives EffectDefaults.NONE. With an effect, API 31
                // (S) or later builds one from state.source through Api31Effects, and older
                // versions get EffectDefaults.LEGACY.
                val state = target as EffectState
                return if (state.effect != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) Api31Effects.create(state.source) else EffectDefaults.LEGACY
                } else {
                    EffectDefaults.NONE
                }
            }
        }
    }
}
