package app.spay

import android.app.Activity
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView

/** The SPay SDK's crash screen: shows the header ("error_header") and the stack trace ("stack_trace") it is started with. */
class ErrorReportActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val header = intent.getStringExtra("error_header").orEmpty()
        val trace = intent.getStringExtra("stack_trace").orEmpty()
        val text = TextView(this).apply { text = if (trace.isEmpty()) header else "$header\n\n$trace" }
        setContentView(ScrollView(this).apply { addView(text) })
    }
}
