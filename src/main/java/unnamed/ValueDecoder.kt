/*
 * Turns one input value into another through a conversion picked by a fixed opcode. Most branches
 * restore saved text styling, such as tagged ranges and paragraph, span, platform and motion
 * formats, from positional lists. They hand each nested entry to the matching saver in TextSavers
 * or ExtraTextSavers, with false or null marking an absent optional entry. Other branches wrap raw
 * ints or strings, pack or unpack two floats in a Long, build a search request based on the
 * signed-in account, or look up serializers. Any opcode outside 0 to 28 formats a byte as two hex
 * digits.
 */
package unnamed

import com.google.android.material.chip.Chip
import com.parse.ParseUser
import kotlinx.serialization.KSerializer
import fenbenor.me.services.AccountSession

/**
 * Each instance performs one conversion; inputs are cast unchecked, so a value of the wrong shape
 * throws instead of returning null.
 */
class ValueDecoder(val opcode: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (opcode) {
            // Opcodes 0, 2, 3, 4, 8, 9, 11 and 12 just wrap the raw Int or String in its value
            // type.
            0 -> return LineTrimValue(value as Int)
            1 -> {
                // Expects at least five items: kind, payload, start, end and tag; the payload at
                // index 1 is restored according to kind's ordinal.
                val list = value as List<*>
                val kind = list[0] as RangeKind
                val start = list[2] as Int
                val end = list[3] as Int
                val tag = list[4] as String
                when (kind.ordinal) {
                    0 -> {
                        val item = list[1]
                        // A false or null payload becomes null and then fails the !! check, so
                        // kinds 0 to 5 all require a payload.
                        val format = (if (item == false || item == null) null else (TextSavers.paragraphFormatSaver.restore as (Any?) -> Any?)(item) as ParagraphFormat?)!!
                        TaggedRange(tag, start, end, format)
                    }
                    1 -> {
                        val item = list[1]
                        val format = (if (item == false || item == null) null else (TextSavers.spanFormatSaver.restore as (Any?) -> Any?)(item) as SpanFormat?)!!
                        TaggedRange(tag, start, end, format)
                    }
                    2 -> {
                        val item = list[1]
                        val annotation = (if (item == false || item == null) null else (TextSavers.speechAnnotationSaver.restore as (Any?) -> Any?)(item) as SpeechAnnotation?)!!
                        TaggedRange(tag, start, end, annotation)
                    }
                    3 -> {
                        val item = list[1]
                        val mark = (if (item == false || item == null) null else (TextSavers.urlMarkSaver.restore as (Any?) -> Any?)(item) as UrlMark?)!!
                        TaggedRange(tag, start, end, mark)
                    }
                    4 -> {
                        val item = list[1]
                        val link = (if (item == false || item == null) null else (TextSavers.urlLinkSaver.restore as (Any?) -> Any?)(item) as UrlLink?)!!
                        TaggedRange(tag, start, end, link)
                    }
                    5 -> {
                        val item = list[1]
                        val link = (if (item == false || item == null) null else (TextSavers.clickableLinkSaver.restore as (Any?) -> Any?)(item) as ClickableLink?)!!
                        TaggedRange(tag, start, end, link)
                    }
                    // Kind 6 keeps its payload as a plain string, wrapped without any saver.
                    6 -> TaggedRange(tag, start, end, StringMark(list[1] as String))
                    else -> {
                        // Ordinals above 6 report an unmatched branch; null is returned only if
                        // that call comes back.
                        WhenErrors.noBranchMatched()
                        null
                    }
                }
            }
            2 -> return LineModeValue(value as Int)
            3 -> return SpeechAnnotation(value as String)
            4 -> return UrlMark(value as String)
            5 -> {
                // Expects at least nine items in order: alignment, direction, line height, indent,
                // platform format, line height rule, line break, hyphenation and motion.
                val list = value as List<*>
                // Indices 0, 1, 2 and 7 are required by !!, and only their unwrapped value or bits
                // are passed on.
                val alignment = (TextSavers.textAlignmentSaver.restore.invoke(list[0]!!) as TextAlignment).value
                val direction = (TextSavers.textDirectionSaver.restore.invoke(list[1]!!) as TextDirectionCode).value
                val lineHeight = (TextSavers.textSizeSaver.restore.invoke(list[2]!!) as TextSize).bits
                val indentSource = list[3]
                // Optional entries such as this one leave the field null when stored as false or
                // null.
                val indent = if (indentSource == false || indentSource == null) null else (TextSavers.indentSaver.restore as (Any?) -> Any?)(indentSource) as Indent?
                val platformSource = list[4]
                val platformFormat = if (platformSource == false || platformSource == null) null else (ExtraTextSavers.platformFormatSaver.restore as (Any?) -> Any?)(platformSource) as PlatformFormat?
                val lineHeightSource = list[5]
                val lineHeightRule = if (lineHeightSource == false || lineHeightSource == null) null else (TextSavers.lineHeightRuleSaver.restore as (Any?) -> Any?)(lineHeightSource) as LineHeightRule?
                val lineBreakSource = list[6]
                // Line break passes the same false/null check but is then required: either value
                // fails the !! before .value.
                val lineBreak = (if (lineBreakSource == false || lineBreakSource == null) null else (ExtraTextSavers.lineBreakRuleSaver.restore as (Any?) -> Any?)(lineBreakSource) as LineBreakRule?)!!.value
                val hyphenation = (TextSavers.hyphenationSaver.restore.invoke(list[7]!!) as HyphenationMode).value
                val motionSource = list[8]
                val motion = if (motionSource == false || motionSource == null) null else (ExtraTextSavers.motionModeSaver.restore as (Any?) -> Any?)(motionSource) as MotionMode?
                ParagraphFormat(alignment, direction, lineHeight, indent, platformFormat, lineHeightRule, lineBreak, hyphenation, motion)
            }
            6 -> {

                // Expects at least fourteen items; index 5 is never read and null is passed in
                // that constructor slot instead.
                val list = value as List<*>
                val colorSource = list[0]
                // Null fails the !!, false means unspecified, and any other entry must be an Int
                // converted through ColorMath.packArgb.
                val color = (if (colorSource != null) {
                    if (colorSource == false) ColorValue(ColorValue.unspecified) else ColorValue(ColorMath.packArgb(colorSource as Int))
                } else null)!!.bits
                val textSizeRestore = TextSavers.textSizeSaver.restore
                // Font size here and letter spacing at index 7 share the text size saver and are
                // both required.
                val fontSize = (textSizeRestore.invoke(list[1]!!) as TextSize).bits
                val weight = when {
                    list[2] == false || list[2] == null -> null
                    else -> (TextSavers.textWeightSaver.restore as (Any?) -> Any?)(list[2]) as TextWeight?
                }
                val slant = when {
                    list[3] == false || list[3] == null -> null
                    else -> (TextSavers.textSlantSaver.restore as (Any?) -> Any?)(list[3]) as TextSlant?
                }
                val synthesis = when {
                    list[4] == false || list[4] == null -> null
                    else -> (TextSavers.textSynthesisSaver.restore as (Any?) -> Any?)(list[4]) as TextSynthesis?
                }
                val fontFeatures = list[6] as String?
                val letterSpacing = (textSizeRestore.invoke(list[7]!!) as TextSize).bits
                val baseline = when {
                    list[8] == false || list[8] == null -> null
                    else -> (TextSavers.baselineOffsetSaver.restore as (Any?) -> Any?)(list[8]) as BaselineOffset?
                }
                val transform = when {
                    list[9] == false || list[9] == null -> null
                    else -> (TextSavers.glyphTransformSaver.restore as (Any?) -> Any?)(list[9]) as GlyphTransform?
                }
                val locales = when {
                    list[10] == false || list[10] == null -> null
                    else -> (TextSavers.localeSetSaver.restore as (Any?) -> Any?)(list[10]) as LocaleSet?
                }
                val backgroundSource = list[11]
                // Background at index 11 follows the same null, false or Int rule as the color at
                // index 0.
                val background = (if (backgroundSource != null) {
                    if (backgroundSource == false) ColorValue(ColorValue.unspecified) else ColorValue(ColorMath.packArgb(backgroundSource as Int))
                } else null)!!.bits
                val decoration = when {
                    list[12] == false || list[12] == null -> null
                    else -> (TextSavers.decorationLineSaver.restore as (Any?) -> Any?)(list[12]) as DecorationLine?
                }
                val shadow = when {
                    list[13] == false || list[13] == null -> null
                    else -> (TextSavers.textShadowSaver.restore as (Any?) -> Any?)(list[13]) as TextShadow?
                }
                SpanFormat(color, fontSize, weight, slant, synthesis, null, fontFeatures, letterSpacing, baseline, transform, locales, background, decoration, shadow, 49184)
            }
            7 -> {

                // Expects includePadding then an emoji entry; the emoji entry must be present, and
                // only its value is used.
                val list = value as List<*>
                val includePadding = list[0] as Boolean
                val emojiSource = list[1]
                val emoji = (if (emojiSource == false || emojiSource == null) null else (ExtraTextSavers.emojiMatchSaver.restore as (Any?) -> Any?)(emojiSource) as EmojiMatch?)!!
                PlatformFormat(emoji.value, includePadding)
            }
            8 -> return EmojiMatch(value as Int)
            9 -> return LineBreakRule(value as Int)
            10 -> {

                // Expects a linearity entry, which must be present, followed by a Boolean flag.
                val list = value as List<*>
                val linearitySource = list[0]
                val linearity = (if (linearitySource == false || linearitySource == null) null else (ExtraTextSavers.motionLinearitySaver.restore as (Any?) -> Any?)(linearitySource) as MotionLinearity?)!!.value
                MotionMode(linearity, list[1] as Boolean)
            }
            11 -> return MotionLinearity(value as Int)
            12 -> return IndexHolder(value as Int)
            // Returns true unless a non-null holder has code 2, so a null holder yields true.
            13 -> return !((value as StatusHolder?)?.code == 2)
            14 -> return (value as SectionTab).section == SectionKind.STORIES
            15 -> return (value as Chip).tag as? ContentType
            // The number is truncated, so key "size" with value 3.7 gives "size:3".
            16 -> return (value as Map.Entry<*, *>).let { (it.key as String) + ":" + (it.value as Number).toInt() }
            // Opcodes 17, 25 and 28 only cast the input and return Unit; 17 and 28 accept null, 25
            // does not.
            17 -> return (value as UiEvent?).let { Unit }
            18 -> {
                // The request uses the input's query and tab plus the type sorts list; adult
                // content is allowed only for a signed-in session user.
                val input = value as SearchInput
                val user = AccountSession.currentUser()
                val adultAllowed = if (user != null) {
                    val currentUser = ParseUser.getCurrentUser()
                    // The session user must have the same object id as ParseUser's current user;
                    // then confirmed age or the profile age "18+ years" is enough.
                    if (currentUser?.objectId == user.objectId) {
                        val ageConfirmed = AccountSession.isAgeConfirmed()
                        val properties = AccountSession.propertiesOf(user)
                        ageConfirmed || properties?.userAge == "18+ years"
                    } else {
                        false
                    }
                } else {
                    false
                }
                SearchRequest(input.query, input.tab, ArrayHelpers.toItemList(BusinessUser.typeSorts), null, adultAllowed)
            }
            19 -> {
                val offset = value as sva
                // The high 32 bits hold x and the low 32 bits hold y, each as raw float bits; the
                // mask drops both sign bits before the check.
                val packed = offset.a
                // Both halves holding NaN mark an unspecified position
                if ((packed and 0x7fffffff7fffffffL) != 9205357640488583168L) {
                    PointVector(Float.fromBits((packed shr 32).toInt()), Float.fromBits((offset.a and 0xffffffffL).toInt()))
                } else {
                    VectorDefaults.unspecified
                }
            }
            20 -> {
                val vector = value as PointVector
                // Masking y is needed because toLong sign-extends: y = -1.0f has bits 0xBF800000,
                // which would otherwise overwrite x's half. For x = 1.0f and y = 0f the result is
                // 0x3F80000000000000, which opcode 19 turns back into (1.0, 0.0).
                sva((vector.x.toRawBits().toLong() shl 32) or (vector.y.toRawBits().toLong() and 0xffffffffL))
            }
            21 -> return (value as Sequence<*>).iterator()
            // Returns true only for null input.
            22 -> return value == null
            // When findSerializer returns null, interfaces fall back to InterfaceSerializer and
            // other classes yield null.
            23 -> {
                val type = value as KClassRef
                val serializer = Checks.findSerializer(type)
                if (serializer == null) {
                    if (ClassMapping.javaClassOf(type).isInterface) InterfaceSerializer(type) else null
                } else {
                    serializer
                }
            }
            // Uses the same lookup as opcode 23, but passes any found serializer through
            // ComposeFlags.asNullable.
            24 -> {
                val type = value as KClassRef
                val serializer: KSerializer<*>? = Checks.findSerializer(type)
                    ?: if (ClassMapping.javaClassOf(type).isInterface) InterfaceSerializer(type) else null
                if (serializer != null) ComposeFlags.asNullable(serializer) else null
            }
            25 -> return (value as Long).let { Unit }
            // Opcodes 26 and 27 change the options they are given; 27 also sets lenient, and both
            // return Unit.
            26 -> return (value as DecoderOptions).let { it.skipUnknown = true; Unit }
            27 -> return (value as DecoderOptions).let { it.skipUnknown = true; it.lenient = true; Unit }
            28 -> return (value as UiSignal?).let { Unit }
            else -> return ((value as Byte).toInt() and 0xff).toString(16).padStart(2, '0')
        }
    }
}
