package fenbenor.me.repository

/** The catalog, as the push handler imports it from this package. */
typealias Catalog = unnamed.Catalog
