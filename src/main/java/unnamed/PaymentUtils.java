/*
 * Small helpers for payment screens that turn values into what the UI needs: an enum position into
 * a transfer direction, a view into an autofill id wrapper, and a payment error code into a
 * localized message. None of them keeps state; each depends only on its arguments.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.autofill.AutofillId;

import fenbenor.me.R;
import fenbenor.me.features.yookassa.entities.YooKassaException;

public abstract class PaymentUtils {
    /**
     * Works from the ordinal alone, so reordering the caller's enum changes the result: 0 gives
     * INV, 1 gives IN and 2 gives OUT.
     */
    public static final TransferDirection mapDirection(Enum<?> operationType) {
        operationType.getClass();
        int ordinal = operationType.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    return TransferDirection.OUT;
                }
                // Any other ordinal goes to Errors.throwNoWhenBranch, and null is returned only if
                // that call returns.
                Errors.throwNoWhenBranch();
                return null;
            }
            return TransferDirection.IN;
        }
        return TransferDirection.INV;
    }

    public static AutofillIdWrapper createAutofillWrapper(View view) {
        // getAutofillId exists from API 26 (O), so older devices get null instead of a wrapper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AutofillId id = view.getAutofillId();
            return new AutofillIdWrapper(id);
        }
        return null;
    }

    /**
     * A null message or any unlisted code falls back to the general decline text.
     */
    public static final String getErrorMessage(YooKassaException yooKassaException, Context context) {
        String string;
        // A null context throws here, before the message is looked at.
        context.getClass();
        String message = yooKassaException.getMessage();
        if (message != null) {
            // Switching on a String compares with equals, so matching is exact and case-sensitive.
            // For example, card_expired maps to its own text, while CARD_EXPIRED falls through to
            // the general decline.
            switch (message) {
                case "canceled_by_merchant":
                    string = context.getString(R.string.yookassa_error_canceled_by_merchant);
                    // getClass throws NullPointerException if getString ever yields null, so the
                    // method never returns null; the same check follows every lookup.
                    string.getClass();
                    return string;
                case "3d_secure_failed":
                    string = context.getString(R.string.yookassa_error_3d_secure_failed);
                    string.getClass();
                    return string;
                case "fraud_suspected":
                    string = context.getString(R.string.yookassa_error_fraud_suspected);
                    string.getClass();
                    return string;
                case "invalid_csc":
                    string = context.getString(R.string.yookassa_error_invalid_csc);
                    string.getClass();
                    return string;
                case "call_issuer":
                    string = context.getString(R.string.yookassa_error_call_issuer);
                    string.getClass();
                    return string;
                case "identification_required":
                    string = context.getString(R.string.yookassa_error_identification_required);
                    string.getClass();
                    return string;
                // Canceled is a separate code from canceled_by_merchant and has its own text.
                case "Canceled":
                    string = context.getString(R.string.yookassa_error_canceled);
                    string.getClass();
                    return string;
                case "country_forbidden":
                    string = context.getString(R.string.yookassa_error_country_forbidden);
                    string.getClass();
                    return string;
                case "payment_method_limit_exceeded":
                    string = context.getString(R.string.yookassa_error_payment_method_limit_exceeded);
                    string.getClass();
                    return string;
                // general_decline produces the same text as the fallback below.
                case "general_decline":
                    string = context.getString(R.string.yookassa_error_general_decline);
                    string.getClass();
                    return string;
                // Codes come in two spellings, snake_case and PascalCase (such as
                // PaymentIdNotFound and InvalidResponse), and each must be sent exactly as
                // written.
                case "PaymentIdNotFound":
                    string = context.getString(R.string.yookassa_error_payment_id_not_found);
                    string.getClass();
                    return string;
                case "invalid_card_number":
                    string = context.getString(R.string.yookassa_error_invalid_card_number);
                    string.getClass();
                    return string;
                case "unsupported_mobile_operator":
                    string = context.getString(R.string.yookassa_error_unsupported_mobile_operator);
                    string.getClass();
                    return string;
                case "expired_on_confirmation":
                    string = context.getString(R.string.yookassa_error_expired_on_confirmation);
                    string.getClass();
                    return string;
                case "permission_revoked":
                    string = context.getString(R.string.yookassa_error_permission_revoked);
                    string.getClass();
                    return string;
                case "issuer_unavailable":
                    string = context.getString(R.string.yookassa_error_issuer_unavailable);
                    string.getClass();
                    return string;
                case "internal_timeout":
                    string = context.getString(R.string.yookassa_error_internal_timeout);
                    string.getClass();
                    return string;
                case "card_expired":
                    string = context.getString(R.string.yookassa_error_card_expired);
                    string.getClass();
                    return string;
                case "InvalidResponse":
                    string = context.getString(R.string.yookassa_error_invalid_response);
                    string.getClass();
                    return string;
                case "insufficient_funds":
                    string = context.getString(R.string.yookassa_error_insufficient_funds);
                    string.getClass();
                    return string;
                // ProcessInvoiceFailed and ProcessInvoiceAttemptsExhausted are distinct codes with
                // separate texts.
                case "ProcessInvoiceFailed":
                    string = context.getString(R.string.yookassa_error_process_invoice_failed);
                    string.getClass();
                    return string;
                case "ProcessInvoiceAttemptsExhausted":
                    string = context.getString(R.string.yookassa_error_process_invoice_attempts_exhausted);
                    string.getClass();
                    return string;
                case "payment_method_restricted":
                    string = context.getString(R.string.yookassa_error_payment_method_restricted);
                    string.getClass();
                    return string;
                default:
                    break;
            }
        }
        string = context.getString(R.string.yookassa_error_general_decline);
        string.getClass();
        return string;
    }
}
