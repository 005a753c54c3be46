package unnamed

/** SearchRowAdapter's companion: it holds nothing the adapter reads. */
class SearchRowCompanion
