package unnamed

/** The upgrade paywall's countdown end (ActionRunner's kind 24 under this name): the paywall closes. */
@Suppress("UNUSED_PARAMETER")
class FragmentCallback(private val fragment: UpgradeTariffPaywallFragment, variant: Int) : () -> Unit {
    override fun invoke() = fragment.dismiss()
}
