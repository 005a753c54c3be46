package unnamed

/**
 * ScreenActionThunk's kind 17: another version's database opener, asked for SQLite's in-memory database
 * (":memory:"); ActionBuilder is in-app messaging's action builder. Nothing implements it.
 */
interface DatabaseOpener {
    fun open(name: String): Any?
}
