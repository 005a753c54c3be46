// Compose-ui's CompositionLocalMapInjectionElement, the element Layout puts before a node's modifier so that its
// nodes read the composition's locals. The class is internal to Kotlin callers, so it is made here, from Java.
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.CompositionLocalMapInjectionElement;
import androidx.compose.ui.Modifier;

public final class LocalsInjection {
    private LocalsInjection() {}

    public static Modifier element(CompositionLocalMap map) {
        return new CompositionLocalMapInjectionElement(map);
    }
}
