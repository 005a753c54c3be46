package unnamed;

import android.database.Cursor;
import android.net.Uri;

/** Glide's thumbnail query (package-private in Glide's mediastore package): the thumbnail cursor for a content Uri. */
public interface ThumbnailLookup {
    Cursor query(Uri uri);
}
