// The lazy column the merged content lambda draws the country sheet's rows in, under the name it calls.
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import ru.evtatia.sdk.auth.phone.countries.presentation.CountriesListKt;

public final class CountryListComposables {
    private CountryListComposables() {}

    /**
     * A lazy column with content; the lambda passes every other parameter as a default (mask 255), so Compose's
     * defaults stand.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void list(Object modifier, Object state, Object contentPadding, Object verticalArrangement,
            Object horizontalAlignment, Object flingBehavior, boolean userScrollEnabled, Function1 content,
            Composer composer, int changed, int defaults) {
        CountriesListKt.CountryList(content, composer, 0);
    }
}
