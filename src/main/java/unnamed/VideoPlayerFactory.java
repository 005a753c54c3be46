/*
 * Keeps one ManagedVideoPlayer per PlayerKey and counts how many holders share it. Episode players
 * are keyed by the story's object id plus a second string. Trailer players are keyed by an id with
 * a null second part. Each getOrCreate call adds one reference, and getIfExists adds one only when
 * a player exists. release removes one reference and, at zero, drops the player from the map and
 * releases it, so every successful get must be paired with one release on the same two strings.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import fenbenor.me.features.video.entities.VideoPlayer;

public final class VideoPlayerFactory {
    public final Context context;
    /**
     * Both maps use the same keys; a player stays in players until release brings its count in
     * refCounts to zero.
     */
    public final LinkedHashMap<PlayerKey, ManagedVideoPlayer> players = new LinkedHashMap<>();
    /**
     * Stored counts are always at least 1, because a key is removed the moment its count reaches
     * 0.
     */
    public final LinkedHashMap<PlayerKey, Integer> refCounts = new LinkedHashMap<>();

    public VideoPlayerFactory(Context context) {
        this.context = context;
    }

    public final ManagedVideoPlayer getOrCreateForEpisode(Story story, String str, int i, String str2, VideoPlayer.StartParameters videoPlayer$StartParameters, Function0 function0, Function0 function02, Function1 function1, Object observer) {
        // Story, str and str2 are null-checked up front, so an episode key never has a null second
        // part.
        story.getClass();
        str.getClass();
        str2.getClass();
        AppLogger.log("VideoPlayerFactory", StringConcat.of("getOrCreateForEpisode ", story.getTextId(), " ", str));
        String objectId = story.getObjectId();
        // Two episodes of one story with different str get separate players. The index i only sets
        // the source of a newly created player.
        PlayerKey key = new PlayerKey(objectId, str);
        LinkedHashMap<PlayerKey, ManagedVideoPlayer> linkedHashMap = this.players;
        ManagedVideoPlayer videoPlayer = linkedHashMap.get(key);
        // Only a new player gets these arguments and its source. A cached player keeps its
        // original source, parameters and callbacks, even if this call passes others.
        if (videoPlayer == null) {
            String title = story.getTitle();
            String shortAuthor = story.getShortAuthor();
            Context context = this.context;
            videoPlayer = new ManagedVideoPlayer(context, str2, videoPlayer$StartParameters, title, shortAuthor, function0, function02, function1, observer);
            story.getClass();
            EpisodeSource source = new EpisodeSource();
            source.story = story;
            source.episodeIndex = i;
            StoryHandlingScenario storyHandlingScenario = StoryHandlingScenario.Off;
            // The source is set before the player is stored, so the map never holds a player
            // without one.
            videoPlayer.setSource(source);
            linkedHashMap.put(key, videoPlayer);
        }
        // The count rises on both cache hits and new creations.
        incrementRefCount(key);
        return videoPlayer;
    }

    public final ManagedVideoPlayer getOrCreateForTrailer(String str, String str2, String str3, String str4, VideoPlayer.StartParameters videoPlayer$StartParameters) {
        str.getClass();
        str4.getClass();
        AppLogger.log("VideoPlayerFactory", "getOrCreateForTrailer ".concat(str));
        // Trailer keys use a null second part, so they are looked up and released with a null
        // second argument.
        PlayerKey key = new PlayerKey(str, (String) null);
        LinkedHashMap<PlayerKey, ManagedVideoPlayer> linkedHashMap = this.players;
        ManagedVideoPlayer videoPlayer = linkedHashMap.get(key);
        if (videoPlayer == null) {
            // Trailers get fixed callbacks and a null observer instead of caller-supplied ones.
            IndexedFunction0 firstCallback = new IndexedFunction0(2);
            IndexedFunction0 secondCallback = new IndexedFunction0(3);
            IndexedFunction1 callback = new IndexedFunction1(29);
            Context context = this.context;
            videoPlayer = new ManagedVideoPlayer(context, str4, videoPlayer$StartParameters, str2, str3, firstCallback, secondCallback, callback, null);
            videoPlayer.setSource(new TrailerSource(str2, str3));
            linkedHashMap.put(key, videoPlayer);
        }
        incrementRefCount(key);
        return videoPlayer;
    }

    /**
     * str2 may be null here, which finds a trailer player.
     */
    public final ManagedVideoPlayer getIfExists(String str, String str2) {
        str.getClass();
        PlayerKey key = new PlayerKey(str, str2);
        ManagedVideoPlayer videoPlayer = this.players.get(key);
        if (videoPlayer != null) {
            // A successful lookup counts as a new holder and must be matched by a release.
            incrementRefCount(key);
            AppLogger.log("VideoPlayerFactory", "getIfExists returns nonnull for " + str + ", " + str2);
        }
        return videoPlayer;
    }

    public final void incrementRefCount(PlayerKey key) {
        LinkedHashMap<PlayerKey, Integer> linkedHashMap = this.refCounts;
        Integer num = linkedHashMap.get(key);
        // An absent key counts from 0, so the first get stores 1.
        linkedHashMap.put(key, Integer.valueOf((num != null ? num.intValue() : 0) + 1));
    }

    public final void release(String str, String str2) {
        str.getClass();
        AppLogger.log("VideoPlayerFactory", "release called " + str + " " + str2);
        PlayerKey key = new PlayerKey(str, str2);
        LinkedHashMap<PlayerKey, Integer> linkedHashMap = this.refCounts;
        Integer num = linkedHashMap.get(key);
        ReleaseResult result = ReleaseResult.Ok;
        // With no entry the result stays Ok and nothing changes. For example, a count of 2 becomes
        // 1 and the player stays, while a count of 1 becomes 0 and the player is released.
        if (num != null) {
            int intValue = num.intValue();
            if (intValue == 0) {
                result = ReleaseResult.Ok;
            } else {
                int i = intValue - 1;
                linkedHashMap.put(key, Integer.valueOf(i));
                if (i == 0) {
                    // Removing the key at zero keeps refCounts free of zero entries, so a later
                    // get starts again from 1.
                    linkedHashMap.remove(key);
                    result = ReleaseResult.ToBeRelease;
                }
            }
        }
        if (result == ReleaseResult.ToBeRelease) {
            AppLogger.log("VideoPlayerFactory", StringConcat.of("actually released ", str, " ", str2));
            // The player leaves the map before release, so a later get builds a fresh one rather
            // than returning a released player.
            ManagedVideoPlayer videoPlayer = this.players.remove(key);
            if (videoPlayer != null) {
                videoPlayer.release();
            }
        }
    }
}
