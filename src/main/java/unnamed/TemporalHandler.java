package unnamed;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.firebase.inappmessaging.MessagesProto$Action;
import com.google.firebase.inappmessaging.MessagesProto$Button;
import com.google.firebase.inappmessaging.MessagesProto$Text;
import com.onesignal.OSSubscriptionState;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.CollectionsKt;

import okio.Buffer;
import kotlin.text.Charsets;
import net.time4j.Meridiem;

/**
 * Only now and toString branch on kind, which is fixed at construction; the other methods behave
 * the same for every kind.
 */
public class TemporalHandler implements ValueCodec, ElementDescriptor, ElementParser, ElementPrinter, SourceLoader, SourceElement, ValueVisitor, ValueHolder, ValueFormatter {
    public static TemporalHandler instance;
    public final int kind;

    /**
     * Kind 25 reads the monotonic clock since boot, which is unaffected by wall-clock changes.
     * Every other kind reads wall time in milliseconds.
     */
    public long now() {
        switch (kind) {
            case 25:
                return SystemClock.elapsedRealtime();
            default:
                return System.currentTimeMillis();
        }
    }

    /**
     * Parses a status code written as one or two ASCII digits. Empty input, three or more bytes,
     * non-digits and indexes past GrpcStatus.CODES all give UNKNOWN, with the raw text in the
     * description.
     */
    @Override
    public Object fromBytes(byte[] bArr) {
        if (bArr.length == 1 && bArr[0] == 48) {
            return GrpcStatus.OK;
        }
        if (bArr.length == 1) {
            byte b = bArr[0];
            if (b < 48 || b > 57) {
                return GrpcStatus.UNKNOWN.withDescription("Unknown code ".concat(new String(bArr, Charsets.US_ASCII)));
            }
            int i = b - 48;
            List<GrpcStatus> list = GrpcStatus.CODES;
            if (i < list.size()) {
                return list.get(i);
            }
            return GrpcStatus.UNKNOWN.withDescription("Unknown code " + new String(bArr, Charsets.US_ASCII));
        }
        if (bArr.length == 2) {
            int i2 = bArr[0];
            if (i2 < 48 || i2 > 57) {
                return GrpcStatus.UNKNOWN.withDescription("Unknown code ".concat(new String(bArr, Charsets.US_ASCII)));
            }
            byte b2 = bArr[1];
            if (b2 < 48 || b2 > 57) {
                return GrpcStatus.UNKNOWN.withDescription("Unknown code ".concat(new String(bArr, Charsets.US_ASCII)));
            }
            // For "14": ((49 - 48) * 10 + 52) - 48 = 14. A leading zero is allowed, so "05" reads
            // as 5.
            int i3 = (((i2 - 48) * 10) + b2) - 48;
            List<GrpcStatus> list2 = GrpcStatus.CODES;
            if (i3 < list2.size()) {
                return list2.get(i3);
            }
            return GrpcStatus.UNKNOWN.withDescription("Unknown code " + new String(bArr, Charsets.US_ASCII));
        }
        return GrpcStatus.UNKNOWN.withDescription("Unknown code " + new String(bArr, Charsets.US_ASCII));
    }

    @Override
    public byte[] toBytes(Object obj) {
        StatusCode code = ((GrpcStatus) obj).code;
        StatusCode okCode = StatusCode.OK;
        return code.bytes;
    }

    /**
     * Resolves a time of day from parsed elements in a fixed precedence: a Unix-time source, a
     * complete time value, a decimal hour, then separate hour fields, and finally day-based
     * counts. The flag z is the lax mode named in the error messages. It allows 24:00, a zero
     * clock hour and field overflow.
     */
    @Override
    public Object resolveTime(ParseContext parseContext, Attributes attributes, boolean z, boolean z2) {
        if (parseContext instanceof UnixTimeSource) {
            return ((net.time4j.g) net.time4j.g.e_3.j(parseContext, attributes, z, z2)).c_3;
        }
        ComponentElement component = net.time4j.f.p;
        if (parseContext.contains(component)) {
            return (net.time4j.f) parseContext.get(component);
        }
        DecimalElement decimalHour = net.time4j.f.H;
        boolean hasDecimalHour = parseContext.contains(decimalHour);
        int subNanos = 0;
        if (hasDecimalHour) {
            BigDecimal decimal = (BigDecimal) parseContext.get(decimalHour);
            return (net.time4j.f) net.time4j.f.M.c(null, decimal, false);
        }
        // A clock hour of zero is marked as -1 (AM) or -2 (PM) until the lenient flag is checked
        int hour = parseContext.getInt(net.time4j.f.w);
        // Hour sources are tried in the order w, v, t, then an AM/PM pair. Integer.MIN_VALUE means
        // the element is absent.
        if (hour == Integer.MIN_VALUE) {
            hour = parseContext.getInt(net.time4j.f.v);
            if (hour == Integer.MIN_VALUE) {
                hour = parseContext.getInt(net.time4j.f.t);
                // From t, 0 is flagged like a zero clock hour and 24 means hour 0.
                if (hour == 0) {
                    hour = -1;
                } else if (hour == 24) {
                    hour = 0;
                } else if (hour == Integer.MIN_VALUE) {
                    AmPmElement amPmElement = net.time4j.f.r;
                    if (parseContext.contains(amPmElement)) {
                        Meridiem meridiem = (Meridiem) parseContext.get(amPmElement);
                        hour = parseContext.getInt(net.time4j.f.s);
                        Meridiem am = Meridiem.AM;
                        // With s, 12 AM gives 0 and 12 PM gives 12. Other values get 12 added for
                        // PM, so 3 PM gives 15.
                        if (hour != Integer.MIN_VALUE) {
                            if (hour == 0) {
                                if (meridiem == am) {
                                    hour = -1;
                                } else {
                                    hour = -2;
                                }
                            } else {
                                if (hour == 12) {
                                    hour = 0;
                                }
                                if (meridiem != am) {
                                    hour += 12;
                                }
                            }
                        } else {
                            // With u no 12 is remapped; the value only gets 12 added for PM, so 11
                            // PM gives 23.
                            hour = parseContext.getInt(net.time4j.f.u);
                            if (hour == Integer.MIN_VALUE) {
                                hour = Integer.MIN_VALUE;
                            } else if (meridiem != am) {
                                hour += 12;
                            }
                        }
                    } else {
                        hour = Integer.MIN_VALUE;
                    }
                }
            }
            // Without any hour, day-based counts are tried from nano-of-day down to minute-of-day.
            // If none is present the result is null and no error is recorded.
            if (hour == Integer.MIN_VALUE) {
                LongElement nanoOfDay = net.time4j.f.G;
                if (parseContext.contains(nanoOfDay)) {
                    long longValue = (Long) parseContext.get(nanoOfDay);
                    // The upper end, 86 400 000 000 000 ns, is a full 24 hours and is accepted.
                    if (longValue >= 0L && longValue <= 86400000000000L) {
                        return net.time4j.f.N(longValue);
                    }
                    reportError(parseContext, "NANO_OF_DAY out of range: " + longValue);
                    return null;
                }
                LongElement microOfDay = net.time4j.f.F;
                if (parseContext.contains(microOfDay)) {
                    IntElement nanoOfSecond = net.time4j.f.D;
                    // Only the nanoseconds below one microsecond are added, so 123456789
                    // contributes 789.
                    return net.time4j.f.L(parseContext.contains(nanoOfSecond) ? ((Integer) parseContext.get(nanoOfSecond)).intValue() % 1000 : subNanos, (Long) parseContext.get(microOfDay));
                }
                IntElement milliOfDay = net.time4j.f.E;
                if (parseContext.contains(milliOfDay)) {
                    IntElement nanoOfSecond = net.time4j.f.D;
                    if (parseContext.contains(nanoOfSecond)) {
                        int intValue = (Integer) parseContext.get(nanoOfSecond);
                        if (intValue < 0 || intValue >= 1000000000) {
                            reportError(parseContext, "NANO_OF_SECOND out of range: " + intValue);
                            return null;
                        }
                        // Milli-of-day already covers whole milliseconds, so only the remainder is
                        // kept; 123456789 leaves 456789.
                        subNanos = intValue % 1000000;
                    } else {
                        IntElement microOfSecond = net.time4j.f.C;
                        if (parseContext.contains(microOfSecond)) {
                            int intValue = (Integer) parseContext.get(microOfSecond);
                            if (intValue < 0 || intValue >= 1000000) {
                                reportError(parseContext, "MICRO_OF_SECOND out of range: " + intValue);
                                return null;
                            }
                            subNanos = intValue % 1000;
                        }
                    }
                    int intValue = (Integer) parseContext.get(milliOfDay);
                    // 86 400 000 ms, a full day, is accepted at the upper end.
                    if (intValue >= 0 && intValue <= 86400000) {
                        return net.time4j.f.M(intValue, subNanos);
                    }
                    reportError(parseContext, "MILLI_OF_DAY out of range: " + intValue);
                    return null;
                }
                IntElement secondOfDay = net.time4j.f.A;
                if (parseContext.contains(secondOfDay)) {
                    IntElement nanoOfSecond = net.time4j.f.D;
                    int intValue;
                    // Fraction precedence is nano, then micro times 1000, then milli times 1 000
                    // 000, else zero.
                    if (parseContext.contains(nanoOfSecond)) {
                        intValue = (Integer) parseContext.get(nanoOfSecond);
                    } else {
                        IntElement microOfSecond = net.time4j.f.C;
                        if (parseContext.contains(microOfSecond)) {
                            intValue = ((Integer) parseContext.get(microOfSecond)).intValue() * 1000;
                        } else {
                            IntElement milliOfSecond = net.time4j.f.B;
                            intValue = parseContext.contains(milliOfSecond) ? ((Integer) parseContext.get(milliOfSecond)).intValue() * 1000000 : 0;
                        }
                    }
                    // Starts from midnight carrying the fraction, then applies the second-of-day
                    // value to it.
                    return (net.time4j.f) net.time4j.f.S(0, 0, 0, intValue, true).z(secondOfDay, parseContext.get(secondOfDay));
                }
                IntElement minuteOfDay = net.time4j.f.y;
                if (parseContext.contains(minuteOfDay)) {
                    IntElement nanoOfSecond = net.time4j.f.D;
                    int intValue;
                    if (parseContext.contains(nanoOfSecond)) {
                        intValue = (Integer) parseContext.get(nanoOfSecond);
                    } else {
                        IntElement microOfSecond = net.time4j.f.C;
                        if (parseContext.contains(microOfSecond)) {
                            intValue = ((Integer) parseContext.get(microOfSecond)).intValue() * 1000;
                        } else {
                            IntElement milliOfSecond = net.time4j.f.B;
                            intValue = parseContext.contains(milliOfSecond) ? ((Integer) parseContext.get(milliOfSecond)).intValue() * 1000000 : 0;
                        }
                    }
                    IntElement secondOfMinute = net.time4j.f.z;
                    return (net.time4j.f) net.time4j.f.S(0, 0, parseContext.contains(secondOfMinute) ? ((Integer) parseContext.get(secondOfMinute)).intValue() : 0, intValue,
                            true).z(minuteOfDay, parseContext.get(minuteOfDay));
                }
                return null;
            }
            // Only here is the lax flag checked. In strict mode, 24 fails. A flagged zero clock
            // hour becomes 0 for AM or 12 for PM in lax mode; in strict mode it is an error.
            if (hour != -1 && hour != -2) {
                if (hour == 24 && !z) {
                    reportError(parseContext, "Time 24:00 not allowed, use lax mode or element HOUR_FROM_0_TO_24 instead.");
                    return null;
                }
            } else {
                if (!z) {
                    reportError(parseContext, "Clock hour cannot be zero.");
                    return null;
                }
                if (hour == -1) {
                    hour = 0;
                } else {
                    hour = 12;
                }
            }
        }
        // A decimal minute carries the rest of the time, so later fields are ignored.
        DecimalElement decimalMinute = net.time4j.f.I;
        if (parseContext.contains(decimalMinute)) {
            return (net.time4j.f) net.time4j.f.N.c(net.time4j.f.R(hour), parseContext.get(decimalMinute), false);
        }
        int minute = parseContext.getInt(net.time4j.f.x);
        if (minute == Integer.MIN_VALUE) {
            minute = 0;
        }
        DecimalElement decimalSecond = net.time4j.f.J;
        if (parseContext.contains(decimalSecond)) {
            return (net.time4j.f) net.time4j.f.O.c(minute == 0 ? net.time4j.f.R(hour) : new net.time4j.f(hour, minute, 0, 0, true),
                    parseContext.get(decimalSecond), false);
        }
        int second = parseContext.getInt(net.time4j.f.z);
        if (second == Integer.MIN_VALUE) {
            second = 0;
        }
        // Fraction precedence matches the day-count paths. safeMultiply guards the int product.
        int nano = parseContext.getInt(net.time4j.f.D);
        if (nano == Integer.MIN_VALUE) {
            int micro = parseContext.getInt(net.time4j.f.C);
            if (micro == Integer.MIN_VALUE) {
                int milli = parseContext.getInt(net.time4j.f.B);
                if (milli == Integer.MIN_VALUE) {
                    nano = 0;
                } else {
                    nano = MathUtils.safeMultiply(milli, 1000000);
                }
            } else {
                nano = MathUtils.safeMultiply(micro, 1000);
            }
        }
        if (z) {
            // Lenient mode: overflowing days are reported separately
            long totalNanos = MathUtils.safeAdd(MathUtils.safeMultiplyLong(MathUtils.safeAdd(MathUtils.safeAdd(MathUtils.safeMultiplyLong(hour, 3600L), MathUtils.safeMultiplyLong(minute, 60L)), second), 1000000000L), nano);
            // 25:00 gives 90 000 s, so nanosOfDay is one hour and days is 1.
            long nanosOfDay = net.time4j.f.O(totalNanos, 86400000000000L);
            long days;
            if (totalNanos >= 0L) {
                days = totalNanos / 86400000000000L;
            } else {
                // Floor division for negatives: -1 ns gives days -1, and exactly -86 400 000 000
                // 000 also gives -1. Plain division would round toward zero.
                days = (totalNanos + 1L) / 86400000000000L - 1L;
            }
            if (days != 0L) {
                LongElement dayOverflow = LongElement.DAY_OVERFLOW;
                // The overflow is recorded only if the context accepts that value.
                if (parseContext.isValid(dayOverflow, days)) {
                    parseContext.withLong(dayOverflow, days);
                }
            }
            // A total landing exactly on a later midnight returns the constant o instead of the
            // result of N(0).
            if (nanosOfDay == 0L && days > 0L) {
                return net.time4j.f.o;
            }
            return net.time4j.f.N(nanosOfDay);
        }
        // Because && binds tighter than ||, this accepts either of two cases. The first is exactly
        // 24:00 with every field non-negative and zero. The second is an hour below 24 with minute
        // and second at most 59 and nano at most 1 000 000 000.
        if (hour >= 0 && minute >= 0 && second >= 0 && nano >= 0 && hour == 24 && (minute | second | nano) == 0
                || hour < 24 && minute <= 59 && second <= 59 && nano <= 1000000000) {
            return net.time4j.f.S(hour, minute, second, nano, false);
        }
        reportError(parseContext, "Time component out of range.");
        return null;
    }

    public float getScale(float f) {
        return 1.0f;
    }

    @Override
    public boolean next() {
        return false;
    }

    /**
     * obj must be a ParcelFileDescriptor; anything else fails with ClassCastException.
     */
    @Override
    public void setExtractorSource(MediaExtractor mediaExtractor, Object obj) throws IOException {
        mediaExtractor.setDataSource(((ParcelFileDescriptor) obj).getFileDescriptor());
    }

    @Override
    public boolean canSkip(HitResult hitResult, ViewBuilder viewBuilder) {
        return false;
    }

    @Override
    public boolean isEnabled(ViewBuilder viewBuilder) {
        NodeConfig config = viewBuilder.getConfig();
        // A node without config counts as enabled.
        return config == null || !config.blocked;
    }

    @Override
    public String getDisplayName(Locale locale) {
        DateFormat fullStyle = DateFormat.FULL;
        DateFormat defaultStyle = DateFormat.getDefault();
        return PatternProvider.INSTANCE.getPattern(defaultStyle, locale);
    }

    @Override
    public ValueSupplier getDefault() {
        return null;
    }

    @Override
    public boolean isDateTimeSupported(StateHolder stateHolder) {
        return ComposeFlags.isAttached(NodeUtils.getNodeCoordinatorFor(NodeLookup.requireNode(stateHolder), false));
    }

    @Override
    public boolean isSupported(StateHolder stateHolder) {
        return false;
    }

    /**
     * If the first parameter is captured from an outer declaration, the result is a map
     * substitution built from the parameters' type constructors and list. Otherwise parameters and
     * list are passed by position as arrays.
     */
    public ReferenceValue buildType(TypeDescriptor qualifiedNameFqn, List list) {
        Objects.requireNonNull(qualifiedNameFqn);
        Objects.requireNonNull(list);
        List<TypeParameter> parameters = qualifiedNameFqn.getParameters();
        Objects.requireNonNull(parameters);
        TypeParameter firstParam = (TypeParameter) CollectionsKt.X(parameters);
        if (firstParam != null && firstParam.isCapturedFromOuter()) {
            List<TypeParameter> parameters2 = qualifiedNameFqn.getParameters();
            Objects.requireNonNull(parameters2);
            Iterable iterable = (Iterable) parameters2;
            ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                arrayList.add(((TypeParameter) it.next()).getTypeConstructor());
            }
            Map mapN = MapLookup.toMap(CollectionsKt.E0(arrayList, list));
            Objects.requireNonNull(mapN);
            return new MapSubstitution(mapN, 1);
        }
        return new ArrayBasedMatcher((TypeParameter[]) ((Collection) parameters).toArray(new TypeParameter[0]), (TypeProjection[]) ((Collection) list).toArray(new TypeProjection[0]), false);
    }

    @Override
    public boolean validate(Object obj) {
        FieldEntry entry = (FieldEntry) obj;
        return true;
    }

    @Override
    public void print(ViewBuilder viewBuilder, long position, HitResult hitResult, int i, boolean z) {
        NodeChain chain = viewBuilder.chain;
        NodeCoordinator outer = chain.outer;
        HitSource defaultSource = NodeCoordinator.DEFAULT_SOURCE;
        long localPosition = outer.toLocal(position);
        chain.outer.hitTest(NodeCoordinator.POINTER_SOURCE, localPosition, hitResult, 1, z);
    }

    @Override
    public int getFieldIndex() {
        return net.time4j.e.C.i();
    }

    // Keeps the first and the last 512 frames of an overly long trace
    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] stackTraceElementArr) {
        // Traces of 1024 frames or fewer come back as the same array. For 3000 frames, frames 0 to
        // 511 and 2488 to 2999 are kept.
        if (stackTraceElementArr.length <= 1024) {
            return stackTraceElementArr;
        }
        StackTraceElement[] stackTraceElementArr2 = new StackTraceElement[1024];
        System.arraycopy(stackTraceElementArr, 0, stackTraceElementArr2, 0, 512);
        System.arraycopy(stackTraceElementArr, stackTraceElementArr.length - 512, stackTraceElementArr2, 512, 512);
        return stackTraceElementArr2;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 18:
                return "NO_SOURCE";
            case 20:
                return "ReusedSlotId";
            case 29:
                return "NULL_VALUE";
            default:
                return super.toString();
        }
    }

    /**
     * obj must be a ParcelFileDescriptor; anything else fails with ClassCastException.
     */
    @Override
    public void setRetrieverSource(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        mediaMetadataRetriever.setDataSource(((ParcelFileDescriptor) obj).getFileDescriptor());
    }

    @Override
    public int getKind() {
        return 8;
    }

    @Override
    public int getTypeCode(Object obj) {
        FieldEntry entry = (FieldEntry) obj;
        return 5;
    }

    /**
     * No upper bound exists, so asking for it always throws; the same holds for the lower bound.
     */
    @Override
    public long getMaxLong() {
        throw new NoSuchElementException();
    }

    @Override
    public long getMinLong() {
        throw new NoSuchElementException();
    }

    @Override
    public ChronoValue castValue(Object obj, Attributes attributes) {
        return (net.time4j.f) obj;
    }

    /**
     * Fixes kind at 15. storyFilter must not be null.
     */
    public TemporalHandler(ConfigHolder configHolder, StoryFilter storyFilter) {
        this.kind = 15;
        Objects.requireNonNull(storyFilter);
        String tag = ConfigHolder.tag;
        new ConcurrentHashMap(3, 1.0f, 2);
    }

    public TemporalHandler(int i) {
        this.kind = i;
    }

    /**
     * The message is attached only when the context accepts it as ERROR_MESSAGE. Otherwise it is
     * dropped without notice.
     */
    public static void reportError(ParseContext parseContext, String str) {
        ParseIssue parseIssue = ParseIssue.ERROR_MESSAGE;
        if (parseContext.isValid(parseIssue, str)) {
            parseContext.with(parseIssue, str);
        }
    }

    /**
     * Empty strings count as missing. A color is required and text is optional. Without a color,
     * an error is logged and null returned.
     */
    public static TextModel toTextModel(MessagesProto$Text messagesProto$Text) {
        String hexColor = !TextUtils.isEmpty(messagesProto$Text.getHexColor()) ? messagesProto$Text.getHexColor() : null;
        String text = !TextUtils.isEmpty(messagesProto$Text.getText()) ? messagesProto$Text.getText() : null;
        if (TextUtils.isEmpty(hexColor)) {
            LogHolder.logger.error("Text model must have a color");
            return null;
        }
        return new TextModel(text, hexColor);
    }

    public static BoundedBuffer createBuffer(int i) {
        // Clamps capacity to 4096..1048576 bytes. For example, 100 gives 4096, 10 000 stays, and 2
        // 000 000 gives 1 048 576.
        return new BoundedBuffer(new Buffer(), Math.min(1048576, Math.max(4096, i)));
    }

    public static void onPushTokenRegistered(int i, String str) {
        ProfileInstallHandler profileInstallHandler = com.onesignal.y.r_2;
        String str2 = "registerForPushToken completed with id: " + str + " status: " + i;
        profileInstallHandler.getClass();
        ProfileInstallHandler.logError(str2);
        // A status of 1 or more replaces y.i only while y.i is below -6. A lower status replaces
        // it only when there is no current device and y.i is 1 or below -6.
        if (i >= 1) {
            if (com.onesignal.y.i < -6) {
                com.onesignal.y.i = i;
            }
        } else if (DeviceRegistry.getInstance().getCurrent() == null && (com.onesignal.y.i == 1 || com.onesignal.y.i < -6)) {
            com.onesignal.y.i = i;
        }
        // The token and the completion flag are stored even for failing statuses and null tokens.
        com.onesignal.y.H = str;
        com.onesignal.y.J = true;
        OSSubscriptionState oSSubscriptionStateL = com.onesignal.y.l(com.onesignal.y.b_3);
        // A null token leaves the subscription state unchanged. b.a runs only when d actually
        // changes.
        if (str == null) {
            oSSubscriptionStateL.getClass();
        } else {
            boolean zEquals = str.equals(oSSubscriptionStateL.d);
            oSSubscriptionStateL.d = str;
            if (!zEquals) {
                oSSubscriptionStateL.b.a(oSSubscriptionStateL);
            }
        }
        com.onesignal.y.I();
    }

    /**
     * The default button instance means no button, giving an action with only the URL. Otherwise a
     * missing text, text color or button color logs an error and yields null. The text color is
     * checked before the button color.
     */
    public static ActionModel toButtonModel(MessagesProto$Action messagesProto$Action, MessagesProto$Button messagesProto$Button) {
        TextModel textModel;
        ActionBuilder builder = toActionBuilder(messagesProto$Action);
        if (!messagesProto$Button.equals(MessagesProto$Button.getDefaultInstance())) {
            String buttonHexColor = !TextUtils.isEmpty(messagesProto$Button.getButtonHexColor()) ? messagesProto$Button.getButtonHexColor() : null;
            if (messagesProto$Button.hasText()) {
                MessagesProto$Text text = messagesProto$Button.getText();
                String text2 = !TextUtils.isEmpty(text.getText()) ? text.getText() : null;
                String hexColor = !TextUtils.isEmpty(text.getHexColor()) ? text.getHexColor() : null;
                if (TextUtils.isEmpty(hexColor)) {
                    LogHolder.logger.error("Text model must have a color");
                    return null;
                }
                textModel = new TextModel(text2, hexColor);
            } else {
                textModel = null;
            }
            if (TextUtils.isEmpty(buttonHexColor)) {
                LogHolder.logger.error("Button model must have a color");
                return null;
            }
            if (textModel == null) {
                LogHolder.logger.error("Button model must have text");
                return null;
            }
            builder.button = new ButtonModel(textModel, buttonHexColor);
        }
        return new ActionModel((String) builder.url, (ButtonModel) builder.button);
    }

    public static ActionBuilder toActionBuilder(MessagesProto$Action messagesProto$Action) {
        ActionBuilder builder = new ActionBuilder();
        // An empty action URL leaves url unset.
        if (!TextUtils.isEmpty(messagesProto$Action.getActionUrl())) {
            String actionUrl = messagesProto$Action.getActionUrl();
            if (!TextUtils.isEmpty(actionUrl)) {
                builder.url = actionUrl;
            }
        }
        return builder;
    }
}
