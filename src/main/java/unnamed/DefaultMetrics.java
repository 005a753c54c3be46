/*
 * Singleton ForegroundStyle with NaN alpha, the Colors default colour value and no brush; code
 * reads the shared INSTANCE.
 */
package unnamed;

public final class DefaultMetrics implements ForegroundStyle {
    public static final DefaultMetrics INSTANCE = new DefaultMetrics();

    @Override
    public final float alpha() {
        return Float.NaN;
    }

    @Override
    public final long colorValue() {
        int stability = Colors.stability;
        return Colors.defaultValue;
    }

    @Override
    public final androidx.compose.ui.graphics.Brush painter() {
        return null;
    }
}
