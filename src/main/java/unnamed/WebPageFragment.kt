package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment

/** The name StoryNavigator gives the web page screen. */
typealias WebFragment = WebPageFragment

/**
 * The web page the routers open: a WebView loading the URL under "startUrl"; "fullScreen" opens it over the
 * whole screen.
 */
class WebPageFragment : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments?.getBoolean("fullScreen") == true) {
            setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(inflater.context)
        webView.webViewClient = WebViewClient()
        arguments?.getString("startUrl")?.let { webView.loadUrl(it) }
        return webView
    }
}
