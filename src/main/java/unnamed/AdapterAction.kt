package unnamed

/**
 * ClickDispatcher's code 12: the action another version's cover list ran (after the age check of
 * StoryCoverAdapter.runIfAllowed) for a tapped row; kind 14 is the only one the tree names, and its
 * body is not in the tree. Nothing in this version builds code 12's listener.
 */
class AdapterAction(@JvmField val adapter: StoryCoverAdapter, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() = throw NotImplementedError("lost: the cover list's row action $kind")
}
