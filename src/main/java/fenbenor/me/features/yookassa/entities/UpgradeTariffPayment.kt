/*
 * Describes an upgrade-tariff payment that kotlinx.serialization can serialize. It answers the
 * Payment interface's duration, currency, profit-text and payment-type queries from its own
 * fields. It can also flatten its paywall context into an analytics map. Omitted fields default to
 * automatic entry, the new path, subscription type and a 36500-day duration. Each instance also
 * gets a fresh random attemptId.
 */
package fenbenor.me.features.yookassa.entities

import java.util.UUID
import kotlinx.serialization.Serializable
import unnamed.EntrySource
import unnamed.Payment
import unnamed.PaymentType
import unnamed.PaywallVariant
import unnamed.UpgradePath
import fenbenor.me.features.upgradeTariffTimer.UpgradeOwner

@Serializable
data class UpgradeTariffPayment(
    override val id: String,
    override val amount: Int,
    val currency: String,
    val infoProfitString: String,
    val variant: PaywallVariant? = null,
    val exposureId: String = "",
    val offerWindowId: String = "",
    val entrySource: EntrySource = EntrySource.AUTO,
    val path: UpgradePath = UpgradePath.NEW,
    val owner: UpgradeOwner? = null,
    val attemptId: String = UUID.randomUUID().toString(),
    val durationInDays: Int = 36500,
    val analyticsTypeParam: PaymentType = PaymentType.SUBSCRIPTION,
) : Payment {
    /**
     * For callers that supply the paywall context but leave duration and payment type at their
     * defaults; each call generates a new random attemptId.
     */
    constructor(
        id: String,
        amount: Int,
        currency: String,
        infoProfitString: String,
        variant: PaywallVariant?,
        exposureId: String,
        offerWindowId: String,
        entrySource: EntrySource,
        path: UpgradePath,
        owner: UpgradeOwner?,
    ) : this(
        id = id,
        amount = amount,
        currency = currency,
        infoProfitString = infoProfitString,
        variant = variant,
        exposureId = exposureId,
        offerWindowId = offerWindowId,
        entrySource = entrySource,
        path = path,
        owner = owner,
        attemptId = UUID.randomUUID().toString(),
    )

    override fun durationDays(): Int =
        durationInDays

    override fun currencyCode(): String =
        currency

    override fun profitInfo(): String =
        infoProfitString

    override fun paymentType(): PaymentType =
        analyticsTypeParam

    /**
     * The variant and owner keys appear only when those fields are non-null, while the other four
     * keys are always written. So an instance with both null yields exactly four entries.
     */
    fun toAnalyticsMap(): Map<String, Any?> =
        buildMap {
            if (variant != null) {
                put("ab_subscription_upgrade_v1", variant.value)
            }
            put("exposure_id", exposureId)
            put("offer_window_id", offerWindowId)
            put("upgrade_entry", entrySource.value)
            put("upgrade_path", path.value)
            owner?.let { put("upgrade_account", it.paywallKey()) }
        }
}
