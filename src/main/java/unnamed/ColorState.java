/*
 * Exposes one color field, created by wrapping a ColorValue2 built from 0L.
 */
package unnamed;

public final class ColorState implements ColorSource {
    public final ps9 color = androidx.compose.runtime.e.e(new ColorValue2(0L));
}
