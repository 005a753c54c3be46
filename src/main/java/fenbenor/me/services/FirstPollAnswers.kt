/*
 * Holds serializable first-poll answers and maps them to a FirstPollDraft of list indexes, with
 * copies for new genre selections.
 */
package fenbenor.me.services

import kotlinx.serialization.Serializable
import unnamed.AgeBinOption
import fenbenor.me.presentation.fragments.dialog.startpoll.FirstPollDraft

@Serializable
data class FirstPollAnswers(
    val ageBin: String,
    val sex: String = "unknown",
    val genreIds: List<String> = emptyList(),
) {
    fun withGenreIds(selectedGenreIds: List<String>): FirstPollAnswers =
        copy(genreIds = selectedGenreIds)

    fun hasKnownAgeBin(): Boolean = AgeBinOption.all.any { it.id == ageBin }

    fun toDraft(): FirstPollDraft =
        FirstPollDraft(
            ageIndex = AgeBinOption.all.indexOfFirst { it.id == ageBin },
            sexIndex =
                when (sex) {
                    "male" -> 0
                    "female" -> 1
                    else -> -1
                },
            genreIds = genreIds.toList(),
        )
}
