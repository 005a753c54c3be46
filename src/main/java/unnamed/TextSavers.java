// Group: Text. Compose's text savers (ui-text's Savers.kt) under the names ValueDecoder, a copy of their restore
// steps, reads them by: the library's own where 1.7.5 has them (internal to Kotlin callers, so reached from Java),
// the annotation savers (private there) written as the library writes them, and the ones 1.7.5 lacks kept as they
// are, as 1.7.5 keeps such a value.
package unnamed;

import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverKt;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.ParagraphStyle;
import androidx.compose.ui.text.SaversKt;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextLinkStyles;
import androidx.compose.ui.text.UrlAnnotation;
import androidx.compose.ui.text.VerbatimTtsAnnotation;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.compose.ui.text.style.BaselineShift;
import androidx.compose.ui.text.style.Hyphens;
import androidx.compose.ui.text.style.LineHeightStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextDirection;
import androidx.compose.ui.text.style.TextGeometricTransform;
import androidx.compose.ui.text.style.TextIndent;
import androidx.compose.ui.unit.TextUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds one Compose Saver per text value so saved text state can be written and read back. Most
 * savers come straight from the library's SaversKt getters, and a few come from
 * ExtraTextSavers.asIs(). The annotation and link savers are built here with SaverKt.Saver as
 * pairs of save and restore lambdas. Each link saver writes a two-entry list through linkParts and
 * reads it back through linkStyles, so those two helpers must agree on its layout. All fields are
 * set once, when the class loads.
 */
public final class TextSavers {
    public static final Saver<ParagraphStyle, Object> paragraphFormatSaver = SaversKt.getParagraphStyleSaver();
    public static final Saver<SpanStyle, Object> spanFormatSaver = SaversKt.getSpanStyleSaver();
    /**
     * A verbatim annotation saves as its bare string, and restore casts that string straight back
     * into a new annotation; urlMarkSaver below does the same with the URL.
     */
    public static final Saver<VerbatimTtsAnnotation, Object> speechAnnotationSaver =
        SaverKt.Saver((scope, annotation) -> annotation.getVerbatim(), saved -> new VerbatimTtsAnnotation((String) saved));
    public static final Saver<UrlAnnotation, Object> urlMarkSaver =
        SaverKt.Saver((scope, annotation) -> annotation.getUrl(), saved -> new UrlAnnotation((String) saved));
    /**
     * Saves [url, styles saved by the library's TextLinkStyles saver in the same scope]. Restore
     * reads the URL at index 0 and the styles through linkStyles, and passes null as the
     * interaction listener, so a restored link has no listener.
     */
    public static final Saver<LinkAnnotation.Url, Object> urlLinkSaver = SaverKt.Saver(
        (scope, link) -> linkParts(link.getUrl(), SaversKt.save(link.getStyles(), SaversKt.getTextLinkStylesSaver(), scope)),
        saved -> new LinkAnnotation.Url((String) ((List<?>) saved).get(0), linkStyles(saved), null));
    /**
     * Has the same two-entry layout as urlLinkSaver, with the tag in place of the URL at index 0.
     */
    public static final Saver<LinkAnnotation.Clickable, Object> clickableLinkSaver = SaverKt.Saver(
        (scope, link) -> linkParts(link.getTag(), SaversKt.save(link.getStyles(), SaversKt.getTextLinkStylesSaver(), scope)),
        saved -> new LinkAnnotation.Clickable((String) ((List<?>) saved).get(0), linkStyles(saved), null));
    public static final Saver<TextAlign, Object> textAlignmentSaver = ExtraTextSavers.asIs();
    public static final Saver<TextDirection, Object> textDirectionSaver = ExtraTextSavers.asIs();
    public static final Saver<TextUnit, Object> textSizeSaver = SaversKt.getSaver(TextUnit.Companion);
    public static final Saver<TextIndent, Object> indentSaver = SaversKt.getSaver(TextIndent.Companion);
    public static final Saver<LineHeightStyle, Object> lineHeightRuleSaver = ExtraTextSavers.asIs();
    public static final Saver<Hyphens, Object> hyphenationSaver = ExtraTextSavers.asIs();
    public static final Saver<FontWeight, Object> textWeightSaver = SaversKt.getSaver(FontWeight.Companion);
    public static final Saver<FontStyle, Object> textSlantSaver = ExtraTextSavers.asIs();
    public static final Saver<FontSynthesis, Object> textSynthesisSaver = ExtraTextSavers.asIs();
    public static final Saver<BaselineShift, Object> baselineOffsetSaver = SaversKt.getSaver(BaselineShift.Companion);
    public static final Saver<TextGeometricTransform, Object> glyphTransformSaver = SaversKt.getSaver(TextGeometricTransform.Companion);
    public static final Saver<LocaleList, Object> localeSetSaver = SaversKt.getSaver(LocaleList.Companion);
    public static final Saver<TextDecoration, Object> decorationLineSaver = SaversKt.getSaver(TextDecoration.Companion);
    public static final Saver<Shadow, Object> textShadowSaver = SaversKt.getSaver(Shadow.Companion);

    private TextSavers() {
    }

    /**
     * Returns a new ArrayList with the string at index 0 and the saved styles at index 1. Both
     * link restores read those indexes, so this order must not change.
     */
    private static Object linkParts(String first, Object styles) {
        ArrayList<Object> parts = new ArrayList<>();
        parts.add(first);
        parts.add(styles);
        return parts;
    }

    private static TextLinkStyles linkStyles(Object saved) {
        Object styles = ((List<?>) saved).get(1);
        // A saved styles entry of null or Boolean.FALSE restores as null, meaning no styles. Any
        // other value goes through the library's TextLinkStyles saver. For example, a saved list
        // ["tag", false] restores to LinkAnnotation.Clickable("tag", null, null).
        return styles == null || Boolean.FALSE.equals(styles) ? null : SaversKt.getTextLinkStylesSaver().restore(styles);
    }
}
