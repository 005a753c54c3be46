/*
 * Six labels classifying how access to an episode is granted.
 */
package unnamed;

public enum EpisodeAccessType {
    PREMIUM,
    SOURCE_EPISODE_FREE,
    SOURCE_IS_FINAL,
    FIRST_TARGET_EPISODE,
    TARGET_EPISODE_FREE,
    SOURCE_EPISODE_RESUME
}
