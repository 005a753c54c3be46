/*
 * SVG tspan element that keeps its text content in a mutable field.
 */
package unnamed;

public final class TSpanElement extends SvgTextElement implements TextRootProvider {
    /**
     * Public and unset by default, so getContent returns null until assigned.
     */
    public TextRoot content;

    @Override
    public final TextRoot getContent() {
        return this.content;
    }

    @Override
    public final String getTagName() {
        return "tspan";
    }
}
