package spay.internal

/** The SPay SDK's router: it opens the given destination. Its class is not in the tree, so nothing implements it. */
interface RouterImpl : Router {
    fun navigate(destination: Any?)
}
