package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** The app's light theme around composable content in the Compose compiler's form (LightThemeContent). */
public final class MainLightTheme {
    private MainLightTheme() {
    }

    public static void apply(Function2 content, Composer composer) {
        LightThemeContentKt.LightThemeContent(content, composer, 0);
    }
}
