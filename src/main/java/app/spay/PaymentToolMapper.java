/*
 * Turns a payment tool from the card list into a ToolItem for display, choosing one of five
 * layouts from three flags. With showAmount set, the label is an amount-and-currency pair under a
 * currency pattern; without it, the label is the payment system type. A null tool or null field is
 * tolerated throughout: text falls back to empty strings and optional values stay null.
 */
package app.spay;

import kotlin.text.StringsKt;

import ru.evtatia.sdk.kassa.payments.R;

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody;

import unnamed.ArrayUtilsKt;

public abstract class PaymentToolMapper {

    /**
     * The layouts are tested in a fixed order. First come amount with compound, then amount with
     * plain, then payment account, then compound without amount, and finally the plain layout
     * without amount.
     */
    public static ToolItem toPaymentToolItem(boolean showAmount, boolean isCompound, boolean isPaymentAccount, ListOfCardsResponseBody.PaymentToolInfo.Tool tool) {
        ListOfCardsResponseBody.PaymentToolInfo.Tool.AmountData amountData;
        String productName;
        String precalculateBonuses;
        String amount;
        String paymentSystemType;
        ToolLabel toolLabel;

        if (showAmount) {
            int spay_currency_pattern = R.string.spay_currency_pattern;
            // Amount and currency each fall back to an empty string, so a tool without amount data
            // gives a label with two empty arguments.
            if (tool != null && (amountData = tool.getAmountData()) != null) {
                amount = AmountFormatter.format(amountData.getAmount());
            } else {
                amount = null;
            }
            if (amount == null) {
                amount = "";
            }
            String currency = null;
            if (tool != null && (amountData = tool.getAmountData()) != null) {
                currency = amountData.getCurrency();
            }
            if (currency == null) {
                currency = "";
            }
            toolLabel = new CurrencyToolItem(spay_currency_pattern, ArrayUtilsKt.asList(new Object[] {
                    amount,
                    currency
            }));
        } else {
            // Without showAmount, the label carries only the payment system type, which is empty
            // when missing.
            if (tool == null || (paymentSystemType = tool.getPaymentSystemType()) == null) {
                paymentSystemType = "";
            }
            toolLabel = new PaymentSystemToolItem(paymentSystemType);
        }
        // This empty string is both the fallback for missing text and the title of layouts that
        // show no product name.
        String name = "";
        if (showAmount && isCompound && !isPaymentAccount) {
            // A product name is passed through StringsKt.k0 and then toString; a missing one gives
            // an empty title.
            String title = (tool == null || (productName = tool.getProductName()) == null) ? name : StringsKt.k0(productName).toString();
            int spay_card_compound_wallet_number_pattern = R.string.spay_card_compound_wallet_number_pattern;
            // The compound layouts also pass a plurals resource and the additional-card count,
            // which the plain layouts pass as null.
            Integer valueOf = Integer.valueOf(R.plurals.spay_order_compound_wallet_f);
            String cardNumber;
            if (tool == null || (cardNumber = tool.getCardNumber()) == null) {
                cardNumber = name;
            }
            Integer countAdditionalCards = tool != null ? tool.getCountAdditionalCards() : null;
            String cardLogoUrl = tool != null ? tool.getCardLogoUrl() : null;
            // A missing or non-numeric bonus string becomes 0.
            Integer parse = (tool == null || (precalculateBonuses = tool.getPrecalculateBonuses()) == null) ? null : NumberUtils.toIntOrNull(precalculateBonuses);
            return new ToolItem(toolLabel, title, spay_card_compound_wallet_number_pattern, valueOf, cardNumber, countAdditionalCards, cardLogoUrl, false, parse != null ? parse.intValue() : 0);
        }
        if (showAmount && !isCompound && !isPaymentAccount) {
            String title2 = (tool == null || (productName = tool.getProductName()) == null) ? name : StringsKt.k0(productName).toString();
            int spay_card_number_pattern = R.string.spay_card_number_pattern;
            String cardNumber2;
            if (tool == null || (cardNumber2 = tool.getCardNumber()) == null) {
                cardNumber2 = name;
            }
            String cardLogoUrl2 = tool != null ? tool.getCardLogoUrl() : null;
            Integer parse2 = (tool == null || (precalculateBonuses = tool.getPrecalculateBonuses()) == null) ? null : NumberUtils.toIntOrNull(precalculateBonuses);
            // Unlike the compound-with-amount layout, this layout passes the parsed bonus on as
            // is, possibly null, with no fallback to 0.
            return new ToolItem(toolLabel, title2, spay_card_number_pattern, null, cardNumber2, null, cardLogoUrl2, false, parse2, 40);
        }
        // This case is reached whenever isPaymentAccount is set and the first two cases did not
        // apply. For example, showAmount false, isCompound true and isPaymentAccount true lands
        // here rather than in the compound branch below.
        if (isPaymentAccount) {
            int spay_payment_account_pattern = R.string.spay_payment_account_pattern;
            String cardNumber3;
            if (tool == null || (cardNumber3 = tool.getCardNumber()) == null) {
                cardNumber3 = name;
            }
            String cardLogoUrl3 = tool != null ? tool.getCardLogoUrl() : null;
            Integer parse3 = (tool == null || (precalculateBonuses = tool.getPrecalculateBonuses()) == null) ? null : NumberUtils.toIntOrNull(precalculateBonuses);
            // Account items get an empty title and pass true where both amount layouts pass false.
            return new ToolItem(toolLabel, name, spay_payment_account_pattern, null, cardNumber3, null, cardLogoUrl3, true, parse3, 40);
        }
        // This branch runs only with isPaymentAccount false, and uses the compound pattern and
        // plurals named with _old.
        if (!showAmount && isCompound) {
            int spay_card_compound_wallet_number_pattern_old = R.string.spay_card_compound_wallet_number_pattern_old;
            Integer valueOf2 = Integer.valueOf(R.plurals.spay_order_compound_wallet_old_f);
            String cardNumber4;
            if (tool == null || (cardNumber4 = tool.getCardNumber()) == null) {
                cardNumber4 = name;
            }
            Integer countAdditionalCards2 = tool != null ? tool.getCountAdditionalCards() : null;
            String cardLogoUrl4 = tool != null ? tool.getCardLogoUrl() : null;
            Integer parse4 = (tool == null || (precalculateBonuses = tool.getPrecalculateBonuses()) == null) ? null : NumberUtils.toIntOrNull(precalculateBonuses);
            return new ToolItem(toolLabel, name, spay_card_compound_wallet_number_pattern_old, valueOf2, cardNumber4, countAdditionalCards2, cardLogoUrl4, true, parse4);
        }
        // This fallback covers no amount, no compound and no account: the _old plain number
        // pattern with an empty title.
        int spay_card_number_pattern_old = R.string.spay_card_number_pattern_old;
        String cardNumber5;
        if (tool == null || (cardNumber5 = tool.getCardNumber()) == null) {
            cardNumber5 = name;
        }
        String cardLogoUrl5 = tool != null ? tool.getCardLogoUrl() : null;
        // As in the first branch, a missing or non-numeric bonus becomes 0.
        Integer parse5 = (tool == null || (precalculateBonuses = tool.getPrecalculateBonuses()) == null) ? null : NumberUtils.toIntOrNull(precalculateBonuses);
        return new ToolItem(toolLabel, name, spay_card_number_pattern_old, null, cardNumber5, null, cardLogoUrl5, true, parse5 != null ? parse5.intValue() : 0, 40);
    }
}
