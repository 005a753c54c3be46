package spay.internal

/** The options the SDK graph hands it (ServiceFactory kinds above 10: BaseUseCase.defaultOptions). */
class OptionsStore : Configurable {
    /** The options given to configure; null until then. */
    @JvmField
    var options: Any? = null

    override fun configure(options: Any?) {
        this.options = options
    }
}
