// The country sheet's lazy-list content (case 8 of a merged lambda whose other cases are lost): the built
// CountriesList's rows.
package unnamed;

import androidx.compose.foundation.lazy.LazyListScope;
import kotlin.NotImplementedError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ru.evtatia.sdk.auth.phone.countries.presentation.CountriesListKt;
import ru.evtatia.sdk.auth.phone.countries.presentation.PhoneCountriesUiState;

/**
 * Adds the country sheet's rows to a lazy list: invoke builds the row content from the held state
 * and selection callback, then applies it to the given scope.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class CountryClickLambda implements Function1<LazyListScope, Unit> {
    private final int id;
    // The sheet's loaded content, which the rows are built from.
    private final PhoneCountriesUiState.Content state;
    // Raw callback passed unchanged to CountriesListKt.countryRows together with state; the cast
    // on that call's result is unchecked.
    private final Function1 onSelect;

    public CountryClickLambda(int id, PhoneCountriesUiState.Content state, Function1 onSelect) {
        this.id = id;
        this.state = state;
        this.onSelect = onSelect;
    }

    @Override
    public Unit invoke(LazyListScope scope) {
        if (id != 8) {
            throw new NotImplementedError("lost: CountryClickLambda case " + id);
        }
        ((Function1<LazyListScope, Unit>) CountriesListKt.countryRows(state, onSelect)).invoke(scope);
        // Kotlin callers expect the Unit singleton as a Function1 result, not null.
        return Unit.INSTANCE;
    }
}
