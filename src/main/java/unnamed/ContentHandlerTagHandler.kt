/*
 * Acts as an Html.TagHandler that, when a ContentHandlerReplacementTag opens, replaces the
 * XMLReader's content handler with a WrappingContentHandler built around the previous handler and
 * the output.
 */
package unnamed

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

class ContentHandlerTagHandler : Html.TagHandler {
    override fun handleTag(
        opening: Boolean,
        tag: String?,
        output: Editable?,
        xmlReader: XMLReader?,
    ) {
        // A null reader or output, closing tags and every other tag leave the reader unchanged.
        if (xmlReader != null && output != null) {
            if (opening) {
                if (tag == "ContentHandlerReplacementTag") {
                    val defaultContentHandler = xmlReader.contentHandler
                    xmlReader.contentHandler = WrappingContentHandler(defaultContentHandler, output)
                }
            }
        }
    }
}
