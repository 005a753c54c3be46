/*
 * Chooses how a codec adapter is built for a track: either an asynchronous adapter from
 * ActionBuilder with two CallbackProvider instances for the track's type, or otherwise the adapter
 * from StoryMediaHelper(22). The constructor fixes which Context is consulted for the
 * device-feature check that decides between them.
 */
package unnamed;

import android.content.Context;

import androidx.media3.common.Format;

import java.io.IOException;

/**
 * Creates codec adapters, choosing the asynchronous adapter on API 31 and above and on
 * Amazon TV devices from API 28.
 */
public final class CodecAdapterFactory implements AdapterFactory {
    public final Context appContext;

    /**
     * Mode 1 keeps the passed context as is; any other mode stores its application context.
     */
    public CodecAdapterFactory(Context context, int mode) {
        switch (mode) {
            case 1:
                this.appContext = context;
                return;
            default:
                this.appContext = context.getApplicationContext();
                return;
        }
    }

    @Override
    public CodecAdapter createCodecAdapter(FontLoader fontLoader) throws IOException {
        int sdkInt = AudioUtil.SDK_INT;
        // The labelled block lets any failed check break out to the fallback adapter; below API 23
        // the asynchronous path is never taken.
        useAsync: {
            if (sdkInt >= 23) {
                if (sdkInt < 31) {
                    Context context = this.appContext;
                    // Between API 23 and 30 the asynchronous path needs a non-null context, API 28
                    // or higher and the TV-screen system feature; e.g. API 29 without the feature
                    // falls back, while API 31 skips this check.
                    if (context == null || sdkInt < 28
                            || !context.getPackageManager().hasSystemFeature("com.amazon.hardware.tv_screen")) {
                        break useAsync;
                    }
                }
                // The track type comes from the format's sample MIME type and is also used in the
                // log line.
                int trackType = MimeTypeUtils.getTrackType(((Format) fontLoader.format).sampleMimeType);
                SingletonBase.log("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type ".concat(AudioUtil.getTrackTypeString(trackType)));
                return new ActionBuilder(false, new CallbackProvider(trackType, 0), new CallbackProvider(trackType, 1)).createCodecAdapter(fontLoader);
            }
        }
        return new StoryMediaHelper(22).createCodecWrapper(fontLoader);
    }
}
