package spay.internal

// The queries and updates of SPay's DefaultStore, written from it (its select and dispatch are
// their only users). A query is one of StoreKey's constants; an update is a ValueHolder carrying its typed value.

/**
 * What DefaultStore's select answers, in its ordinal order: whether the options allow this SDK (false once they
 * name version 3.2.1), then the version set last. (The constants' names are a guess from those answers.)
 */
enum class StoreKey : StoreQuery {
    IS_ALLOWED,
    VERSION,
}

/** A query that the store does not answer (not one of its keys); the message is the query. */
class UnsupportedQueryException(query: String) : IllegalArgumentException(query)

/** Sets the store's version. */
class VersionUpdate(@JvmField val value: String) : ValueHolder(value)

/** Replaces the store's options with these. */
class OptionsUpdate(@JvmField val values: List<String>) : ValueHolder(values)
