package unnamed

/** The type capture by which ScreenActionThunk case 11 looks up the catalog provider in the DI container. */
class CatalogProviderType() : njf<CatalogProvider>() {
    constructor(marker: Int) : this()
}
