package unnamed

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import fenbenor.me.R
import fenbenor.me.core.AppError
import fenbenor.me.core.NetworkError

/**
 * The screen that stands while a story loads at launch: a spinner, which gives way to the error's
 * message when the loading fails.
 */
class LoadingFragment : Fragment() {
    private var progress: ProgressBar? = null
    private var message: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        val center = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        progress = ProgressBar(context).also { root.addView(it, center) }
        message = TextView(context).also {
            it.gravity = Gravity.CENTER
            it.visibility = View.GONE
            root.addView(it, FrameLayout.LayoutParams(center))
        }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        progress = null
        message = null
    }

    /** Stops the spinner and tells what failed: the network, or something else. */
    fun showError(error: AppError) {
        val text = getString(if (error is NetworkError) R.string.error_network_error else R.string.error_something_went_wrong)
        progress?.visibility = View.GONE
        message?.text = text
        message?.visibility = View.VISIBLE
    }

    companion object {
        @JvmStatic
        fun newInstance(): LoadingFragment = LoadingFragment()
    }
}
