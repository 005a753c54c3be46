// Navigation Compose's composable destination built with its content in the compiler's form (Kotlin without the
// Compose plugin can't pass a composable lambda to the builder).
package unnamed;

import androidx.navigation.compose.ComposeNavigator;
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder;
import java.util.Map;
import kotlin.jvm.functions.Function4;
import kotlin.reflect.KClass;

public final class NavDestinationCalls {
    private NavDestinationCalls() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static ComposeNavigatorDestinationBuilder destinationBuilder(
            ComposeNavigator navigator, KClass<?> route, Map<?, ?> typeMap, Function4 content) {
        return new ComposeNavigatorDestinationBuilder(navigator, route, (Map) typeMap, content);
    }
}
