/*
 * Describes one clip item through its description, two URIs and a payload, with a release hook.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;

public interface ClipDataSource {
    ClipDescription getDescription();
    Uri getUri();
    Object getPayload();
    Uri getAlternateUri();
    void release();
}
