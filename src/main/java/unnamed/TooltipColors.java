// Runtime names: the tooltip's colours as TooltipKt reads them, as a field (material3's
// RichTooltipColors has Kotlin getters only): the colour its surface is filled with. Equal colours compare equal,
// so that composer.changed skips a tooltip whose colours stay.
package unnamed;

public final class TooltipColors {
    public final long container;

    public TooltipColors(long container) {
        this.container = container;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TooltipColors && ((TooltipColors) other).container == container;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(container);
    }
}
