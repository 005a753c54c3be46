/*
 * Serializable first-poll answers; -1 and empty are the defaults.
 */
package fenbenor.me.presentation.fragments.dialog.startpoll

import kotlinx.serialization.Serializable

@Serializable
data class FirstPollDraft(
	val ageIndex: Int = -1,
	val sexIndex: Int = -1,
	val genreIds: List<String> = emptyList()
) {
	/**
	 * Accepts 0 through 3 only, so the -1 default is invalid.
	 */
	val isAgeIndexValid: Boolean
		get() = ageIndex in 0 ..< 4
}
