// Stand-in for the payment SDK's card-entry view (not in the tree): a plain FrameLayout; of its members, only the one the merged dispatcher calls, which gives nothing.
package ru.evtatia.sdk.kassa.payments.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class BankCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    companion object {
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun n(state: a): Any? = null
    }
}
