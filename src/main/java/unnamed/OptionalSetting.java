/*
 * Holds an optional boolean with optional text, number and non-empty text, plus a transient
 * handler and two Nulls settings. The of factory hands back one of three shared instances when
 * only the boolean is set, and withHandler returns a copy that differs only in its handler.
 */
package unnamed;

import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.PropertyMetadata;

import java.io.Serializable;

public final class OptionalSetting implements Serializable {

    public static final OptionalSetting TRUE = new OptionalSetting(Boolean.TRUE, null, null, null, null, null, null);
    public static final OptionalSetting FALSE = new OptionalSetting(Boolean.FALSE, null, null, null, null, null, null);
    public static final OptionalSetting EMPTY = new OptionalSetting(null, null, null, null, null, null, null);

    public final Boolean value;
    public final String text;
    public final Integer number;
    public final String nonEmptyText;
    /**
     * Transient, so Java serialization skips it and a deserialized instance holds null here.
     */
    public final transient PropertyMetadata.MergeInfo handler;
    public final Nulls first;
    public final Nulls second;

    public OptionalSetting(Boolean value, String text, Integer number, String nonEmptyText, PropertyMetadata.MergeInfo handler, Nulls first, Nulls second) {
        this.value = value;
        this.text = text;
        this.number = number;
        // Empty text becomes null. The of factory checks for null before construction, so of(null,
        // null, null, "") still builds a new instance whose nonEmptyText is null, rather than
        // returning EMPTY.
        this.nonEmptyText = (nonEmptyText == null || nonEmptyText.isEmpty()) ? null : nonEmptyText;
        this.handler = handler;
        this.first = first;
        this.second = second;
    }

    public static OptionalSetting of(Boolean value, String text, Integer number, String nonEmptyText) {
        // Only an instance with all three extra values null is replaced by a shared constant: a
        // null value gives EMPTY, and true or false give TRUE or FALSE.
        if (text == null && number == null && nonEmptyText == null) {
            if (value == null)
                return EMPTY;
            return value ? TRUE : FALSE;
        } else {
            return new OptionalSetting(value, text, number, nonEmptyText, null, null, null);
        }
    }

    public OptionalSetting withHandler(PropertyMetadata.MergeInfo handler) {
        Nulls first = this.first;
        Nulls second = this.second;
        return new OptionalSetting(this.value, this.text, this.number, this.nonEmptyText, handler, first, second);
    }
}
