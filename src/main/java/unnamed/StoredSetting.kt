package unnamed

/*
 * ActionHandler's case 1 (nothing constructs it): another version's stored setting, which writes its key into a
 * Repository and is then told so. An interface with only the members called; nothing implements it.
 */
interface StoredSetting {
    fun onSaved(repository: Repository, key: String)

    companion object {
        /** The key it is stored under; its value is not in the tree. */
        val KEY: String get() = throw NotImplementedError("lost: the stored setting's key")
    }
}
