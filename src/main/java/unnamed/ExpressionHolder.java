/*
 * ElementValue case that wraps a single ExpressionValue2.
 */
package unnamed;

public final class ExpressionHolder extends ElementValue {
    public final ExpressionValue2 expression;

    public ExpressionHolder(ExpressionValue2 expression) {
        this.expression = expression;
    }
}
