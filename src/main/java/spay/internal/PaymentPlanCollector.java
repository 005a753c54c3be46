/*
 * Pushes values collected from flows onto the BnplFragment's views. The action code chosen at
 * construction decides which view each emitted value drives: commission text, terms links, plan
 * list, amount, pay button, header, or terms checkbox. Every branch reads the fragment's binding
 * when a value arrives and throws BindingMissing if it is null, so values must only be emitted
 * while the view exists. Each branch finishes without suspending and returns Unit.
 */
package spay.internal;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;

import ru.evtatia.sdk.kassa.payments.R;

import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody;
import spay.sdk.domain.model.response.bnpl.ButtonBnpl;
import spay.sdk.view.SPayTextView;

import unnamed.ArraysUtil;
import kotlin.coroutines.Continuation;
import unnamed.PlanAdapter;
import unnamed.e15;
import unnamed.hc2;
import unnamed.uje;

public final class PaymentPlanCollector implements e15 {
    public final int action;
    public final BnplFragment fragment;

    public PaymentPlanCollector(BnplFragment bnplFragment, int i) {
        this.action = i;
        this.fragment = bnplFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Shared empty fallback, used for a null currency in action 3 and a null header in action
        // 5.
        String messages = "";
        int i = 0;
        switch (this.action) {
            case 0:
                final int commission = ((Number) obj).intValue();
                // A zero commission leaves the commission view exactly as it was, with no
                // visibility or text change.
                if (commission != 0) {
                    uje viewBinding = this.fragment.binding;
                    if (viewBinding == null) {
                        throw BindingMissing.INSTANCE;
                    }
                    SPayTextView sPayTextView = ((BnplBinding) viewBinding).commissionText;
                    sPayTextView.setVisibility(0);
                    int spay_bnpl_commission_message = R.string.spay_bnpl_commission_message;
                    // Divides by 100 using integer division, so 12345 is shown as 123 and 99 as 0.
                    List args = ArraysUtil.asList(new Object[]{new Integer(commission / 100)});
                    FormattedString message = new FormattedString(spay_bnpl_commission_message, args);
                    // requireContext throws if the fragment is not attached to a context.
                    Context context = this.fragment.requireContext();
                    context.getClass();
                    sPayTextView.setText(TextFormatter.format(message, context));
                }
                return Unit.INSTANCE;
            case 1:
                LinkedText linkedText = (LinkedText) obj;
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(linkedText.text);
                List<String> list = linkedText.links;
                List list2 = linkedText.ranges;
                // Link i is paired with ranges[i], so ranges needs at least as many entries as
                // links. For example, links [a, b] with ranges [(0,4), (9,15)] mark characters 0
                // to 4 and 9 to 15.
                for (final String str : list) {
                    final int next = i + 1;
                    if (i < 0) {
                        hc2.p();
                        throw null;
                    } else {
                        spannableStringBuilder.setSpan(new LinkClickSpan(this.fragment, i, str, 1), ((TextRange) list2.get(i)).start, ((TextRange) list2.get(i)).end, 34);
                        i = next;
                    }
                }
                uje viewBinding2 = this.fragment.binding;
                if (viewBinding2 == null) {
                    throw BindingMissing.INSTANCE;
                }
                TextView textView = ((BnplBinding) viewBinding2).termsText;
                // Without LinkMovementMethod the spans would be drawn but taps would not reach
                // their click handlers.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
                return Unit.INSTANCE;
            case 2:
                // A new adapter and layout manager are set on each emission, replacing the
                // previous list instead of updating it.
                PlanAdapter adapter = new PlanAdapter((List) obj);
                uje viewBinding3 = this.fragment.binding;
                if (viewBinding3 == null) {
                    throw BindingMissing.INSTANCE;
                }
                RecyclerView recyclerView = ((BnplBinding) viewBinding3).planList;
                recyclerView.setAdapter(adapter);
                Context context2 = recyclerView.getContext();
                recyclerView.setLayoutManager(new LinearLayoutManager(context2));
                return Unit.INSTANCE;
            case 3:
                Amount amount = (Amount) obj;
                uje viewBinding4 = this.fragment.binding;
                if (viewBinding4 == null) {
                    throw BindingMissing.INSTANCE;
                }
                SPayTextView sPayTextView2 = ((BnplBinding) viewBinding4).amountText;
                String formatted = TextFormatter.formatAmount(amount.value);
                int spay_currency_pattern = R.string.spay_currency_pattern;
                String str2 = amount.currency;
                // A null currency is shown as an empty string inside the currency pattern.
                if (str2 != null) {
                    messages = str2;
                }
                // The pattern receives the formatted amount first and the currency second.
                sPayTextView2.setText(sPayTextView2.getContext().getString(spay_currency_pattern, formatted, messages));
                return Unit.INSTANCE;
            case 4:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                uje viewBinding5 = this.fragment.binding;
                if (viewBinding5 == null) {
                    throw BindingMissing.INSTANCE;
                }
                ((BnplBinding) viewBinding5).payButton.setEnabled(booleanValue);
                return Unit.INSTANCE;
            case 5:
                PaymentPlanBnplResponseBody body = (PaymentPlanBnplResponseBody) obj;
                uje viewBinding6 = this.fragment.binding;
                if (viewBinding6 == null) {
                    throw BindingMissing.INSTANCE;
                }
                TextView textView2 = ((BnplBinding) viewBinding6).headerText;
                ButtonBnpl buttonBnpl = body.getButtonBnpl();
                // Missing button data and a missing header both fall back to an empty header text.
                String header = buttonBnpl != null ? buttonBnpl.getHeader() : null;
                if (header != null) {
                    messages = header;
                }
                textView2.setText(messages);
                return Unit.INSTANCE;
            // Every code outside 0 to 5 drives the terms checkbox.
            default:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                uje viewBinding7 = this.fragment.binding;
                if (viewBinding7 == null) {
                    throw BindingMissing.INSTANCE;
                }
                ((BnplBinding) viewBinding7).termsCheckbox.setChecked(booleanValue2);
                return Unit.INSTANCE;
        }
    }
}
