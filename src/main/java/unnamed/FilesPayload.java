/*
 * Immutable value that holds a list of files and an optional org id. equals, hashCode and toString
 * are all defined over both fields.
 */
package unnamed;

import java.util.List;

public final class FilesPayload extends AbstractFilesPayload {
    public final String orgId;
    public final List files;

    public FilesPayload(List files, String orgId) {
        this.files = files;
        this.orgId = orgId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof AbstractFilesPayload) {
                // Two null orgIds count as equal. files is compared with equals and therefore must
                // be non-null.
                FilesPayload filesPayload = (FilesPayload) ((AbstractFilesPayload) obj);

                if (this.files.equals(filesPayload.files)) {
                    String str = this.orgId;
                    String str2 = filesPayload.orgId;
                    if (str == null ? str2 == null : str.equals(str2)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field is mixed with the constant 1000003. A null orgId contributes 0, so the hash
        // then depends only on files.
        int hashCode = (this.files.hashCode() ^ 1000003) * 1000003;
        String str = this.orgId;
        return (str == null ? 0 : str.hashCode()) ^ hashCode;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("FilesPayload{files=");
        stringBuilder.append(this.files);
        stringBuilder.append(", orgId=");
        return StringUtils.finish(this.orgId, "}", stringBuilder);
    }
}
