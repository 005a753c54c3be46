/*
 * Coroutine body that loads a bitmap from a uri in one of two modes fixed at construction: mode 0
 * scales it to fit a 512-pixel box, and any other mode returns it as loaded. create builds a fresh
 * instance with the same uri, context and mode for each start, and invoke runs that copy at once
 * with Unit.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThumbnailLoader extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    public final int mode;
    public final Uri uri;
    public final Context context;


    public ThumbnailLoader(Uri uri, Context context, Continuation completion, int mode) {
        super(2, completion);
        this.mode = mode;
        this.uri = uri;
        this.context = context;
    }


    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (this.mode) {
            case 0:
                return new ThumbnailLoader(this.uri, this.context, completion, 0);
            default:
                return new ThumbnailLoader(this.uri, this.context, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        Continuation completion = (Continuation) p2;
        switch (this.mode) {
            case 0:
                return ((ThumbnailLoader) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ThumbnailLoader) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0: {
                ResultChecks.throwIfFailed(obj);
                Bitmap bitmap = BitmapLoader.load(this.context, this.uri);
                // Fit the longer side into 512 pixels, keeping the aspect ratio.
                if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                    // scale is width over height, so a wide image keeps width 512 and a tall one
                    // keeps height 512: 2000x1000 gives 512x256 and 1000x3000 gives 170x512. Each
                    // side is clamped to at least 1, so 10000x1 becomes 512x1.
                    float scale = ((float) bitmap.getWidth()) / ((float) bitmap.getHeight());
                    int width = scale < 1.0f ? (int) (512.0f * scale) : 512;
                    int height = scale >= 1.0f ? (int) (512.0f / scale) : 512;
                    return Bitmap.createScaledBitmap(bitmap, width >= 1 ? width : 1, height >= 1 ? height : 1, true);
                }
                // A null bitmap, or one with a zero side, gives null instead of a scaled copy.
                return null;
            }
            default: {
                ResultChecks.throwIfFailed(obj);
                return BitmapLoader.load(this.context, this.uri);
            }
        }
    }
}
