package unnamed

/** The standard library's set plus and minus under the short names the merged lambdas call them by. */
object SetOps {
    @JvmStatic
    fun <T> plus(set: Set<T>, element: T): Set<T> = set + element

    @JvmStatic
    fun <T> minus(set: Set<T>, element: T): Set<T> = set - element
}
