package unnamed;

import android.graphics.Rect;
import android.util.Property;
import android.view.View;

/**
 * The two view properties of ViewPropertiesCompat (R8's merged Property class, by kind): 13 the transition alpha
 * (through ViewPropertiesCompat's adapter), 14 the clip bounds.
 */
public final class ViewProperty extends Property<View, Object> {
    public final int kind;

    public ViewProperty(String name, int kind, Class type) {
        super(type, name);
        this.kind = kind;
    }

    @Override
    public final Object get(View view) {
        if (this.kind == 13) {
            return ViewPropertiesCompat.adapter.getTranslationAlpha(view);
        }
        return view.getClipBounds();
    }

    @Override
    public final void set(View view, Object value) {
        if (this.kind == 13) {
            ViewPropertiesCompat.setTranslationAlpha(view, ((Float) value).floatValue());
        } else {
            view.setClipBounds((Rect) value);
        }
    }
}
