/*
 * Builds an UpgradeTariffPaywallDialog and fills its argument Bundle from plan data, a deadline,
 * an exposure id, an entry source and a path flag. When an account owner is present, that owner is
 * added as JSON. putPlanArguments writes each plan field under a fixed key. Missing optional
 * values are stored as null strings or as zero ints.
 */
package unnamed;

import android.os.Bundle;

import kotlinx.serialization.KSerializer;

import fenbenor.me.features.upgradeTariffTimer.UpgradeOwner;
import fenbenor.me.services.AccountSession;

public final class UpgradeTimerFragmentArgs {
    public static UpgradeTariffPaywallDialog newInstance(UpgradeTimerFragmentArgs upgradeTimerFragmentArgs, PlanArgs planArgs, long window, String exposureId, EntrySource entrySource, int i) {
        // Bit 16 of i picks the path: i = 16 gives UNKNOWN, and i = 0 gives NEW.
        UpgradePath path = (i & 16L) != 0 ? UpgradePath.UNKNOWN : UpgradePath.NEW;
        UpgradeOwner.Companion companion = UpgradeOwner.Companion;
        ServiceCompanion.Companion.getClass();
        // With no current owner, upgradeOwner stays null and the "upgradeOwner" key is never
        // written.
        OnboardingOwner onboardingOwner = AccountSession.INSTANCE.currentOwner();
        UpgradeOwner upgradeOwner = null;
        if (onboardingOwner != null) {
            upgradeOwner = new UpgradeOwner(onboardingOwner.id, onboardingOwner.name, UpgradeOwnerDefaults.VALUE);
        }

        upgradeTimerFragmentArgs.getClass();
        UpgradeTariffPaywallDialog fragment = new UpgradeTariffPaywallDialog();
        Bundle args = new Bundle();
        UpgradeTariffPaywallDialog.Companion.getClass();
        putPlanArguments(args, planArgs);
        args.putLong("windowDeadline", window);
        args.putString("exposureId", exposureId);
        // entrySource must not be null; reading its value field throws NullPointerException
        // otherwise.
        args.putString("entrySource", entrySource.value);
        args.putString("path", path.value);
        if (upgradeOwner != null) {
            JsonCodec json = JsonCodec.DEFAULT;
            // The owner is encoded with UpgradeOwner's serializer through the default JSON codec.
            String encodedOwner = json.encode((KSerializer) companion.serializer(), upgradeOwner);
            args.putString("upgradeOwner", encodedOwner);
        }

        fragment.setArguments(args);
        return fragment;
    }

    public static void putPlanArguments(Bundle bundle, PlanArgs planArgs) {
        PaywallVariant variant = planArgs.variant;
        String variantValue;
        // A null variant is stored as a null string under "variant", not left out.
        if (variant != null) {
            variantValue = variant.value;
        } else {
            variantValue = null;
        }

        bundle.putString("variant", variantValue);
        bundle.putInt("duration", planArgs.duration);
        bundle.putString("specialPlanId", planArgs.specialPlanId);
        bundle.putString("specialPlanSubtitle", planArgs.specialPlanSubtitle);
        bundle.putString("lifetimePlanId", planArgs.lifetimePlanId);
        bundle.putInt("upgradeAmount", planArgs.upgradeAmount);
        Integer amount = planArgs.regularAmount;
        int discountPercentValue = 0;
        int regularAmountValue;
        // regularAmount and discountPercent both fall back to 0 when null, so a reader of the
        // Bundle cannot tell an absent value from an explicit zero.
        if (amount != null) {
            regularAmountValue = amount.intValue();
        } else {
            regularAmountValue = 0;
        }

        bundle.putInt("regularAmount", regularAmountValue);
        amount = planArgs.discountPercent;
        if (amount != null) {
            discountPercentValue = amount.intValue();
        }

        bundle.putInt("discountPercent", discountPercentValue);
        bundle.putString("currency", planArgs.currency);
    }
}
