package unnamed

/** The analytics event of the payment provider chosen when a purchase screen opens ([provider], as "yookassa"). */
class ItemCallbackYookassa(provider: String) : AnalyticsBase(false, null, null, null, 127) {
    init {
        params.put(source, provider)
    }

    override fun eventName(): String = "payment provider"
}
