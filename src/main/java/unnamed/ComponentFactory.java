/*
 * Static helpers that each construct a platform object: a topics request builder, or a MediaPlayer
 * bound to a given context.
 */
package unnamed;

import android.adservices.topics.GetTopicsRequest;
import android.content.Context;
import android.media.MediaPlayer;

public abstract class ComponentFactory { public static GetTopicsRequest.Builder newTopicsRequestBuilder() {
        return new GetTopicsRequest.Builder();
    }


    public static MediaPlayer createMediaPlayer(Context context) {
        return new MediaPlayer(context);
    }}
