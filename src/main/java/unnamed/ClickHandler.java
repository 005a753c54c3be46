/*
 * Handles clicks on a DevSettingsFragment screen. One listener class serves many buttons, and the
 * variant fixed at construction picks the action. Some actions read the fragment's binding inputs
 * and change the account session through AccountSession.modify or modifyLabeled, then call
 * DevSettingsRefresh.refresh. Others fill the form from a DevSettingsDefaults preset, reset the
 * episode paywall gate, open an ads debug panel, or show dialogs and a popup menu through the
 * parent FragmentManager. The discount action derives trial days and a discount percentage from
 * billing product details before opening DiscountSubscriptionFragment.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.ProductDetails;
import com.yandex.mobile.ads.common.MobileAds;

import java.text.SimpleDateFormat;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import fenbenor.me.R;
import fenbenor.me.services.AccountSession;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the action in onClick. Values 0 to 8 have their own cases, and every other value
     * sets listened episodes.
     */
    public final int variant;
    public final DevSettingsFragment fragment;

    public ClickHandler(DevSettingsFragment devSettingsFragment, int i) {
        this.variant = i;
        this.fragment = devSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        // Both locals stay null unless their cases assign them, so the checks below them can skip
        // work.
        DiscountSubscriptionFragment discountDialog = null;
        BannerAdController adGate = null;
        switch (this.variant) {
            case 0:
                // Only the first non-null loader is examined. If it is a BannerAdController, the
                // Yandex debug panel opens for its application context; otherwise the click does
                // nothing. Either way the method returns.
                for (Object item : this.fragment.getAdManager().getLoaders()) {
                    if (item == null) {
                        continue;
                    }
                    if (item instanceof BannerAdController) {
                        adGate = (BannerAdController) item;
                    }
                    if (adGate != null) {
                        Context applicationContext = adGate.getActivity().getApplicationContext();
                        applicationContext.getClass();
                        MobileAds.showDebugPanel(applicationContext);
                    }
                    return;
                }
                // Reached only when getLoaders() has no non-null element at all.
                Failures.shared.reportMissing("Collection contains no element matching the predicate.");
                return;
            case 1:
                this.fragment.getEpisodePaywallGate().reset(ResetReason.DEVELOPER_RESET);
                return;
            case 2:
                {
                    // Cases 2, 4 and 5 differ only in which DevSettingsDefaults preset fills the
                    // fields: primary, secondary or tertiary.
                    this.fragment.fillFields(DevSettingsDefaults.primary);
                    return;
                }
            case 3:
                {
                    DevSettingsBinding binding = this.fragment.binding;
                    String text = binding.numberInput.getText().toString();
                    // Empty, non-numeric or too-large text such as "99999999999" is ignored.
                    Integer parsed = StringsKt.toIntOrNull(text);
                    if (parsed != null) {
                        AccountSession session = AccountSessionHolder.Companion;
                        int parseInt = parsed;
                        session.getClass();
                        // The session changes only after a successful parse, and the screen is
                        // refreshed afterwards so it shows the new value.
                        AccountSession.modify(new SettingLambda(parseInt, 2));
                        DevSettingsRefresh.refresh(this.fragment);
                    }
                    return;
                }
            case 4:
                {
                    kotlin.reflect.KProperty[] properties = DevSettingsFragment.delegatedProperties4;
                    this.fragment.fillFields(DevSettingsDefaults.secondary);
                    return;
                }
            case 5:
                {
                    kotlin.reflect.KProperty[] properties = DevSettingsFragment.delegatedProperties4;
                    this.fragment.fillFields(DevSettingsDefaults.tertiary);
                    return;
                }
            case 6:
                {
                    // DialogFragment.show with a transaction commits that transaction. The dialog
                    // is therefore added to the back stack under the name "some" with the tag
                    // "subscription".
                    FragmentTransaction transaction = this.fragment.getParentFragmentManager().beginTransaction()
                            .addToBackStack("some");
                    transaction.getClass();
                    new SubscriptionFragment().show(transaction, "subscription");
                    return;
                }
            case 7:
                {
                    BannerPresenter billing = this.fragment.getInAppManager();
                    // The default SKU is treated as the discounted product and the month SKU as
                    // the regular one. Without a default SKU, no dialog is shown.
                    String discountProductId = billing.getDefaultSku();
                    if (discountProductId != null) {
                        ProductDetails discountDetails = (ProductDetails) billing.getProductDetails().get(discountProductId);
                        ProductDetails regularDetails = (ProductDetails) billing.getProductDetails().get(billing.getMonthSku());
                        // Each price is the first pricing phase's priceAmountMicros. A missing
                        // product or phase gives null.
                        ProductDetails.PricingPhase regularPhase = fenbenor.me.presentation.fragments.dialog.DiscountSubscriptionFromLink.Companion.getFirstPricingPhase(regularDetails);
                        Long regularPrice;
                        if (regularPhase != null) {
                            regularPrice = regularPhase.getPriceAmountMicros();
                        } else {
                            regularPrice = null;
                        }
                        ProductDetails.PricingPhase discountPhase = fenbenor.me.presentation.fragments.dialog.DiscountSubscriptionFromLink.Companion.getFirstPricingPhase(discountDetails);
                        Long discountPrice;
                        if (discountPhase != null) {
                            discountPrice = discountPhase.getPriceAmountMicros();
                        } else {
                            discountPrice = null;
                        }
                        ProductDetails.PricingPhase periodPhase = fenbenor.me.presentation.fragments.dialog.DiscountSubscriptionFromLink.Companion.getFirstPricingPhase(discountDetails);
                        String billingPeriod;
                        if (periodPhase != null) {
                            billingPeriod = periodPhase.getBillingPeriod();
                        } else {
                            billingPeriod = null;
                        }
                        DiscountInfo discountInfo;
                        if (billingPeriod != null) {
                            // Only the digits of the billing period are kept, and the unit letter
                            // is dropped: "P7D" gives 7 and "P1M" gives 1. A period with no digits
                            // gives null, and then no dialog is shown.
                            Integer days = StringsKt.toIntOrNull(new Regex("[^0-9]").replace(billingPeriod, ""));
                            if (days != null) {
                                int numberOfDays = days;
                                if (discountPrice != null) {
                                    // The percent is (regular − discount) / regular × 100,
                                    // truncated toward zero. For example, 10,000,000 and 7,000,000
                                    // micros give 30, while 10,000,000 and 9,900,000 give 1, so
                                    // the percent becomes null.
                                    long discountMicros = discountPrice;
                                    int percent;
                                    Integer percentOrNull;
                                    // Only a discount of at least 2 percent is shown.
                                    if (regularPrice != null
                                            && (percent = (int) ((double) (regularPrice - discountMicros) / regularPrice.longValue() * 100.0)) >= 2) {
                                        percentOrNull = percent;
                                    } else {
                                        percentOrNull = null;
                                    }
                                    // A null percent still produces a DiscountInfo. Only a missing
                                    // period, day count or discount price prevents the dialog.
                                    discountInfo = new DiscountInfo(numberOfDays, percentOrNull);
                                } else {
                                    discountInfo = null;
                                }
                            } else {
                                discountInfo = null;
                            }
                        } else {
                            discountInfo = null;
                        }
                        if (discountInfo != null) {
                            discountDialog = new DiscountSubscriptionFragment();
                            Bundle arguments = new Bundle();
                            // "number_of_days" is always set, but "discount_value" is set only
                            // when a percent of 2 or more was found.
                            arguments.putInt("number_of_days", discountInfo.getTrialDays());
                            Integer discountValue = discountInfo.getDiscountValue();
                            if (discountValue != null) {
                                arguments.putInt("discount_value", discountValue);
                            }
                            discountDialog.setArguments(arguments);
                        }
                    }
                    // Shown through the same kind of back-stack transaction as the subscription
                    // dialog, with the tag "discount".
                    if (discountDialog != null) {
                        discountDialog.show(this.fragment.getParentFragmentManager().beginTransaction().addToBackStack("some"), "discount");
                    }
                    return;
                }
            case 8:
                {
                    view.getClass();
                    // The menu is anchored to the clicked view, and its item clicks go to a
                    // MenuItemListener bound to the same fragment.
                    PopupMenu menu = new PopupMenu(this.fragment.requireContext(), view);
                    menu.getMenuInflater().inflate(R.menu.menu_log_parse_requests, menu.getMenu());
                    menu.setOnMenuItemClickListener(new MenuItemListener(this.fragment, 26));
                    menu.show();
                    return;
                }
            default:
                {
                    DevSettingsBinding binding = this.fragment.binding;
                    // Unlike case 3, an empty or non-numeric value is not skipped: the null from
                    // toIntOrNull is passed on to SwitchLambda2.
                    String text = binding.listenedEpisodesInput.getText().toString();
                    AccountSession session = AccountSessionHolder.Companion;
                    Integer intOrNull = StringsKt.toIntOrNull(text);
                    session.getClass();
                    // The change is recorded under the label "set listened episodes", and then the
                    // screen is refreshed.
                    AccountSession.modifyLabeled("set listened episodes", new SwitchLambda2(intOrNull, 17));
                    DevSettingsRefresh.refresh(this.fragment);
                    return;
                }
        }
    }
}
