/*
 * A tag frame with id "GEOB" that carries a MIME type, a filename, a description and a byte
 * payload. Equality and hashing cover all four fields, comparing the payload by content.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class GeobFrame extends TagFrame {
    public final byte[] data;
    public final String description;
    public final String filename;
    public final String mimeType;

    public GeobFrame(String str, String str2, String str3, byte[] bArr) {
        super("GEOB");
        this.mimeType = str;
        this.filename = str2;
        this.description = str3;
        this.data = bArr;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || GeobFrame.class != obj.getClass()) {
            return false;
        }
        GeobFrame geobFrame = (GeobFrame) obj;
        // Only mimeType is compared null-safely; filename and description are dereferenced, so
        // they must be non-null on this frame. The data arrays are compared element by element.
        return Objects.equals(this.mimeType, geobFrame.mimeType) && this.filename.equals(geobFrame.filename) && this.description.equals(geobFrame.description) && Arrays.equals(this.data, geobFrame.data);
    }

    @Override
    public final int hashCode() {
        String str = this.mimeType;
        // Starts from mimeType's hash (0 when null) plus 527, times 31. It folds in filename and
        // description through ListUtils.mix with 31, then adds the payload's content hash,
        // matching the fields equals compares.
        return Arrays.hashCode(this.data) + ListUtils.mix(ListUtils.mix(((str != null ? str.hashCode() : 0) + 527) * 31, 31, this.filename), 31, this.description);
    }

    @Override
    public final String toString() {
        return this.id + ": mimeType=" + this.mimeType + ", filename=" + this.filename + ", description=" + this.description;
    }
}
