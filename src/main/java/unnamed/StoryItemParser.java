/*
 * Turns a JSON array of story items into CharacterEntry objects, preferring audio and narration
 * files listed in the download manifest over URLs in the JSON. Any error, including org.json
 * exceptions from getJSONObject or getInt, is rethrown unchanged through sneakyThrow.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONObject;

import fenbenor.me.offline.DownloadedStoryManifest;

public final class StoryItemParser {

    /**
     * Manifest lookups use the item's index field as a string key and fall back to the array
     * position, so an item at position 3 with no index is looked up under "3". A null manifest,
     * file map or dispatcher means the URL comes from the JSON.
     */
    public static ArrayList<CharacterEntry> mapToContentItemList(JSONArray array, Function2 composeLambdaDispatcher, DownloadedStoryManifest manifest) {
        try {
            ArrayList items = new ArrayList();
            int i = array.length();
            for (int i2 = 0; i2 < i; i2++) {
                JSONObject item = array.getJSONObject(i2);
                int finalIdx = item.optInt("index", i2);
                String offlineAudio = (manifest != null && manifest.getAudioFiles() != null) ? manifest.getAudioFiles().get(String.valueOf(finalIdx)) : null;
                String offlineNarration = (manifest != null && manifest.getVoiceActingFiles() != null) ? manifest.getVoiceActingFiles().get(String.valueOf(finalIdx)) : null;
                String audioUrl;
                if (offlineAudio != null && composeLambdaDispatcher != null) {
                    audioUrl = StringFormatter.join(composeLambdaDispatcher.invoke(finalIdx, offlineAudio), "file://");
                } else {
                    audioUrl = item.optString("audioURL");
                    // optString returns an empty string for a missing key, so an absent URL
                    // becomes null here.
                    if (audioUrl.length() == 0) audioUrl = null;
                }

                String voiceActingUrl;
                if (offlineNarration != null && composeLambdaDispatcher != null) {
                    voiceActingUrl = StringFormatter.join(composeLambdaDispatcher.invoke(finalIdx, offlineNarration), "file://");
                } else {
                    voiceActingUrl = item.optString("voiceActingUrl");
                    if (voiceActingUrl.length() == 0) voiceActingUrl = null;
                }
                ArrayList audioMarkers = new ArrayList();
                JSONArray audioMarkersJson = item.optJSONArray("audioMarkers");
                // A missing marker array gives an empty list, and every element must convert to an
                // int or getInt throws.
                if (audioMarkersJson != null) {
                    int count = audioMarkersJson.length();
                    for (int i3 = 0; i3 < count; i3++) {
                        audioMarkers.add((Object) audioMarkersJson.getInt(i3));
                    }
                }
                ArrayList autoAudioMarkers = new ArrayList();
                JSONArray autoAudioMarkersJson = item.optJSONArray("autoAudioMarkers");
                if (autoAudioMarkersJson != null) {
                    int i5 = autoAudioMarkersJson.length();
                    for (int i6 = 0; i6 < i5; i6++) {
                        autoAudioMarkers.add((Object) autoAudioMarkersJson.getInt(i6));
                    }
                }
                String objectId = item.optString("objectId");
                String title = item.optString("title");
                String description = item.optString("description");
                boolean isFree = item.optBoolean("isFree");
                double mediaDuration = item.optDouble("mediaDuration", 0.0);
                String htmlLink = item.optString("htmlLink");
                // content is passed on as the raw JSONArray, or null when it is absent.
                JSONArray content = item.optJSONArray("content");
                objectId.getClass();
                title.getClass();
                description.getClass();
                CharacterEntry characterEntry = new CharacterEntry(objectId, audioUrl, voiceActingUrl, content, audioMarkers, autoAudioMarkers);
                items.add((Object) characterEntry);
            }
            return items;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Lets JSON errors escape without declaring a checked exception.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as it is; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
