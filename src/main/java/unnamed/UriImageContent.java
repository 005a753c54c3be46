/*
 * Captures the arguments of one uriImage call so it can be run again with a composer. Each invoke
 * passes the same modifier, uri, sizes, scale and callback, plus the composer it receives.
 */
package unnamed;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UriImageContent implements Function2 {
    public final Modifier $modifier;
    public final Uri $uri;
    public final int $width;
    public final int $height;
    public final int $scale;
    public final ImageCallback $callback;
    public final int $$changed;

    public UriImageContent(Modifier modifier, Uri uri, int i, int i2, int i3, ImageCallback callback, int i4) {
        this.$modifier = modifier;
        this.$uri = uri;
        this.$width = i;
        this.$height = i2;
        this.$scale = i3;
        this.$callback = callback;
        this.$$changed = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The low bit is ORed into the captured changed mask before updateChangedFlags, whatever
        // the caller passed.
        int flags = ComposeFlags.updateChangedFlags(this.$$changed | 1);
        ProfileAndSearchUtils.uriImage(this.$modifier, this.$uri, this.$width, this.$height, this.$scale, this.$callback, composer, flags);
        return Unit.INSTANCE;
    }
}
