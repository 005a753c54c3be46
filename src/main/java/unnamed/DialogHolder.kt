package unnamed

import android.app.Dialog
import android.os.Bundle
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import fenbenor.me.R

/**
 * The adult-content dialog StoryRouter opens for 18+ stories (the age warning texts). WARNING asks the question with
 * a "don't ask" box: "yes" runs [onConfirm]; with the box ticked the answer is kept for the day (a "yes" as the banner
 * shown today, a "no" also as not adult, so the next tap shows IMMATURE). IMMATURE only explains, and its button closes it.
 */
class DialogHolder(private val level: AdultLevel?, private val onConfirm: () -> Unit) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val settings = AdultPreferences(context)
        val builder = AlertDialog.Builder(context).setTitle(R.string.age_warning_title)
        if (level == AdultLevel.IMMATURE) {
            return builder.setMessage(R.string.age_warning_explanation)
                .setPositiveButton(R.string.age_warning_ok, null)
                .create()
        }
        val dontAsk = CheckBox(context).apply { setText(R.string.age_warning_dont_ask) }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, 0)
            addView(TextView(context).apply { setText(R.string.age_warning_description) })
            addView(TextView(context).apply { setText(R.string.age_warning_question) })
            addView(dontAsk)
        }
        return builder.setView(content)
            .setPositiveButton(R.string.age_warning_button_yes) { _, _ ->
                if (dontAsk.isChecked) settings.saveAdultBannerShown()
                onConfirm()
            }
            .setNegativeButton(R.string.age_warning_button_no) { _, _ ->
                if (dontAsk.isChecked) {
                    settings.setNotAdultBanner(true)
                    settings.saveAdultBannerShown()
                }
            }
            .create()
    }
}
