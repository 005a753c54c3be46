/*
 * Parses an SVG stream with Android's pull parser into a tree of SvgContainer nodes, keeping each
 * element's id and, for the first svg element, its width, height and viewBox. SvgParser.parse
 * walks the events in order and keeps a stack of open containers, so each new element becomes a
 * child of the one enclosing it. Everything inside a metadata or style element is skipped, through
 * the ignoring flag, until an end tag with that element's name. When the document ends, the root
 * is wrapped in a PaymentRepository2 with an empty id map and stored in document, which stays null
 * if no svg element was seen.
 */
package unnamed

import android.util.Xml
import java.io.InputStream
import org.xmlpull.v1.XmlPullParser

/** A node of a parsed SVG document. */
open class SvgNode

/** An SVG element, with its id attribute. */
open class SvgElement : SvgNode() {
    var id: String? = null
}

/** An element holding child nodes. */
open class SvgContainer : SvgElement() {
    private val childNodes = ArrayList<SvgNode>()

    fun children(): List<SvgNode> = childNodes

    fun addChild(node: SvgNode) {
        childNodes.add(node)
    }
}

/** The outermost svg element, with its size and viewBox. */
class SvgRoot : SvgContainer() {
    var width: SvgLength? = null
    var height: SvgLength? = null
    var viewBox: SvgBox? = null
}

class SvgBox(val minX: Float, val minY: Float, val width: Float, val height: Float)

/**
 * A length with its unit: 1 px, 2 em, 3 ex, 4 in, 5 cm, 6 mm, 7 pt, 8 pc, 9 percent. Absolute
 * units are converted to pixels at 96 dpi.
 */
class SvgLength(val value: Float, val unit: Int) {
    fun isZero(): Boolean = value == 0f

    fun floatValue(): Float =
        when (unit) {
            // Conversion to pixels at 96 per inch: 1 in gives 96, 2.54 cm gives 96, 72 pt gives 96
            // and 6 pc gives 96. Units px, em, ex and % fall through unchanged.
            4 -> value * 96f
            5 -> value * 96f / 2.54f
            6 -> value * 96f / 25.4f
            7 -> value * 96f / 72f
            8 -> value * 96f / 6f
            else -> value
        }

    companion object {
        private val UNITS = listOf("px", "em", "ex", "in", "cm", "mm", "pt", "pc", "%")

        @JvmStatic
        fun parse(text: String?): SvgLength? {
            val trimmed = text?.trim() ?: return null
            // The unit is the first suffix in UNITS that the text ends with, and its code is its
            // index plus one. For example, "12.5mm" matches at index 5, leaves "12.5" and gives
            // SvgLength(12.5, 6). Text with no known suffix is read as px (code 1). Text that is
            // not a number gives null.
            val index = UNITS.indexOfFirst { trimmed.endsWith(it) }
            val number = if (index >= 0) trimmed.dropLast(UNITS[index].length) else trimmed
            return number.trim().toFloatOrNull()?.let { SvgLength(it, if (index >= 0) index + 1 else 1) }
        }
    }
}

/**
 * Reads an SVG document's element tree: ids, the root's size and viewBox. Metadata and style
 * elements are skipped. The document is a PaymentRepository2 of the root, with an id cache.
 */
class SvgParser {
    var document: Any? = null
    var currentElement: SvgContainer? = null
    var ignoring = false
    var inMetadataElement = false
    var metadataTag: String? = null
    var metadataElementContents: StringBuilder? = null
    var inStyleElement = false
    var styleElementContents: StringBuilder? = null

    fun parse(input: InputStream) {
        val parser = Xml.newPullParser()
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true)
        parser.setInput(input, null)
        var root: SvgRoot? = null
        val open = ArrayDeque<SvgContainer>()
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            when (event) {
                XmlPullParser.START_TAG -> {
                    val name = parser.name
                    // A metadata or style start tag only sets the ignoring state. Nothing is
                    // pushed onto the stack, so the matching end tag must not pop.
                    if (name == "metadata" || name == "style") {
                        ignoring = true
                        inMetadataElement = name == "metadata"
                        inStyleElement = name == "style"
                        metadataTag = name
                    } else if (!ignoring) {
                        // Only the first svg element becomes the SvgRoot. A nested svg is kept as
                        // a plain container without size or viewBox.
                        val element = if (name == "svg" && root == null) SvgRoot().also { root = it } else SvgContainer()
                        element.id = parser.getAttributeValue(null, "id")
                        if (element is SvgRoot) {
                            element.width = SvgLength.parse(parser.getAttributeValue(null, "width"))
                            element.height = SvgLength.parse(parser.getAttributeValue(null, "height"))
                            element.viewBox = parser.getAttributeValue(null, "viewBox")?.let(::parseViewBox)
                        }
                        // The outermost element has no open parent, so it is only pushed onto the
                        // stack.
                        open.lastOrNull()?.addChild(element)
                        open.addLast(element)
                        currentElement = element
                    }
                }
                XmlPullParser.END_TAG -> {
                    if (ignoring) {
                        if (parser.name == metadataTag) {
                            ignoring = false
                            inMetadataElement = false
                            inStyleElement = false
                            metadataTag = null
                        }
                    } else {
                        // Every kept start tag pushed one container, so each end tag outside
                        // ignored content pops one. The enclosing element then becomes current
                        // again.
                        open.removeLastOrNull()
                        currentElement = open.lastOrNull()
                    }
                }
            }
            event = parser.next()
        }
        document = root?.let { PaymentRepository2(it, null, HashMap<String, SvgElement?>(), 2) }
    }

    private fun parseViewBox(text: String): SvgBox? {
        // Splits on whitespace and commas, so both "0 0 24 24" and "0,0,24,24" give a box. Parts
        // that are not numbers are dropped, and any count other than four gives null.
        val parts = text.trim().split(Regex("[\\s,]+")).mapNotNull { it.toFloatOrNull() }
        return if (parts.size == 4) SvgBox(parts[0], parts[1], parts[2], parts[3]) else null
    }
}
