/*
 * Holds a file name and its raw bytes as a value object whose equality, hash and text form cover
 * both the name and every byte.
 */
package unnamed;

import java.util.Arrays;

public final class FileBlob extends NamedContent {
    public final String name;
    public final byte[] contents;

    public FileBlob(String fileName, byte[] fileContents) {
        name = fileName;
        contents = fileContents;
    }

    @Override
    public final boolean equals(Object that) {
        if (that == this) {
            return true;
        }

        if (!(that instanceof FileBlob)) {
            return false;
        }

        FileBlob other = (FileBlob) that;

        // A null name throws here and in hashCode.
        if (!name.equals(other.name)) {
            return false;
        }

        byte[] thatContents;
        if (that instanceof FileBlob) {
            thatContents = ((FileBlob) that).contents;
        } else {

            thatContents = other.contents;
        }

        // Arrays.equals compares content, so separately allocated but identical byte arrays count
        // as equal.
        if (!Arrays.equals(contents, thatContents)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the name hash and the content hash with the multiplier 1000003, keeping hashCode
        // consistent with equals.
        int h = 1;
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= Arrays.hashCode(contents);

        return h;
    }

    @Override
    public final String toString() {
        return "File{"
                + "filename=" + name

                + ", contents=" + Arrays.toString(contents)
                + "}";
    }
}
