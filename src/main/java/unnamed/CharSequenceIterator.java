/*
 * Presents the first end characters of a CharSequence as a java.text.CharacterIterator whose begin
 * index is always 0. Each movement method updates the shared index cursor, then reads through
 * text.charAt, returning CharacterIterator.DONE (65535) when the cursor sits at end or would leave
 * the range.
 */
package unnamed;

import java.text.CharacterIterator;

public final class CharSequenceIterator implements CharacterIterator {
    public final CharSequence text;
    /**
     * Exclusive limit; charAt is called on any index below it, so it must not exceed
     * text.length().
     */
    public final int end;
    /**
     * Navigation methods keep this within 0..end, where end means past the last character.
     */
    public int index;

    public CharSequenceIterator(int end, CharSequence charSequence) {
        this.text = charSequence;
        this.end = end;
        this.index = 0;
    }

    @Override
    public final Object clone() {
        try {
            // CharacterIterator extends Cloneable, so this cannot throw; the copy shares text and
            // keeps the current index.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }

    @Override
    public final int getBeginIndex() {
        return 0;
    }

    @Override
    public final int getEndIndex() {
        return end;
    }

    @Override
    public final int getIndex() {
        return index;
    }

    @Override
    public final char previous() {
        int pos = index;
        if (pos <= 0) {
            return (char) 65535;
        }
        int pos2 = pos - 1;
        index = pos2;
        return text.charAt(pos2);
    }

    @Override
    public final char current() {
        int pos = index;
        if (pos == end) {
            return (char) 65535;
        }
        return text.charAt(pos);
    }

    @Override
    public final char next() {
        // The index moves first and is clamped after, so with end 3 and index 2 the cursor stays
        // at 3 and DONE is returned.
        int i = index + 1;
        index = i;
        int i2 = end;
        if (i >= i2) {
            index = i2;
            return (char) 65535;
        }
        return text.charAt(i);
    }

    @Override
    public final char setIndex(int pos) {
        if (pos <= end && pos >= 0) {
            index = pos;
            return current();
        }
        // The '\0' below is reached only if this call returns; index is left unchanged.
        Failures.INSTANCE.illegalArgument("invalid position");
        return '\0';
    }

    @Override
    public final char first() {
        index = 0;
        return current();
    }

    @Override
    public final char last() {
        int limit = end;
        // An empty range parks the cursor at 0, equal to end.
        if (limit == 0) {
            index = limit;
            return (char) 65535;
        }
        int i = limit - 1;
        index = i;
        return text.charAt(i);
    }
}
