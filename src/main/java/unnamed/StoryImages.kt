package unnamed

import fenbenor.me.core.Result

/*
 * The story's images as the reader's loader (StoryMediaHelper.loadStoryImages) asks for them: its
 * characters' avatars, each under the character's name.
 */

/** The images of the story with [storyId]: its enabled characters (from the network, else the cache). */
suspend fun StoriesRepository.getStoryImages(storyId: String): Result<List<CharacterInfo>> =
    getCharactersNetworkElseCache(storyId)

/** A character's image key: its name. */
val CharacterInfo.id: String get() = name

/** A character's image: its avatar's URL, null when it has none. */
val CharacterInfo.url: String? get() = avatarUrl

/** The value of a repository's success, or null for a failure. */
fun <T> Result<T>.valueOrNull(): T? = (this as? Result.Success<T>)?.value
