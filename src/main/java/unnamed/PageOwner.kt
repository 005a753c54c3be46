package unnamed

/** Another version's pager owner, as DispatchLambda's case 9 reads it (its pager's pages); nothing implements it. */
interface PageOwner {
    fun pagerState(): Pages

    interface Pages {
        val pages: List<Any?>
    }
}
