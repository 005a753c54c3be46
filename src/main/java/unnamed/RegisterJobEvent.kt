package unnamed

/** StoriesReadMigration's second step (a lambda, id 11); its body is not in the tree. */
class RegisterJobEvent(val id: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = throw NotImplementedError("stories-read migration step $id is not in the tree")
}
