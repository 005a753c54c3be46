/*
 * Pairs a ResultState with a SourceInfo; both fields are final and set once by the constructor.
 */
package unnamed;

public final class ResultPair {
    public final ResultState state;
    public final SourceInfo source;

    public ResultPair(ResultState state, SourceInfo source) {
        this.state = state;
        this.source = source;
    }
}
