/*
 * Wraps one SourceData as a BaseSource in a public final field.
 */
package unnamed;

public final class BoundSource extends BaseSource {
    public final SourceData source;

    public BoundSource(SourceData source) {
        this.source = source;
    }
}
