/*
 * Composes two StringTransformers into a single one, so chains can nest as the arguments of other
 * ChainedTransformers.
 */
package unnamed;

import java.io.Serializable;

/**
 * Applies {@code second} to the input and then {@code first} to the result.
 */
public final class ChainedTransformer
        extends StringTransformer implements Serializable {

    public final StringTransformer first;
    public final StringTransformer second;

    public ChainedTransformer(StringTransformer first, StringTransformer second) {
        super(0);
        this.first = first;
        this.second = second;
    }

    @Override
    public final String transform(String chars) {
        // If second appends "a" and first upper-cases, "b" becomes "ba" and then "BA".
        chars = this.second.transform(chars);
        return this.first.transform(chars);
    }

    @Override
    public final String toString() {
        return "[ChainedTransformer(" + this.first + ", " + this.second + ")]";
    }
}
