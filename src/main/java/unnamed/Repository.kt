package unnamed

/**
 * ActionHandler's case 1: another version's key-value store that a StoredSetting writes to. An interface with
 * only the member called; nothing implements it.
 */
interface Repository {
    fun put(key: String, value: String)
}
