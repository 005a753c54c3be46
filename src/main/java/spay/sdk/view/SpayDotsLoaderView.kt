package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * The progress dots of the SDK's loading screen (spay_layout_loading): an indeterminate progress bar,
 * inflated from XML.
 */
open class SpayDotsLoaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle,
) : ProgressBar(context, attrs, defStyleAttr)
