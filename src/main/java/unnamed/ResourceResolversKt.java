// Compose's resource readers (strings, formatted strings, painters) as the decompiled screens call them with the
// composer in hand, under the names they use; and a drawable from a context.
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.core.content.ContextCompat;

public final class ResourceResolversKt {
    private ResourceResolversKt() {}

    public static String string(Composer composer, int id) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    public static String H(Composer composer, int id) {
        return string(composer, id);
    }

    public static String stringResource(Composer composer, int id) {
        return string(composer, id);
    }

    public static String formatString(int id, Object[] args, Composer composer) {
        return StringResources_androidKt.stringResource(id, args, composer, 0);
    }

    public static Painter painterResource(int id, Composer composer, int changed) {
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }

    public static Painter painter(int id, Composer composer, int changed) {
        return painterResource(id, composer, changed);
    }

    public static Painter y(int id, Composer composer, int changed) {
        return painterResource(id, composer, changed);
    }

    public static Drawable drawableOf(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    /** The web view's boundary object seen through the support library's interface: a proxy over its handler. */
    @SuppressWarnings("unchecked")
    public static <T> T castTo(Class<T> boundaryInterface, java.lang.reflect.InvocationHandler handler) {
        return handler == null ? null : (T) java.lang.reflect.Proxy.newProxyInstance(boundaryInterface.getClassLoader(), new Class<?>[] {boundaryInterface}, handler);
    }
}
