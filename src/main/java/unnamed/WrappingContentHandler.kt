package unnamed

import android.text.Annotation
import android.text.Editable
import android.text.Spanned
import org.xml.sax.Attributes
import org.xml.sax.ContentHandler

/*
 * The SAX handler that ContentHandlerTagHandler (a copy of Compose's Html tag handler) puts
 * in place of the reader's own once the replacement tag is seen: as Compose's private AnnotationContentHandler,
 * it turns <annotation key="value">…</annotation> into android.text.Annotation spans over the text between the
 * tags, and passes every other event to the handler it wraps.
 */
class WrappingContentHandler(
    private val contentHandler: ContentHandler,
    private val output: Editable,
) : ContentHandler by contentHandler {
    override fun startElement(uri: String?, localName: String?, qName: String?, atts: Attributes?) {
        if (localName == ANNOTATION_TAG) {
            if (atts != null) markAnnotationStart(atts)
        } else {
            contentHandler.startElement(uri, localName, qName, atts)
        }
    }

    override fun endElement(uri: String?, localName: String?, qName: String?) {
        if (localName == ANNOTATION_TAG) {
            closeAnnotations()
        } else {
            contentHandler.endElement(uri, localName, qName)
        }
    }

    /** Each key="value" attribute gets a zero-length mark at the current end of the output. */
    private fun markAnnotationStart(attributes: Attributes) {
        for (i in 0 until attributes.length) {
            val key = attributes.getLocalName(i).orEmpty()
            val value = attributes.getValue(i).orEmpty()
            if (key.isNotEmpty() && value.isNotEmpty()) {
                val start = output.length
                output.setSpan(OpenAnnotation(key, value), start, start, Spanned.SPAN_MARK_MARK)
            }
        }
    }

    /** The open marks become Annotation spans from where they were set to the end of the output (if any text is between). */
    private fun closeAnnotations() {
        for (mark in output.getSpans(0, output.length, OpenAnnotation::class.java)) {
            if (output.getSpanFlags(mark) != Spanned.SPAN_MARK_MARK) continue
            val start = output.getSpanStart(mark)
            val end = output.length
            output.removeSpan(mark)
            if (start != end) {
                output.setSpan(Annotation(mark.key, mark.value), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    private class OpenAnnotation(val key: String, val value: String)

    private companion object {
        const val ANNOTATION_TAG = "annotation"
    }
}
