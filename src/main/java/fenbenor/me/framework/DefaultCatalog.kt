package fenbenor.me.framework

/** MainActivity's name for the catalog it is bound to. */
typealias DefaultCatalog = CatalogRepository
