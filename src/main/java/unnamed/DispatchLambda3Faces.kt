package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fenbenor.me.entities.Cover
import fenbenor.me.presentation.fragments.dialog.startpoll.FirstPollDraft
import io.branch.referral.Branch
import kotlin.jvm.internal.Ref

/*
 * What DispatchLambda3's app cases name (nothing constructs DispatchLambda3): the tree's classes under
 * the merged lambda's names, and the faces of another version's screens that its cases cast to
 * (interfaces with only the members called; nothing implements them).
 */

// Case 8: another version's reading-list cover row: texts, rating, read share and image.
interface ReadingCoverHolder {
    val binding: ReadingCoverViews
    val itemView: View
}

interface ReadingCoverViews {
    val titleView: TextView
    val descriptionView: TextView
    val ratingBar: View
    val progressView: View
    val coverImage: View
}

/** The reading progress of a story, as the user's "progress" object keeps it. */
object ReadingProgressParser {
    fun parse(json: org.json.JSONObject): CoverSize? = StoryProgressUtils.parseStoryProgress(json)

    /** The read share: whole episodes up to the current one, and the lines of the current one. */
    fun fraction(progress: CoverSize, episodeCount: Int, linesCount: Int): Float =
        StoryProgressUtils.progressFraction(progress, episodeCount, linesCount)
}

/** The story's lines, over all its episodes. */
val Cover.episodeData: Int get() = linesCount

val Cover.description: String? get() = subtitle

typealias ImageLoading = CoverImages

fun CoverImages.loadWithDefaults(view: android.widget.ImageView, url: String?, placeholder: Int, transformation: Any?, listener: Any?, mask: Int) =
    load(view, url, placeholder, transformation, listener, mask)

// Case 13: another version's story screen with its avatars switch.
interface AvatarsToggleHost {
    val avatarsHidden: ObservedField
    val preferences: Lazy<Any?>
    val gson: Lazy<Any?>

    fun hiddenStoryIds(): Set<String>
    fun storyId(): String
    fun storyViewModel(): StoryScreenModel

    interface StoryScreenModel {
        val storyState: ObservedField
    }
}

/** A field of that screen read for its value now. */
interface ObservedField {
    fun currentValue(): Any?
}

interface AvatarsDialogBinding {
    val avatarsList: RecyclerView
}

interface AvatarsAdapter {
    var items: List<*>?
    var avatarsEnabled: Boolean

    fun notifyDataSetChanged()
}

interface StoryState {
    val avatars: List<*>?
}

val SharedDataStore.sharedPreferences: android.content.SharedPreferences get() = prefs

// Case 14: another version's player screen: the label of its current track.
interface AudioTrack {
    fun id(): String
    fun title(): String?
    fun duration(): Long
}

/** A track's label: its title, or its id when it has none (guess: the label's form is not in the tree). */
class TrackLabel(val id: String, val title: String?, val duration: Long) {
    val label: String get() = title ?: id
}

// Case 21: a chat item's text (its children's texts joined with the separator), by its index in the content array.
typealias JsonItems = Logger3

// Case 23: another version's first poll, kept as steps keyed by poll.
interface FirstPollViewModel {
    val steps: PollSteps
}

interface PollSteps {
    fun findByKey(key: Any?): PollStep?
    fun replace(step: PollStep)
}

/** A poll's step: its key, the draft, its submission and whether it is saving. */
data class PollStep(val key: Any?, val draft: FirstPollDraft?, val submission: Any?, val isSaving: Boolean) {
    companion object {
        /** The compiled copy: each set bit of [mask] keeps that field of [step]. */
        fun copyWithDefaults(step: PollStep, key: Any?, draft: FirstPollDraft?, submission: Any?, isSaving: Boolean, mask: Int): PollStep =
            PollStep(
                if (mask and 1 != 0) step.key else key,
                if (mask and 2 != 0) step.draft else draft,
                if (mask and 4 != 0) step.submission else submission,
                if (mask and 8 != 0) step.isSaving else isSaving,
            )
    }
}

val FirstPollDraft.selectedOptions: List<String> get() = genreIds

fun FirstPollDraft.Companion.copyWithDefaults(draft: FirstPollDraft, ageIndex: Int, sexIndex: Int, genreIds: List<Any?>?, mask: Int): FirstPollDraft =
    copyOf(draft, ageIndex, sexIndex, genreIds, mask)

// Case 24: the other onboarding record's compiled copy (lost, as PollStoreRecord.copyRecord).
fun PollStoreRecord.Companion.copyWithDefaults(
    record: PollStoreRecord, a1: Any?, a2: Any?, a3: Any?, a4: Any?, a5: Any?, a6: Any?, a7: Any?, a8: Any?, mask: Int,
): PollStoreRecord = copyRecord(record, a1, a2, a3, a4, a5, a6, a7, a8 as Long?, null, null, null, mask)

// Case 27: the invite link a friends dialog shares.
/** Hands a made link (null when it failed) to [callback]. */
class ShortLinkListener(private val callback: (Any?) -> Any?) : Branch.BranchLinkCreateListener {
    override fun onLinkCreate(url: String?, error: io.branch.referral.BranchError?) {
        callback.invoke(url)
    }
}

/** Kind 19: keeps a made invite link in [link], which the invite button shares. */
class FragmentResultLambda(private val kind: Int, private val fragment: Any?, private val link: Ref.ObjectRef<String>) : (Any?) -> Any? {
    override fun invoke(url: Any?): Any? {
        if (url != null) link.element = url as String
        return Unit
    }
}

// Case 28: another version's store product and the purchase event it reports.
interface StoreProduct {
    val period: BillingPeriod
    val priceMicros: Long
    val currencyCode: String
    val productTitle: String?
}

typealias PlanPeriod = BillingPeriod

/**
 * A purchase's details, as AnalyticsTracker.trackPurchase sends them: the price, the currency, the product's
 * title and id, and "in_app" or "subscription" (the title and the kind go under the name and type keys).
 */
class PurchaseEvent(price: String, currency: String?, description: String?, sku: String, kind: String) :
    PurchaseAnalyticsEvent(kind == "subscription") {
    override val priceKey: String get() = value
    override val extraParamKey: String get() = name
    override val additionalParamKey: String get() = type

    init {
        params.put(priceKey, price)
        params.put(currencyKey, currency)
        params.put(extraParamKey, description)
        params.put(itemIdKey, sku)
        params.put(additionalParamKey, kind)
    }

    override fun eventName(): String = "Purchase"
}
