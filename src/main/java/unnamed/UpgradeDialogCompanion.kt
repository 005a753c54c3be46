package unnamed

import android.os.Bundle
import fenbenor.me.features.upgradeTariffTimer.UpgradeOwner
import fenbenor.me.services.AccountSession

/**
 * The upgrade paywall's companion: [newInstance] builds the paywall for [offer] with its arguments, as
 * UpgradeTimerFragmentArgs lays them out (the plan, the window's deadline, the exposure id, the entry source, the
 * path NEW, and the signed-in owner as JSON when there is one).
 */
open class UpgradeDialogCompanion {
    fun newInstance(offer: UpgradeOffer, windowDeadline: Long, exposureId: String, source: EntrySource): UpgradeTariffPaywallFragment {
        val owner = AccountSession.currentOwner()?.let { UpgradeOwner(it.id, it.generation, UpgradeOwnerKind.DEFAULT) }
        val args = Bundle()
        args.putString("variant", offer.variant?.value)
        args.putInt("duration", offer.discountPlan)
        args.putString("specialPlanId", offer.id)
        args.putString("specialPlanSubtitle", offer.title)
        args.putString("lifetimePlanId", offer.regularId)
        args.putInt("upgradeAmount", offer.amount)
        // A missing regular amount or discount is stored as 0.
        args.putInt("regularAmount", offer.regularAmount ?: 0)
        args.putInt("discountPercent", offer.discount ?: 0)
        args.putString("currency", offer.currency)
        args.putLong("windowDeadline", windowDeadline)
        args.putString("exposureId", exposureId)
        args.putString("entrySource", source.value)
        args.putString("path", UpgradePath.NEW.value)
        if (owner != null) {
            args.putString("upgradeOwner", JsonCodec.DEFAULT.encode(UpgradeOwner.serializer(), owner))
        }
        return UpgradeTariffPaywallFragment().apply { arguments = args }
    }
}
