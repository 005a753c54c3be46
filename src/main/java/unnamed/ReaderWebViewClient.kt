// Names of package unnamed that the web reader activity (fenbenor.me.presentation.prose.WebReader) uses and no
// file declares: the shrinker's merged classes for its WebView's client and long-click listener.
package unnamed

import android.view.View
import android.webkit.WebViewClient

/**
 * The web reader's WebView client as `WebReader.loadPage` sets it (kinds 1, then 0): a plain [WebViewClient], so that
 * the story's pages and the links tapped in them open inside the reader's WebView, not in a browser. What set the
 * two kinds apart cannot be read from the one caller (kind 1 is replaced by kind 0 in the same call); both keep
 * WebViewClient's own handling, and [kind] is kept.
 */
class ReaderWebViewClient(@JvmField val kind: Int) : WebViewClient()

/**
 * The web reader's long-click listener on its WebView (kind 0): it takes the long click, so the WebView opens no
 * text selection or copy menu over the story's text (a listener that did not take it would change nothing).
 */
class WebViewLongClickListener(@JvmField val kind: Int) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean = true
}
