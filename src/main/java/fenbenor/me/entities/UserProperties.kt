/*
 * Builds a user-properties snapshot from remote config strings and the genre-preferences
 * experiment configuration. createFrom suspends while it fetches the experiment configuration,
 * then reads each remote config key and turns a missing or blank value into null.
 */
package fenbenor.me.entities

import app.core.config.RemoteConfigRepository
import app.core.experiments.GenrePrefsTestProvider
import kotlinx.serialization.Serializable

data class UserProperties(
    val audioPurchasesPerStory: String?,
    val engagement: String?,
    val genresPrefs: GenresPrefsProperty?,
    val abGroup: RemoteConfigRepository.AbGroup?,
    val applovinEnabled: String?
) {
    companion object {
        suspend fun createFrom(
            remoteConfigRepository: RemoteConfigRepository,
            genrePrefsTestProvider: GenrePrefsTestProvider
        ): UserProperties {
            // A null configuration gives null genresPrefs; otherwise the test id comes from the
            // pair's first element and the variant from its second.
            val genresProperty = genrePrefsTestProvider.getConfiguration().let {
                it?.let {
                    GenresPrefsProperty(
                        testId = it.first.testId,
                        variant = it.second.variant
                    )
                }
            }
            val audioPurchasesPerStory =
                remoteConfigRepository.remoteConfig?.getString("audio_purchases_per_story")?.takeIf { it.isNotBlank() }
            val engagement =
                remoteConfigRepository.remoteConfig?.getString("engagement")?.takeIf { it.isNotBlank() }
            // The A/B group is stored as two values separated by ':'
            val abGroup = (remoteConfigRepository.remoteConfig?.getString("androidABGroup") ?: "").split(":").let { parts ->
                if (parts.size == 2) {
                    RemoteConfigRepository.AbGroup(parts.first(), parts.last())
                } else {
                    // A missing key becomes "", which splits into one part and lands here, as does
                    // "x:y:z" with three parts; only "x:y" gives AbGroup("x", "y").
                    null
                }
            }
            // createFrom always leaves applovinEnabled null.
            return UserProperties(
                audioPurchasesPerStory = audioPurchasesPerStory,
                engagement = engagement,
                genresPrefs = genresProperty,
                abGroup = abGroup,
                applovinEnabled = null
            )
        }
    }

    /**
     * The annotation lets kotlinx.serialization encode the pair.
     */
    @Serializable
    data class GenresPrefsProperty(val testId: String, val variant: String)
}
