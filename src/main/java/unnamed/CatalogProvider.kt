/*
 * Subclass of AbstractTask typed to Catalog; the constructor's Int argument is ignored.
 */
package unnamed

public class CatalogProvider() : AbstractTask<Catalog>() {
    public constructor(variant: Int) : this()
}
