/*
 * SourceResult case carrying a single Source.
 */
package unnamed;

public final class SourceHolder extends SourceResult {
    public final Source source;

    public SourceHolder(Source source) {
        this.source = source;
    }
}
