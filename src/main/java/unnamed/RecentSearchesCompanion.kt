package unnamed

/** RecentSearchesStore's companion (it has no members of its own). */
class RecentSearchesCompanion
