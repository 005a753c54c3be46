package unnamed

import android.content.Context
import fenbenor.me.services.OnboardingRecord

/**
 * Each owner's start story record, read from and written to the owner's onboarding record (the
 * OnboardingRepository that the first poll saves its answers to): the story shown first, the
 * adult story the user rejected, and the genres of the first poll.
 */
class OnboardingStores(val repository: OnboardingRepository) {

    /** The shown and rejected start stories of one owner. */
    class Record(val shownTextId: String?, val rejectedTextId: String?, val genres: List<String>?) {
        fun awaitsFirstStory(): Boolean = shownTextId == null

        /** The record as first poll answers; null until the poll's genres are stored. */
        fun firstPollAnswers(): Record? = if (genres == null) null else this
    }

    suspend fun record(owner: StoryOwner): Record? = repository.fetchRecord(owner)?.let { recordOf(it) }

    /** Stores shownTextId as the owner's first story in place of failedTextId; the rejection is cleared. */
    suspend fun recordShown(owner: StoryOwner, failedTextId: String?, shownTextId: String): Record =
        recordOf(repository.updateRecord(owner) { it.copy(selectedStoryTextId = shownTextId, rejectedAdultStoryTextId = null) })

    suspend fun recordRejected(owner: StoryOwner, rejectedTextId: String): Record =
        recordOf(repository.updateRecord(owner) { it.copy(rejectedAdultStoryTextId = rejectedTextId) })

    /** The poll's genres are its confirmed or sent answers', else those of the draft it saved. */
    fun recordOf(record: OnboardingRecord): Record {
        val answers = record.resolvedAnswers ?: record.submittedAnswers
        val genres = answers?.genreIds ?: record.draft.genreIds.ifEmpty { null }
        return Record(record.selectedStoryTextId, record.rejectedAdultStoryTextId, genres)
    }

    companion object {
        /** The application's onboarding repository, the one the first poll saves to. */
        @JvmStatic
        fun get(context: Context): OnboardingStores =
            OnboardingStores(OnboardingStoreCache.INSTANCE.getOrCreateStore(context.applicationContext))
    }
}
