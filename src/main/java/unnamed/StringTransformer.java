package unnamed;

/**
 * The base of ChainedTransformer, a transform of property names (Jackson's NameTransformer,
 * whose chained form it is); {@code kind} tells the merged subclasses apart (ChainedTransformer passes 0).
 */
public abstract class StringTransformer {
    public final int kind;

    public StringTransformer(int kind) {
        this.kind = kind;
    }

    /** The transformed name. */
    public abstract String transform(String name);
}
