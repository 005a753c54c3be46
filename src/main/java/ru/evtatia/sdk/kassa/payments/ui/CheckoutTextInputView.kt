package ru.evtatia.sdk.kassa.payments.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

/**
 * The checkout's text field: a Material text input layout whose end action follows its text (a clear button while
 * there is text, none when it is empty). Its text watchers and ActionRunnable kind 10 ask it to refresh the action.
 */
open class CheckoutTextInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextInputLayout(context, attrs) {

    fun displayAppropriateAction() {
        endIconMode = if (editText?.text.isNullOrEmpty()) END_ICON_NONE else END_ICON_CLEAR_TEXT
    }
}
