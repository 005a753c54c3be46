package unnamed

/** The argument a DI factory look-up is made with (MultiCaseFunction0's kind 19): the upgrade paywall itself, for its YooKassaViewModel. */
@Suppress("UNUSED_PARAMETER")
class ArgumentProvider(private val fragment: UpgradeTariffPaywallFragment, variant: Int) : () -> Any? {
    override fun invoke(): Any? = fragment
}
