package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.collections.CollectionsKt;
import unnamed.LogHolder.Log2;

/**
 * Each public method serves one implemented interface, and some of them branch on mode. The
 * constructors fix mode: the manager-based one always sets 29 and the anchor-based one always sets
 * 6.
 */
public class TypedDispatcher implements SubtitleDecoderFactory, ByteBufferProvider, ExecutorReleaser, SubtitleCueProvider, LongBinaryOp, ExecutorSupplier, BufferWrapper, SubtitleDecoderSupplier, DecoderPropertiesProvider, ChronoParser, ChronoPrinter, PackageSignatureProvider, ChronoFormatter, LocaleNameProvider {
    public final int mode;

    public TypedDispatcher(int mode) {
        this.mode = mode;
    }

    public TypedDispatcher(MediaDelegate mediaDelegate, FragmentManager fragmentManager) {
        this.mode = 29;
    }

    public TypedDispatcher(Object obj, int mode) {
        this.mode = mode;
    }

    public TypedDispatcher(AnchorSource anchorSource, int index) {
        this.mode = 6;
        if (index == 0) {
            return;
        }
        // Indexes 0 and 1 are accepted without logging. Any other index only logs an error, and
        // the object is still built.
        if (index == 1) {
            return;
        }
        Log.e("CCL", "horizontalAnchorIndexToAnchorName: Unknown horizontal index");
    }

    /**
     * The URL must start with "data:image", and the header before the first comma must end in
     * ";base64". Each failed check logs an error and returns null instead of throwing.
     */
    public static ByteArrayInputStream decodeImageDataUrl(String str) {
        if (!str.startsWith("data:image")) {
            Log2.INSTANCE.error("Not a valid image data URL.");
            return null;
        }
        // 44 is the comma that separates the header from the payload.
        int indexOf = str.indexOf(44);
        if (indexOf == -1) {
            Log2.INSTANCE.error("Missing comma in data URL.");
            return null;
        }
        if (!str.substring(0, indexOf).endsWith(";base64")) {
            Log2.INSTANCE.error("Not a base64 image data URL.");
            return null;
        }
        // Flag 0 is Base64.DEFAULT. Only the text after the first comma is decoded.
        byte[] decode = Base64.decode(str.substring(indexOf + 1), 0);
        return new ByteArrayInputStream(decode);
    }

    /**
     * Entries are kept sorted by category, then name. If the list is empty, the result is the
     * collection sorted with Comparator2. If the collection is empty, the list is returned as is.
     * Otherwise each incoming entry is merged in through insertEntry.
     */
    public static List mergeEntries(List list, Collection collection) {
        list.getClass();
        collection.getClass();
        if (list.isEmpty()) {
            return CollectionsKt.sortedWith((Iterable) collection, Comparator2.INSTANCE);
        }
        if (collection.isEmpty()) {
            return list;
        }
        List builder = CollectionsKt.createListBuilder();
        builder.addAll(list);
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            insertEntry(builder, (CountedEntry) it.next());
        }
        if (builder.size() > 15) {
            // Kotlin's default random.
            Random random = kotlin.random.PlatformRandomKt.asJavaRandom(kotlin.random.Random.Default);
            int droppedCount = 0;
            while (builder.size() > 14) {
                droppedCount += ((CountedEntry) builder.remove(random.nextInt(builder.size()))).count;
            }
            // This summary entry goes through insertEntry like any other, so an existing
            // "unknown"/"max_size_exceeded" entry has the count added to it.
            insertEntry(builder, new CountedEntry("unknown", "max_size_exceeded", droppedCount));
        }
        return CollectionsKt.build(builder);
    }

    /**
     * A match on category and name replaces the entry with a new one whose count is the sum. A
     * miss inserts at the insertion point, so the list stays sorted.
     */
    public static void insertEntry(List list, CountedEntry entry) {
        int index;
        int size = list.size();
        IndexOverflowHelper.checkRange(list.size(), size);
        int high = size - 1;
        int low = 0;
        // binary search ordered by category, then name; a miss yields -(insertion point + 1)
        while (true) {
            if (low > high) {
                index = -(low + 1);
                break;
            }
            // The addition binds before >>>, so this is (low + high) >>> 1. The unsigned shift
            // keeps the midpoint non-negative even if the sum overflows.
            index = low + high >>> 1;
            CountedEntry countedEntry = (CountedEntry) list.get(index);
            countedEntry.getClass();
            entry.getClass();
            String category = entry.category;
            String name = entry.name;
            int compareTo = countedEntry.category.compareTo(category);
            if (compareTo == 0) {
                compareTo = countedEntry.name.compareTo(name);
            }
            if (compareTo < 0) {
                low = index + 1;
            } else {
                if (compareTo <= 0) {
                    break;
                }
                high = index - 1;
            }
        }
        if (index >= 0) {
            CountedEntry existing = (CountedEntry) list.get(index);
            list.set(index, new CountedEntry(existing.category, existing.name, existing.count + entry.count));
        } else {
            // The search returned -(insertion point + 1). For example, -3 gives insertion point 2.
            list.add(-index - 1, entry);
        }
    }

    @Override
    public Factory createFactory(BiometricManager2 biometricManager2) {
        return new FactoryImpl(1);
    }

    @Override
    public Class getBufferClass() {
        return ByteBuffer.class;
    }

    /**
     * This expects exactly two elements, a String key and a ConfigValue. Any other length reports
     * the size and returns null.
     */
    @Override
    public Object apply(Object obj) {
        Object[] values = (Object[]) obj;
        if (values.length != 2) {
            ArrayChecks.reportSize(values.length, "Array of size 2 expected but got ");
            return null;
        }
        Object first = values[0];
        Object second = values[1];
        String str = (String) first;
        ConfigValue configValue = (ConfigValue) second;
        return new ConfigEntry(str, configValue);
    }

    @Override
    public void close(Object obj) {
        ((ScheduledExecutorService) obj).shutdown();
    }

    /**
     * The returned kind must agree with createDecoder and supportsFormat. These five types give 2
     * and the four text types give 1. A null or unlisted MIME type logs and gives 0.
     */
    @Override
    public int getTextKind(androidx.media3.common.b format) {
        String str = format.n;
        if (str != null) {
            switch (str) {
                case "application/x-mp4-vtt":
                case "application/vobsub":
                case "application/dvbsubs":
                case "application/x-quicktime-tx3g":
                case "application/pgs":
                    return 2;
                case "text/vtt":
                case "text/x-ssa":
                case "application/ttml+xml":
                case "application/x-subrip":
                    return 1;
            }
        }
        Log2.INSTANCE.error(StringFormatter.concat("Unsupported MIME type: ", str));
        return 0;
    }

    /**
     * Mode 18 yields a fresh ArrayList. Every other mode yields a single-thread scheduled executor
     * whose threads are named "grpc-timer-N".
     */
    @Override
    public Object create() {
        switch (this.mode) {
            case 18:
                return new ArrayList();
        }
        ScheduledExecutorService service = Executors.newScheduledThreadPool(1, SubchannelUtils.namedThreadFactory("grpc-timer-%d"));
        try {
            // The method is looked up by reflection. If it is absent, the executor is still
            // returned without the policy. Runtime exceptions are rethrown, and other exceptions
            // are propagated and null is returned.
            service.getClass().getMethod("setRemoveOnCancelPolicy", Boolean.TYPE).invoke(service, Boolean.TRUE);
        } catch (NoSuchMethodException e) {
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            Logger2.propagate(e);
            return null;
        }
        // The wrapper hides the pool, so callers cannot reconfigure it.
        return Executors.unconfigurableScheduledExecutorService(service);
    }

    @Override
    public boolean test(Object obj) {
        return true;
    }

    @Override
    public Object convert(byte[] bytes) {
        return ByteBuffer.wrap(bytes);
    }

    /**
     * Every type listed here also appears in getTextKind and supportsFormat. An unlisted or null
     * type logs an error and returns null.
     */
    @Override
    public SubtitleDecoder createDecoder(androidx.media3.common.b format) {
        String str = format.n;
        List<byte[]> list = format.q;
        if (str != null) {
            switch (str) {
                case "application/pgs":
                    return new BitmapSubtitleDecoder(3);
                case "application/x-mp4-vtt":
                    return new Mp4VttDecoder(19);
                case "application/x-subrip":
                    return new SubRipDecoder();
                case "application/vobsub":
                    return new BitmapSubtitleDecoder(list);
                case "text/vtt":
                    return new WebVttDecoder();
                case "text/x-ssa":
                    return new SsaDecoder(list);
                case "application/dvbsubs":
                    return new DvbSubtitleDecoder(list);
                case "application/x-quicktime-tx3g":
                    Tx3gStyle tx3gStyle = new Tx3gStyle();
                    tx3gStyle.layout = new TextLayout();
                    // Only a single initialization entry of 48 or 53 bytes is parsed. Any other
                    // shape falls back to the defaults below.
                    if (list.size() == 1 && (list.get(0).length == 48 || list.get(0).length == 53)) {
                        byte[] data = list.get(0);
                        tx3gStyle.fontFace = data[24];
                        // Bytes 26 to 29 form a big-endian int. For example, FF 00 00 FF gives
                        // 0xFF0000FF.
                        tx3gStyle.fontColor = ((data[26] & 255) << 24) | ((data[27] & 255) << 16) | ((data[28] & 255) << 8) | (data[29] & 255);
                        int length = data.length;
                        // The family name runs from byte 43 to the end. Only the exact text
                        // "Serif" selects serif, and anything else selects sans-serif.
                        tx3gStyle.fontFamily = "Serif".equals(new String(data, 43, length - 43, StandardCharsets.UTF_8)) ? "serif" : "sans-serif";
                        // For example, byte 25 equal to 10 gives a track height of 200.
                        int trackHeight = data[25] * 20;
                        tx3gStyle.trackHeight = trackHeight;
                        boolean z = (data[0] & 32) != 0;
                        tx3gStyle.customPlacement = z;
                        if (z) {
                            // Bytes 10 and 11 form a big-endian offset that is divided by the
                            // track height. For example, 100 / 200 gives 0.5, and the result is
                            // clamped to 0 to 0.95.
                            tx3gStyle.placement = AudioUtil.clamp(((float) ((data[11] & 255) | ((data[10] & 255) << 8))) / trackHeight, 0.0f, 0.95f);
                        } else {
                            tx3gStyle.placement = 0.85f;
                        }
                    } else {
                        // Fallback style: color -1 (all bits set), sans-serif, fixed placement at
                        // 0.85, and track height -1.
                        tx3gStyle.fontFace = 0;
                        tx3gStyle.fontColor = -1;
                        tx3gStyle.fontFamily = "sans-serif";
                        tx3gStyle.customPlacement = false;
                        tx3gStyle.placement = 0.85f;
                        tx3gStyle.trackHeight = -1;
                    }
                    return tx3gStyle;
                case "application/ttml+xml":
                    return new TtmlDecoder();
            }
        }
        Log2.INSTANCE.error(StringFormatter.concat("Unsupported MIME type: ", str));
        return null;
    }

    @Override
    public DecoderProperties getDecoderProperties() {
        return null;
    }

    @Override
    public boolean supportsFormat(androidx.media3.common.b format) {
        String str = format.n;
        return Objects.equals(str, "text/x-ssa") || Objects.equals(str, "text/vtt") || Objects.equals(str, "application/x-mp4-vtt") || Objects.equals(str, "application/x-subrip") || Objects.equals(str, "application/x-quicktime-tx3g") || Objects.equals(str, "application/pgs") || Objects.equals(str, "application/vobsub") || Objects.equals(str, "application/dvbsubs") || Objects.equals(str, "application/ttml+xml");
    }

    @Override
    public int getPriority() {
        return 100;
    }

    /**
     * The year comes from the first source present, in this order: the year element, then cycle
     * plus i, then the Dangi year. If none is present, an error message is set and null is
     * returned.
     */
    @Override
    public Object parse(ParseState parseState, ChronoContext chronoContext, boolean firstFlag, boolean secondFlag) {
        int year = parseState.getInt(YearElement.INSTANCE);
        CommonUtils eastAsianYearValue = null;
        CycleElement cycleElement = net.time4j.calendar.a.k;
        if (year == Integer.MIN_VALUE) {
            if (parseState.contains(cycleElement) && parseState.contains(net.time4j.calendar.a.i)) {
                CycleCalendar cycle = (CycleCalendar) parseState.get(cycleElement);
                int cycleNumber = parseState.getInt(net.time4j.calendar.a.i);
                cycle.getClass();
                // Cycle numbers below 1 log an error and return null.
                if (cycleNumber < 1) {
                    Log2.INSTANCE.error(StringUtils.format(cycleNumber, "Cycle number must not be smaller than 1: "));
                    return null;
                }
                eastAsianYearValue = new CycleYear(cycle, cycleNumber);
            } else {
                int dangiYear = parseState.getInt(EastAsianCalendarType.DANGI.yearElement);
                if (dangiYear != Integer.MIN_VALUE) {
                    if (dangiYear < 1) {
                        Log2.INSTANCE.error(StringUtils.format(dangiYear, "Dangi year must not be smaller than 1: "));
                        return null;
                    }
                    // The Dangi year is shifted by -2333 with overflow checking. For example, 4357
                    // becomes 2024.
                    eastAsianYearValue = new EastAsianYearValue(CommonUtils.addExact(dangiYear, -2333));
                }
            }
        } else {
            eastAsianYearValue = new EastAsianYearValue(year);
        }
        if (eastAsianYearValue == null) {
            parseState.set(ValidationKeys.ERROR_MESSAGE, "Cannot determine East Asian year.");
            return null;
        }
        // With a month element, a day is required, otherwise null is returned. Without a month
        // element, a day of year of at least 1 is required.
        MonthElement monthElement = net.time4j.calendar.a.l;
        if (parseState.contains(monthElement)) {
            CycleDefinition month = (CycleDefinition) parseState.get(monthElement);
            int day = parseState.getInt(net.time4j.calendar.a.m);
            if (day != Integer.MIN_VALUE) {
                return net.time4j.calendar.a.N(eastAsianYearValue, month, day);
            }
            return null;
        }
        int dayOfYear = parseState.getInt(net.time4j.calendar.a.n);
        if (dayOfYear == Integer.MIN_VALUE || dayOfYear < 1) {
            return null;
        }
        // The day of year counts from day 1 of month 1. For example, 32 adds 31 days.
        return (net.time4j.calendar.a) net.time4j.calendar.a.N(eastAsianYearValue, CycleDefinition.of(1), 1).F(dayOfYear - 1, CalendarUnit.DAYS);
    }

    @Override
    public Object formatValue(Object obj, StringBuilder sb, ChronoContext chronoContext) {
        // the cast rejects values of any other type
        FormattedValue value = (FormattedValue) obj;
        return null;
    }

    /**
     * Each long holds two floats, high and low 32 bits. If left is less than or equal to right in
     * both halves, the result is 1.0f in both halves. Otherwise the computed scale fills both
     * halves.
     */
    @Override
    public long apply2(long left, long right) {
        if (Float.intBitsToFloat((int) (left >> 32)) <= Float.intBitsToFloat((int) (right >> 32)) && Float.intBitsToFloat((int) (left & 4294967295L)) <= Float.intBitsToFloat((int) (4294967295L & right))) {
            // 1.0f packed into both halves
            long packed = 4575657221408423936L | (1065353216 & 4294967295L);
            int sentinel = FloatPacking.sentinel;
            return packed;
        }
        float scale = WriterCloser.computeScale(left, right);
        long packed = (((long) Float.floatToRawIntBits(scale)) << 32) | (((long) Float.floatToRawIntBits(scale)) & 4294967295L);
        int sentinel = FloatPacking.sentinel;
        return packed;
    }

    @Override
    public String getDisplayName(Locale locale) {
        DateFormatStyle dateFormatStyle = DateFormatStyle.FULL;
        // The key has the form "F(x)", where x is the lowercased first letter of the default style
        // name.
        String str = "F(" + Character.toLowerCase(DateFormatStyle.getDefault().name().charAt(0)) + ")";
        NameFormatter localizedElement = LocaleRegistry.lookup("chinese", locale);
        // The "generic" names are used only when the "chinese" names lack this key.
        if (!localizedElement.contains(str)) {
            localizedElement = LocaleRegistry.lookup("generic", locale);
        }
        return localizedElement.get(str);
    }

    @Override
    public int encodeTo(ChunkWriter chunkWriter, int count, Object output, int extra) throws IOException {
        chunkWriter.writeTo((OutputStream) output, count);
        return 0;
    }

    @Override
    public ChronoValue toChronology(Object obj, ChronoContext chronoContext) {
        return (net.time4j.calendar.a) obj;
    }

    public Signature[] getSignatures(PackageManager packageManager, String str) throws PackageManager.NameNotFoundException {
        // 64 is PackageManager.GET_SIGNATURES. An unknown package throws NameNotFoundException.
        return packageManager.getPackageInfo(str, 64).signatures;
    }

    @Override
    public String toString() {
        // Only mode 4 gets a custom text, "Empty".
        switch (this.mode) {
            case 4:
                return "Empty";
            default:
                return super.toString();
        }
    }
}
