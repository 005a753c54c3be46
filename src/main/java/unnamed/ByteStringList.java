/*
 * Raw List extension that exposes elements as byte strings, merges another source, and offers an
 * unmodifiable view.
 */
package unnamed;

import java.util.List;

public interface ByteStringList extends List {

    void mergeFrom(MergeSource other);

    ImmutableBytes getByteString(int index);
    List getUnderlyingElements();
    UnmodifiableStringList getUnmodifiableView();

}
