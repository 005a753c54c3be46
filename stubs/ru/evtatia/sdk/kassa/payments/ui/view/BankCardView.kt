// Stand-in for the payment SDK's card-entry view (not in the tree): a FrameLayout with the card's number, expiry (MM/YY)
// and CVC fields, whose text changes and editor actions go through the card view's callbacks; of its members, only
// those the callbacks and the merged dispatchers call. Nothing in the tree inflates it, and no card is sent anywhere.
package ru.evtatia.sdk.kassa.payments.ui.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import ru.evtatia.sdk.kassa.payments.model.PaymentInfo
import java.util.Calendar

open class BankCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val numberField = EditText(context)
    val expiryField = EditText(context)
    val cvcField = EditText(context)

    init {
        addView(LinearLayout(context).apply { addView(numberField); addView(expiryField); addView(cvcField) })
        numberField.doAfterTextChanged { CardViewStringHandler(this, 0).invoke(it.toString()) }
        expiryField.doAfterTextChanged { CardViewStringHandler(this, 1).invoke(it.toString()) }
        numberField.setOnEditorActionListener(EditorActionHandler(this, expiryField))
        expiryField.setOnEditorActionListener(EditorActionHandler(this, cvcField))
        cvcField.setOnEditorActionListener(EditorActionHandler(this, CardFieldValidationAction(this, cvcField, 1)))
    }

    /** The card view's auto-proceed watcher; its body is lost. */
    object AutoProceedWatcher {
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun onInput(text: String): Any? = null // lost: what the watcher does with the input is not in the tree
    }

    companion object {
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun n(state: a): Any? = null

        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun parseScanResult(data: Intent): Any? = null // lost: the card scanner's result extras are not in the tree

        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun formatValue(text: String): Any? = null // lost: the format is not in the tree

        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun onPaymentInfo(info: PaymentInfo): Any? = null // lost: what the view takes from the payment info is not in the tree

        @JvmStatic
        fun provideEmptyValue(): Any? = null // lost: the value's type is not in the tree

        @JvmStatic
        fun provideInitialValue(): Any? = null // lost: the value's type is not in the tree

        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun collectCardData(view: BankCardView): Any? = null // lost: the card data's type is not in the tree

        private fun digits(field: EditText) = field.text.toString().filter { it.isDigit() }

        /** 13 to 19 digits that pass the Luhn check. */
        @JvmStatic
        fun isNumberValid(view: BankCardView): Boolean {
            val number = digits(view.numberField)
            if (number.length !in 13..19) return false
            val sum = number.reversed().mapIndexed { i, c -> (c - '0').let { d -> if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d } }.sum()
            return sum % 10 == 0
        }

        /** MM/YY with a month from 1 to 12, not before the current month. */
        @JvmStatic
        fun isExpiryValid(view: BankCardView): Boolean {
            val expiry = digits(view.expiryField)
            if (expiry.length != 4) return false
            val month = expiry.substring(0, 2).toInt()
            val year = 2000 + expiry.substring(2).toInt()
            val now = Calendar.getInstance()
            return month in 1..12 && year * 12 + month >= now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1
        }

        @JvmStatic
        fun isCvcValid(view: BankCardView): Boolean = digits(view.cvcField).length in 3..4

        @JvmStatic
        fun isCardComplete(view: BankCardView): Boolean = isNumberValid(view) && isExpiryValid(view) && isCvcValid(view)

        /** A complete number moves on to the expiry. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun onNumberChanged(view: BankCardView, text: String): Any {
            if (isNumberValid(view)) view.expiryField.requestFocus()
            return Unit
        }

        /** A complete expiry moves on to the CVC. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun onExpiryChanged(view: BankCardView, text: String): Any {
            if (isExpiryValid(view)) view.cvcField.requestFocus()
            return Unit
        }

        /** A field's editor action moves on to the next field. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun onFieldEditorAction(next: EditText, view: BankCardView, textView: TextView?, actionId: Int, event: KeyEvent?): Boolean =
            next.requestFocus()

        /** The last field's editor action is kept (the keyboard stays) while its check fails. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun onCheckedEditorAction(view: BankCardView, check: CardFieldValidationAction, textView: TextView?, actionId: Int, event: KeyEvent?): Boolean =
            check.invoke() != true

        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun isFieldFilled(view: BankCardView, field: EditText): Boolean = field.text.isNotEmpty()

        @JvmStatic
        fun isFieldValid(view: BankCardView, field: EditText): Boolean = when (field) {
            view.numberField -> isNumberValid(view)
            view.expiryField -> isExpiryValid(view)
            view.cvcField -> isCvcValid(view)
            else -> false
        }
    }
}
