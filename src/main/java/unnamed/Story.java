/*
 * Read-only view of a Parse story object, with typed getters that turn missing or blank fields
 * into null or defaults. When a CoverAbTestManager is supplied, the cover image and localized
 * title first look up an A/B test record by the story's textId and fall back to the story's own
 * fields. Several short methods just forward to these getters under other names. Static helpers
 * work out story-level facts from lists of episodes.
 */
package unnamed;

import com.parse.ParseObject;

import kotlin.text.StringsKt;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class Story {

    /**
     * Content types this class accepts, loaded in the static block. getContentType returns null
     * for any other type.
     */
    public static final ChatType[] contentTypes;
    @NotNull
    public static final StoryCompanion Companion;
    /**
     * Optional A/B test manager. When it is null, getCoverImage and getLocalizedTitle read only
     * the story's own fields.
     */
    public final CoverAbTestManager textRepository;

    public final ParseObject story;

    public Story(ParseObject story, CoverAbTestManager coverAbTestManager) {
        this.story = story;
        this.textRepository = coverAbTestManager;
    }

    /** The story that [episodes] (StoryEpisode items) belong to, with no A/B test manager; null for none. */
    public static Story fromList(java.util.List<?> episodes) {
        // An empty list, or an episode whose story pointer is unset, gives null. Otherwise only
        // the first episode is used, and it must be a StoryEpisode or the cast fails.
        if (episodes.isEmpty()) return null;
        ParseObject story = ((StoryEpisode) episodes.get(0)).getEpisode().getParseObject("story");
        return story == null ? null : new Story(story, null);
    }

    static {
        Companion = new StoryCompanion();
        ChatTypeSetsCompanion companion = ChatTypeSets.Companion;
        contentTypes = ChatTypeSets.supported;
    }

    public final Integer getAgeRating() {
        int age = this.story.getInt("ageRating");
        // A rating of 0 is reported as null, meaning no rating.
        if (age == 0) return null;
        return Integer.valueOf(age);
    }

    public final String getBackgroundImage() {
        String image;
        ParseObject parseObject = this.story;
        String result = null;
        // The value is trimmed, and a missing, null or blank value gives null. For example, "  "
        // becomes null and " a.png " becomes "a.png".
        if (parseObject.has("backgroundImage") && (image = parseObject.getString("backgroundImage")) != null) {
            String trimmed = StringsKt.trim((CharSequence) image).toString();
            if (trimmed != null) {
                if (trimmed.length() > 0) {
                    result = trimmed;
                }
            }
        }
        return result;
    }

    public final ChatType getContentType() {
        String contentTypeValue = this.story.getString("contentType");
        ChatType result = null;
        if (contentTypeValue != null) {
            ChatType contentType;
            try {
                // A name that matches no ChatType constant is caught and treated as absent instead
                // of being thrown.
                contentType = ChatType.valueOf(contentTypeValue);
            } catch (IllegalArgumentException unused) {
                contentType = null;
            }
            if (contentType != null) {
                ChatType[] chatTypeArray = contentTypes;
                if (ArrayUtilsKt.contains(chatTypeArray, contentType)) {
                    result = contentType;
                }
            }
        }
        return result;
    }

    public final String getCoverImage() {
        CoverAbTestManager coverAbTestManager = this.textRepository;
        if (coverAbTestManager != null) {
            // The test record's cover is used only if it has a non-null coverImage. Otherwise the
            // story's own coverImage is used, which may itself be null.
            StoryRecord record = coverAbTestManager.findTest(getTextId());
            if (record != null) {
                String coverImage = record.parseObject.getString("coverImage");
                if (coverImage != null) {
                    return coverImage;
                }
            }
        }
        return this.story.getString("coverImage");
    }

    public final String getLocalizedTitle() {
        CoverAbTestManager coverAbTestManager = this.textRepository;
        if (coverAbTestManager != null) {
            StoryRecord record = coverAbTestManager.findTest(getTextId());
            if (record != null) {
                String title = record.parseObject.getString("title");
                if (title != null) {
                    return title;
                }
            }
        }
        // Unlike getCoverImage, the fallback title is never null, because a missing title becomes
        // the empty string.
        String t = this.story.getString("title");
        if (t == null) {
            t = "";
        }
        return t;
    }

    public final int getEpisodesCount() {
        return this.story.getInt("episodesCount");
    }

    @NotNull
    public final String getObjectId() {
        return this.story.getObjectId();
    }

    public final String getShortAuthor() {
        return this.story.getString("shortAuthor");
    }

    public final String getTextId() {
        String textId = this.story.getString("textId");
        if (textId != null) {
            return textId;
        }
        // A missing textId is logged and null is returned, so the A/B lookups in getCoverImage and
        // getLocalizedTitle then search with null.
        LogHolder.Log2.error("Story.textId must always present");
        return null;
    }

    public final String getTitle() {
        String t = this.story.getString("title");
        if (t == null) {
            t = "";
        }
        return t;
    }

    // The names MainActivity and the reader use for the fields above.
    public final String textId() {
        return getTextId();
    }

    public final String storyTextId() {
        return getTextId();
    }

    public final String contentId() {
        return getObjectId();
    }

    public final String storyObjectId() {
        return getObjectId();
    }

    public final Integer ageRating() {
        return getAgeRating();
    }

    public final ChatType format() {
        return getContentType();
    }

    public final ChatType contentType() {
        return getContentType();
    }

    public final String title() {
        return getTitle();
    }

    public final String genre() {
        return this.story.getString("genre");
    }

    /** True when the episodes are all of a complete story (see isComplete). */
    public static boolean isSeriesComplete(List<?> episodes) {
        // Only the first episode's story is checked, so the list must belong to a single story. An
        // empty list is never complete.
        return !episodes.isEmpty() && ((EpisodeInfo) episodes.get(0)).getStory().isComplete();
    }

    /** True when any of the episodes is locked (not free). */
    public static boolean hasLockedEpisodes(List<?> episodes) {
        // Returns as soon as it finds a locked episode. An empty list has no locked episodes, so
        // it gives false.
        for (Object episode : episodes) {
            if (((EpisodeInfo) episode).isLocked()) return true;
        }
        return false;
    }

    /** True when no episode is locked: none waits behind an ad or a purchase (StoryMediaHelper's ad-free flag). */
    public static boolean isAdFree(List<?> episodes) {
        // Because it negates hasLockedEpisodes, an empty list counts as ad-free.
        return !hasLockedEpisodes(episodes);
    }

    public final boolean isComplete() {
        // A story is complete when its episode count has reached the total and it is not marked
        // continued. For example, total 10 with 10 episodes and continued false is complete, but 9
        // episodes or continued true is not.
        return this.story.getInt("totalEpisodesCount") <= getEpisodesCount() && !this.story.getBoolean("continued");
    }
}
