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

public class TypedDispatcher implements androidx.media3.extractor.text.SubtitleParser.Factory, ByteBufferProvider, io.grpc.internal.SharedResourceHolder.Resource, SubtitleCueProvider, LongBinaryOp, BufferWrapper, SubtitleDecoderSupplier, DecoderPropertiesProvider, ChronoParser, ChronoPrinter, PackageSignatureProvider, ChronoFormatter, LocaleNameProvider {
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

    /**
     * Uses mode 6. Index 0 or 1 passes silently; any other index logs an error but still builds
     * the instance.
     */
    public TypedDispatcher(AnchorSource anchorSource, int index) {
        this.mode = 6;
        if (index == 0) {
            return;
        }
        if (index == 1) {
            return;
        }
        Log.e("CCL", "horizontalAnchorIndexToAnchorName: Unknown horizontal index");
    }

    public static ByteArrayInputStream decodeImageDataUrl(String str) {
        // Each check logs and returns null on failure. Example: for "data:image/png;base64,AAAA",
        // the prefix passes, the header before the first comma (code 44) ends in ";base64", and
        // "AAAA" is decoded.
        if (!str.startsWith("data:image")) {
            Log2.INSTANCE.error("Not a valid image data URL.");
            return null;
        }
        int indexOf = str.indexOf(44);
        if (indexOf == -1) {
            Log2.INSTANCE.error("Missing comma in data URL.");
            return null;
        }
        if (!str.substring(0, indexOf).endsWith(";base64")) {
            Log2.INSTANCE.error("Not a base64 image data URL.");
            return null;
        }
        // Flag 0 is Base64.DEFAULT; a malformed payload makes decode throw
        // IllegalArgumentException rather than return null.
        byte[] decode = Base64.decode(str.substring(indexOf + 1), 0);
        return new ByteArrayInputStream(decode);
    }

    /**
     * Expects list to be sorted by category then name, as insertEntry's search needs. An empty
     * list returns the collection sorted by Comparator2; an empty collection returns list itself,
     * not a copy.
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
        // Works on a new builder, so the caller's list is left unchanged.
        List builder = CollectionsKt.createListBuilder();
        builder.addAll(list);
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            insertEntry(builder, (CountedEntry) it.next());
        }
        // Above 15 entries, random entries are dropped until 14 remain, and their counts are
        // summed into one unknown/max_size_exceeded entry. Example: 18 entries lose 4, leaving 15
        // after the new entry is added, or 14 if that key survived and absorbs the sum.
        if (builder.size() > 15) {
            // Kotlin's default random.
            Random random = kotlin.random.PlatformRandomKt.asJavaRandom(kotlin.random.Random.Default);
            int droppedCount = 0;
            while (builder.size() > 14) {
                droppedCount += ((CountedEntry) builder.remove(random.nextInt(builder.size()))).count;
            }
            insertEntry(builder, new CountedEntry("unknown", "max_size_exceeded", droppedCount));
        }
        return CollectionsKt.build(builder);
    }

    /**
     * Keeps list sorted by category plus name: a new key is inserted at its place, and an existing
     * key is replaced by an entry with the summed count. Example: inserting (a,z) into
     * [(a,x),(b,y)] ends the search with low 1 and index -2, so the entry goes in at index 1.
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
            // The unsigned shift halves the sum correctly even if low + high overflows int.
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

    @Override
    public Object apply(Object obj) {
        // Expects a two-element array holding a String and a ConfigValue. A wrong size is passed
        // to reportSize, and if that returns, the result is null; wrong element types throw
        // ClassCastException.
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

    @Override
    public int getCueReplacementBehavior(androidx.media3.common.Format format) {
        // The values 2 and 1 match media3's replace and merge cue behaviours; a null or unlisted
        // type logs an error and returns 0.
        String str = format.sampleMimeType;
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
        Log2.INSTANCE.error("Unsupported MIME type: " + str);
        return 0;
    }

    @Override
    public Object create() {
        switch (this.mode) {
            // Mode 18 yields a fresh empty ArrayList; every other mode builds a gRPC timer
            // executor.
            case 18:
                return new ArrayList();
        }
        // Uses one core thread from a daemon thread factory named grpc-timer-%d, so the timer
        // never blocks JVM exit.
        ScheduledExecutorService service = Executors.newScheduledThreadPool(1, io.grpc.internal.GrpcUtil.getThreadFactory("grpc-timer-%d", true));
        try {
            // Reflection enables immediate removal of cancelled tasks from the queue. If the
            // method is missing, this step is skipped; runtime errors are rethrown, and other
            // failures go through Throwables.propagate, which throws them wrapped as unchecked.
            service.getClass().getMethod("setRemoveOnCancelPolicy", Boolean.TYPE).invoke(service, Boolean.TRUE);
        } catch (NoSuchMethodException e) {
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            com.google.common.base.Throwables.propagate(e);
            return null;
        }
        // The unconfigurable wrapper hides the pool's setters, so callers cannot resize it or cast
        // it back.
        return Executors.unconfigurableScheduledExecutorService(service);
    }

    @Override
    public boolean test(Object obj) {
        return true;
    }

    @Override
    public Object convert(byte[] bytes) {
        // wrap shares the array without copying, so later writes to bytes show through the buffer.
        return ByteBuffer.wrap(bytes);
    }

    @Override
    public androidx.media3.extractor.text.SubtitleParser create(androidx.media3.common.Format format) {
        // initializationData goes only to the SSA, DVB and tx3g parsers; a null or unlisted type
        // logs an error and returns null.
        String str = format.sampleMimeType;
        List<byte[]> list = format.initializationData;
        if (str != null) {
            switch (str) {
                case "application/pgs":
                    return new androidx.media3.extractor.text.pgs.PgsParser();
                case "application/x-mp4-vtt":
                    return new androidx.media3.extractor.text.webvtt.Mp4WebvttParser();
                case "application/x-subrip":
                    return new androidx.media3.extractor.text.subrip.SubripParser();
                case "application/vobsub":
                    // media3 1.4 has no VobSub parser: its own factory refuses the format.
                    return new androidx.media3.extractor.text.DefaultSubtitleParserFactory().create(format);
                case "text/vtt":
                    return new androidx.media3.extractor.text.webvtt.WebvttParser();
                case "text/x-ssa":
                    return new androidx.media3.extractor.text.ssa.SsaParser(list);
                case "application/dvbsubs":
                    return new androidx.media3.extractor.text.dvb.DvbParser(list);
                case "application/x-quicktime-tx3g":
                    // The style (font face, colour, family, placement) is read from the single 48- or
                    // 53-byte initialization entry; any other shape keeps the defaults.
                    return new androidx.media3.extractor.text.tx3g.Tx3gParser(list);
                case "application/ttml+xml":
                    return new androidx.media3.extractor.text.ttml.TtmlParser();
            }
        }
        Log2.INSTANCE.error("Unsupported MIME type: " + str);
        return null;
    }

    @Override
    public DecoderProperties getDecoderProperties() {
        return null;
    }

    @Override
    public boolean supportsFormat(androidx.media3.common.Format format) {
        String str = format.sampleMimeType;
        // Objects.equals makes a null MIME type unsupported rather than throwing.
        return Objects.equals(str, "text/x-ssa") || Objects.equals(str, "text/vtt") || Objects.equals(str, "application/x-mp4-vtt") || Objects.equals(str, "application/x-subrip") || Objects.equals(str, "application/x-quicktime-tx3g") || Objects.equals(str, "application/pgs") || Objects.equals(str, "application/vobsub") || Objects.equals(str, "application/dvbsubs") || Objects.equals(str, "application/ttml+xml");
    }

    @Override
    public int getPriority() {
        return 100;
    }

    @Override
    public Object parse(net.time4j.engine.ChronoEntity parseState, net.time4j.engine.AttributeQuery chronoContext, boolean firstFlag, boolean secondFlag) {
        // time4j's own merger for the Korean calendar, as its time axis holds it.
        return net.time4j.calendar.KoreanCalendar.axis().createFrom(parseState, chronoContext, firstFlag, secondFlag);
    }

    @Override
    public Object formatValue(Object obj, StringBuilder sb, ChronoContext chronoContext) {
        // the cast rejects values of any other type
        FormattedValue value = (FormattedValue) obj;
        return null;
    }

    @Override
    public long apply2(long left, long right) {
        // left and right each pack two floats, in the high and low 32 bits. When each half of left
        // is no greater than the matching half of right, both halves of the result are 1.0f;
        // otherwise computeScale's single float fills both halves. Example: left (100, 50) against
        // right (200, 80) gives 1.0f twice.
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
        // The key is F( plus the lower-cased first letter of the default style's name plus ), for
        // example F(f) if the default is FULL. The chinese names are tried first, then the generic
        // ones.
        String str = "F(" + Character.toLowerCase(DateFormatStyle.getDefault().name().charAt(0)) + ")";
        NameFormatter localizedElement = LocaleRegistry.lookup("chinese", locale);
        if (!localizedElement.contains(str)) {
            localizedElement = LocaleRegistry.lookup("generic", locale);
        }
        return localizedElement.get(str);
    }

    @Override
    public int encodeTo(ChunkWriter chunkWriter, int count, Object output, int extra) throws IOException {
        // Writes count to the stream cast from output and reports 0 whatever was written.
        chunkWriter.writeTo((OutputStream) output, count);
        return 0;
    }

    @Override
    public ChronoValue toChronology(Object obj, ChronoContext chronoContext) {
        return (net.time4j.calendar.KoreanCalendar) obj;
    }

    public Signature[] getSignatures(PackageManager packageManager, String str) throws PackageManager.NameNotFoundException {
        // Flag 64 is GET_SIGNATURES; an unknown package throws NameNotFoundException.
        return packageManager.getPackageInfo(str, 64).signatures;
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 4:
                // Mode 4 names itself Empty; all other modes use Object's default text.
                return "Empty";
            default:
                return super.toString();
        }
    }
}
