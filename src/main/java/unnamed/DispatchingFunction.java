package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The catalog service's mapping of the catalog's sections to its items (the merged function's case
 * 11): CatalogServiceBase.buildItems of the sections. kind is the merged function's case.
 */
public final class DispatchingFunction extends Lambda implements Function1 {
    public final CatalogServiceBase service;

    public DispatchingFunction(CatalogServiceBase service, int kind) {
        super(1);
        this.service = service;
    }

    @Override
    public final Object invoke(Object sections) {
        return service.buildItems((List) sections);
    }
}
