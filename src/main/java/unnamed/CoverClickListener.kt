package unnamed

/** Another version's cover click handler, as ReferenceInvoker case 16 calls it; nothing implements it. */
interface CoverClickListener {
    fun handleClick()
}
