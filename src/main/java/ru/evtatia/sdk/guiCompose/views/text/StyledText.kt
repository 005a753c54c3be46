// The sign-in screens' text with markup: the host app's texts (RemoteConfig) and some strings carry HTML links
// (<a href="...">); they are shown as underlined accent-coloured spans, and a click on one opens its address
// (or hands it to the screen, where the screen takes the clicks).
package ru.evtatia.sdk.guiCompose.views.text

import android.text.Spanned
import android.text.style.URLSpan
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.core.text.HtmlCompat
import ru.evtatia.sdk.guiCompose.theme.AppTheme

private const val URL_TAG = "URL"

/** The text without its markup, its links kept as "URL" annotations over their spans. */
fun styledString(text: String): AnnotatedString {
    val spanned: Spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    return buildAnnotatedString {
        append(spanned.toString())
        for (link in spanned.getSpans(0, spanned.length, URLSpan::class.java)) {
            val start = spanned.getSpanStart(link)
            val end = spanned.getSpanEnd(link)
            addStyle(SpanStyle(color = AppTheme.colors.accent.main, textDecoration = TextDecoration.Underline), start, end)
            addStringAnnotation(URL_TAG, link.url, start, end)
        }
    }
}

@Composable
fun StyledText(text: String, modifier: Modifier = Modifier, style: TextStyle = TextStyle.Default, onUrlClick: ((String) -> Unit)? = null) {
    val styled = remember(text) { styledString(text) }
    val uriHandler = LocalUriHandler.current
    ClickableText(styled, modifier, style) { offset ->
        styled.getStringAnnotations(URL_TAG, offset, offset).firstOrNull()?.let { link ->
            if (onUrlClick != null) onUrlClick(link.item) else uriHandler.openUri(link.item)
        }
    }
}

object StyledText {
    @Composable
    fun WithLinks(text: String, modifier: Modifier = Modifier, style: TextStyle = TextStyle.Default, onUrlClick: (String) -> Unit) =
        StyledText(text, modifier, style, onUrlClick)
}
