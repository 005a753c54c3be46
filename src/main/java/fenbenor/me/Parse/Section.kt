package fenbenor.me.Parse

/** The catalog's section (fenbenor.me.entities' serializable Section) under the name Parse's CatalogResponseResult uses. */
typealias Section = fenbenor.me.entities.Section
