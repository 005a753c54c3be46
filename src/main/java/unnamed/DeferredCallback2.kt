/*
 * Deferred action: kind 0 reapplies the fragment's entry and state, while any other kind asks the
 * parent node to update.
 */
package unnamed

class DeferredCallback2(
    val fragment: BaseFragment2,
    val kind: Int
) : Function0<Unit>
{
    override fun invoke()
    {
        when (kind)
        {
            0 -> fragment.applyEntry(fragment.entry!!, fragment.entryState)
            else -> fragment.parentNode?.requestUpdate()
        }
    }
}
