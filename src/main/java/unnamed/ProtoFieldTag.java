package unnamed;

import java.lang.annotation.Annotation;

/** A {@link ProtoField} made at run time for one field number (Firebase's AtProtobuf instance). */
public final class ProtoFieldTag implements ProtoField {
    private final int tag;

    public ProtoFieldTag(int tag) {
        this.tag = tag;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return ProtoField.class;
    }

    /** Equal to any ProtoField with the same tag, as annotations compare. */
    @Override
    public boolean equals(Object other) {
        return other instanceof ProtoField && tag == ((ProtoField) other).tag();
    }

    /** The annotation hash: the member name's hash times 127, xor the value's. */
    @Override
    public int hashCode() {
        return (127 * "tag".hashCode()) ^ tag;
    }

    @Override
    public String toString() {
        return "@" + ProtoField.class.getName() + "(tag=" + tag + ")";
    }
}
