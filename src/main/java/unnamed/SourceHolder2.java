/*
 * ConditionalValue case carrying a single UrlValueExpression as its source.
 */
package unnamed;

public final class SourceHolder2 extends ConditionalValue {
    public final UrlValueExpression source;

    public SourceHolder2(UrlValueExpression source) {
        this.source = source;
    }
}
