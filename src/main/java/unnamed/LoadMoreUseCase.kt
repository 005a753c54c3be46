package unnamed

/** StoriesReadMigration's fourth step (a lambda, id 10); its body is not in the tree. */
class LoadMoreUseCase(val id: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = throw NotImplementedError("stories-read migration step $id is not in the tree")
}
