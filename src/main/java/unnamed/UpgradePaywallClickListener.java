/*
 * Handles clicks on the upgrade paywall. Action 1 starts a checkout, and every other action only
 * dismisses the fragment. Checkout continues only when all of these hold: the fragment is not a
 * dev preview, the owner exists and is upgradable, no checkout is running, a checkout object
 * exists with no payment yet, and the payment view model has no pending payment. It then marks
 * checkout in progress and refreshes the purchase button. Next it records the purchase place and
 * tracks an analytics event built from the fragment arguments. Finally it launches the checkout
 * coroutine or dismisses.
 */
package unnamed;

import android.os.BaseBundle;
import android.view.View;

import java.util.Map;

import fenbenor.me.features.upgradeTariffTimer.UpgradeOwner;

public final class UpgradePaywallClickListener implements View.OnClickListener {
    public final int action;
    public final UpgradeTariffPaywallFragment fragment;

    public UpgradePaywallClickListener(UpgradeTariffPaywallFragment upgradeTariffPaywallDialog, int i) {
        this.action = i;
        this.fragment = upgradeTariffPaywallDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean upgradable;
        switch (this.action) {
            case 0:
                UpgradeDialogCompanion upgradeDialogCompanion = UpgradeTariffPaywallFragment.Companion;
                this.fragment.dismissSafely();
                return;
            case 1:
                UpgradeDialogCompanion upgradeDialogCompanion2 = UpgradeTariffPaywallFragment.Companion;
                final UpgradeTariffPaywallFragment upgradeTariffPaywallDialog = this.fragment;
                // A dev preview returns before any state changes or events, so preview clicks have
                // no effect.
                if (upgradeTariffPaywallDialog.isDevPreview()) {
                    return;
                }
                UpgradeOwner upgradeOwner = upgradeTariffPaywallDialog.getUpgradeOwner();
                if (upgradeOwner == null) {
                    upgradable = false;
                } else {
                    upgradable = UpgradeOwner.isUpgradable(upgradeOwner);
                }
                // A missing owner counts as not upgradable. The in-progress flag turns away
                // repeated taps on the purchase button.
                if (!upgradable || upgradeTariffPaywallDialog.checkoutInProgress) {
                    return;
                }
                UpgradeCheckout upgradeCheckout = upgradeTariffPaywallDialog.getUpgradeCheckout();
                if (upgradeCheckout == null || upgradeCheckout.payment != null) {
                    return;
                }
                if (upgradeTariffPaywallDialog.getYooKassaViewModel2().getPaymentState().pendingPayment != null) {
                    return;
                }
                // The flag is set before the remaining steps, so later clicks, including any while
                // the launched checkout runs, stop at the check above.
                upgradeTariffPaywallDialog.checkoutInProgress = true;
                upgradeTariffPaywallDialog.updatePurchaseButtonState();
                // requireArguments throws IllegalStateException when the fragment has no
                // arguments, so this path depends on the arguments that were supplied.
                BaseBundle bundle = upgradeTariffPaywallDialog.requireArguments();
                bundle.getClass();
                ((SharedDataStore) upgradeTariffPaywallDialog.sharedData.getValue()).setLastPurchasePlace("upgrade tariff paywall");
                // Missing arguments fall back to values. variant stays null, exposureId becomes
                // "", and duration and windowDeadline read as 0.
                String string = bundle.getString("variant");
                String string2 = bundle.getString("exposureId");
                if (string2 == null) {
                    string2 = "";
                }
                int i = bundle.getInt("duration");
                UpgradeOwner upgradeOwner2 = upgradeTariffPaywallDialog.getUpgradeOwner();
                String upgradeAccount = upgradeOwner2 == null ? null : upgradeOwner2.getAccount();
                PaywallWindowCompanion paywallWindowCompanion = WindowCompanion.Companion;
                long windowDeadline = upgradeTariffPaywallDialog.requireArguments().getLong("windowDeadline");
                paywallWindowCompanion.getClass();
                // the offer window is identified by its start, one day before the deadline
                String offerWindowId = String.valueOf(windowDeadline - 86400000L);
                AnalyticsEvent analyticsEvent = new AnalyticsEvent3(false, null, null, null, 125, 23);
                Map map = analyticsEvent.params;
                // experiment_id and variant are both added only when a variant argument exists.
                if (string != null) {
                    map.put("experiment_id", "subscription_upgrade_paywall_v1");
                }
                if (upgradeAccount != null) {
                    map.put("upgrade_account", upgradeAccount);
                }
                if (string != null) {
                    map.put("variant", string);
                }
                // exposure_id and duration are always added, and offer_window_id is too, because
                // String.valueOf never returns null.
                map.put("exposure_id", string2);
                if (offerWindowId != null) {
                    map.put("offer_window_id", offerWindowId);
                }
                map.put("duration", Integer.valueOf(i));
                AbTestAnalytics.track(analyticsEvent);
                // Checkout proceeds only inside the last day and while the owner is still
                // upgradable. Every other case closes the dialog instead.
                if (upgradeTariffPaywallDialog.isWithinLastDay()) {
                    UpgradeOwner upgradeOwner3 = upgradeTariffPaywallDialog.getUpgradeOwner();
                    if (upgradeOwner3 == null ? false : UpgradeOwner.isUpgradable(upgradeOwner3)) {
                        d97 viewLifecycleOwner = upgradeTariffPaywallDialog.getViewLifecycleOwner();
                        CoroutineBuilders.J(LifecycleExtensions.x(viewLifecycleOwner.getLifecycle()), null, null, new UpgradeTariffCheckoutCoroutine(upgradeTariffPaywallDialog, null, 3), 3);
                        return;
                    }
                }
                upgradeTariffPaywallDialog.dismissSafely();
                return;
            default:
                UpgradeDialogCompanion upgradeDialogCompanion3 = UpgradeTariffPaywallFragment.Companion;
                this.fragment.dismissSafely();
                return;
        }
    }
}
