/*
 * Wraps one value behind several interfaces, and each accessor casts it to the type that accessor
 * needs. An accessor therefore works only when the value came from the matching constructor.
 */
package unnamed;

import android.content.res.Resources;
import android.net.Uri;

import java.io.InputStream;
import java.util.Iterator;

public final class ValueHolder3 implements dj9, ts, c14, dlg {
    public final Object value;

    public ValueHolder3(float f, float f2) {
        // get expects this constructor's value, a wd6 built with 0.01f as its third argument.
        this.value = new wd6(f, f2, 0.01f);
    }

    public ValueHolder3(Object obj) {
        this.value = obj;
    }

    public ValueHolder3(FenbenorPreferences fenbenorPreferences) {
        fenbenorPreferences.getClass();
        this.value = fenbenorPreferences;
    }

    @Override
    public cj9 createDecoder(BiometricManager2 biometricManager2) {
        // Requires value to be a Resources. The Uri-to-InputStream loader comes from the given
        // manager.
        return new k70((Resources) value, biometricManager2.getLoader(Uri.class, InputStream.class));
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    public Iterator iterate(qk1 matcher, CharSequence charSequence) {
        return new w9e(this, matcher, charSequence);
    }

    @Override
    public kd6 get(int i) {
        // Ignores the index and always returns the same wrapped value.
        return (wd6) this.value;
    }
}
