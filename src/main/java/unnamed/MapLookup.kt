package unnamed

/** The map helpers (MapsKt) under the shorter name some files give them. */
typealias MapLookup = MapLookups
