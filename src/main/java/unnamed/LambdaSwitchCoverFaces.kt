package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fenbenor.me.entities.Cover

/*
 * What LambdaSwitch's cases 8, 13 and 14 name (nothing constructs those cases; they are another
 * version's cover screens, the twins of DispatchLambda3's 8, 13 and 14): the faces of that version's
 * classes, which LambdaSwitch imports under the names it gives them (CoverBinder, CoverFragment,
 * CoverItemBinding, CharacterAdapter, CoverViewModel, Source, Story, MarkerInfo). Nothing in the tree
 * implements them; the tree's classes of those names are other screens'.
 */

// Case 8: a reading-list cover row (texts, rating, read share and image), as DispatchLambda3's ReadingCoverHolder.
interface CoverRowHolder {
    val binding: CoverRowViews
    val itemView: View
}

interface CoverRowViews {
    val titleText: TextView
    val subtitleText: TextView
    val ratingBar: View
    val progressBar: View
    val coverImage: View
}

/** The episodes read (the stored progress's episode), as DispatchLambda3's case 8 reads it (`progressLimit`). */
fun CoverSize.readEpisodes(): Int = progressLimit()

/** The story's lines over all its episodes (DispatchLambda3's `episodeData`). */
val Cover.episodeLengths: Int get() = linesCount

/** A value of that version's screens, read now. */
interface CurrentValue {
    fun current(): Any?
}

// Case 13: the story screen's avatars switch, as DispatchLambda3's AvatarsToggleHost.
interface AvatarsCoverScreen {
    val avatarsHidden: CurrentValue
    val preferences: Lazy<Any?>
    val gson: Lazy<Any?>

    fun getAvatarsOffStories(): Set<String>

    fun getStoryId(): String

    fun viewModel(): StateDataHolder
}

interface StateDataHolder {
    val stateData: CurrentValue
}

interface CharactersBinding {
    val charactersList: RecyclerView
}

interface CharactersAdapter {
    var charactersWithAvatarStatus: Any?
    var isNoClicks: Boolean

    fun notifyDataSetChanged()
}

// Case 14: the story screen's marked item (the current item of its selected source).
interface MarkerSourceModel {
    val selectedSource: CurrentValue
}

interface SelectedSource {
    val currentItem: Any?
}

object SourceUtils {
    fun currentItem(source: SelectedSource): Any? = source.currentItem
}

interface MarkedItem {
    fun id(): String

    fun episodeId(): String?

    fun position(): Long
}

/** An item's marker; its key is the item's id (guess: the key's form is not in the tree). */
class StoryMarker(val id: String, val episodeId: String?, val position: Long) {
    val key: String get() = id
}
