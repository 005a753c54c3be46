/*
 * Holds two untyped slots, primary and secondary, whose contents are fixed by the type code chosen
 * at construction; each method casts the slots to the types its case expects. Some constructors
 * take the code and build slot contents in a switch, while others set the code themselves (18 for
 * a ViewPager2, 24 for a work processor and executor, 28 for a context holder). A method called on
 * an instance built for another code fails with a ClassCastException or NullPointerException,
 * except the switch-based methods, which fall to their default branch. The static skipUrlRules is
 * written by the type-14 constructor and read by applySkipRules, so that constructor must run
 * first.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsAnimation;

import androidx.collection.LruCache;
import androidx.compose.ui.text.android.selection.SegmentFinder;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.evtatia.sdk.gui.widget.pager.CirclePageIndicator;

public final class MultiTypeWrapper implements SectionPayloadHandler, ValueFunction, TypeResolver, PagerSource, SegmentFinder, ApplyInsetsListener, InterstitialAdLoadListener, RewardedAdLoadListener, InstanceProvider, FactoryProvider {

    /**
     * Set by the type-14 constructor from stored preferences or built-in defaults; applySkipRules
     * reads its uri_skip_list array, so it stays null until such an instance is built.
     */
    public static JSONObject skipUrlRules;
    public static MultiTypeWrapper instance;

    // Selects which of the merged behaviours this instance has.
    public final int type;
    /**
     * First slot; its type depends on type, e.g. a ConcurrentHashMap for 9, a ViewPager2 for 18,
     * the list of caption formats for 15, or the pending String for the text-building methods.
     */
    public Object primary;

    /**
     * Second slot, paired with primary: the id counter for 9, the renderer array for 15, the lock
     * object for the work-token methods, or a borrowed StringBuilder while text is being built
     * (toString for type 5 reads it).
     */
    public Object secondary;

    /**
     * Builds slot contents for codes 4, 9, 12 and 21; any other code gets a ConcurrentHashMap and
     * a ReferenceQueue.
     */
    public MultiTypeWrapper(int i) {
        this.type = i;
        switch (i) {
            case 4: {
                // ids collects each resolved canonical id once; idsWithAliases also receives ids
                // resolved from alias names.
                ArrayList ids = new ArrayList<>(1024);
                ArrayList idsWithAliases = new ArrayList<>(1024);
                // Seeds the list with one identifier before any provider is read, so the contains
                // checks below never add it a second time.
                ids.add(net.time4j.tz.d.k);
                for (Map.Entry entry : (Set<Map.Entry>) ZoneRegistry.providers.entrySet()) {
                    ZoneProvider provider = (ZoneProvider) entry.getValue();
                    PlatformZoneProvider platformProvider = ZoneRegistry.platformProvider;
                    // The platform provider is skipped unless it is also the default provider;
                    // when another provider is the default, the platform's ids are left out.
                    if (provider == platformProvider && ZoneRegistry.defaultProvider != platformProvider) {
                        continue;
                    }
                    for (String id : (Set<String>) provider.getAvailableIds()) {
                        ZoneIdentifier zoneId = ZoneRegistry.resolveId(id);
                        // Keeps each resolved id once, even when several providers offer it.
                        if (!ids.contains(zoneId)) {
                            ids.add(zoneId);
                        }
                    }
                    idsWithAliases.addAll(ids);
                    for (String alias : (Set<String>) provider.getAliases().keySet()) {
                        ZoneIdentifier zoneId = ZoneRegistry.resolveId(alias);
                        if (!idsWithAliases.contains(zoneId)) {
                            idsWithAliases.add(zoneId);
                        }
                    }
                }
                ZoneIdComparator comparator = ZoneRegistry.idComparator;
                // Both lists are sorted with the registry's comparator and then wrapped read-only,
                // so callers cannot reorder or change them.
                Collections.sort(ids, comparator);
                Collections.sort(idsWithAliases, comparator);
                this.primary = Collections.unmodifiableList(ids);
                this.secondary = Collections.unmodifiableList(idsWithAliases);
                return;
            }
            case 9:
                // Slots for internString: the string-to-id map and the counter that hands out the
                // next id, starting at 0.
                this.primary = new ConcurrentHashMap();
                this.secondary = new AtomicInteger(0);
                return;
            case 12:
                this.primary = new LockObject(17);
                this.secondary = new LruCache(16);
                return;
            case 21:
                this.primary = new ObjectStore(new Reference[16]);
                this.secondary = new ReferenceQueue();
                return;
            default:
                new ReentrantLock();
                this.primary = new ConcurrentHashMap();
                this.secondary = new ReferenceQueue();
                return;
        }
    }

    /**
     * Sets only the code; both slots stay null, which is the empty state the text-building methods
     * start from.
     */
    public MultiTypeWrapper(int i, boolean z) {
        this.type = i;
    }

    /**
     * get for type 28 creates its own CaseHandler each time, using the context holder and config
     * provider kept here.
     */
    public MultiTypeWrapper(ContextHolder contextHolder, ConfigProvider configProvider, CaseHandler caseHandler) {
        this.type = 28;
        this.primary = contextHolder;
        this.secondary = configProvider;
    }

    public MultiTypeWrapper(ViewPager2 viewPager2) {
        this.type = 18;
        this.primary = viewPager2;
        // Registers a page-change callback bound to this wrapper as soon as it is built.
        viewPager2.b(new PageChangeCallbackAdapter(this, 2));
    }

    public MultiTypeWrapper(Context context, int i) {
        this.type = i;
        switch (i) {
            case 14: {
                // Built-in rule set of version 0 with a list of regex patterns for urls to skip;
                // it is used only when nothing valid is stored.
                JSONObject defaults = new JSONObject();
                this.secondary = defaults;
                try {
                    defaults.putOpt("version", 0);
                    JSONArray skipList = new JSONArray();
                    defaults.putOpt("uri_skip_list", skipList);
                    skipList.put("^fb\\d+:((?!campaign_ids).)*$");
                    skipList.put("^li\\d+:");
                    skipList.put("^pdk\\d+:");
                    skipList.put("^twitterkit-.*:");
                    skipList.put("^com\\.googleusercontent\\.apps\\.\\d+-.*:\\/oauth");
                    skipList.put("^(?i)(?!(http|https):).*(:|:.*\\b)(password|o?auth|o?auth.?token|access|access.?token)\\b");
                    skipList.put("^(?i)((http|https):\\/\\/).*[\\/|?|#].*\\b(password|o?auth|o?auth.?token|access|access.?token)\\b");
                } catch (JSONException e) {
                    // A failed put is only logged, so the defaults may be partly filled.
                    JsonPutters.log(e.getMessage());
                }
                SdkPreferences preferences = SdkPreferences.getInstance(context);
                JSONObject rules = new JSONObject();
                String stored = preferences.getString("skip_url_format_key");
                // An empty value or the placeholder bnc_no_value means nothing was saved, so the
                // defaults apply.
                if (!TextUtils.isEmpty(stored) && !"bnc_no_value".equals(stored)) {
                    try {
                        // If the stored text fails to parse, rules stays the empty JSONObject
                        // rather than the defaults, so no skip pattern applies later.
                        rules = new JSONObject(stored);
                    } catch (JSONException e) {
                        JsonPutters.log(e.getMessage());
                    }
                } else {
                    rules = (JSONObject) this.secondary;
                }
                // Writes the static field, so the last type-14 instance built decides the rules
                // every instance uses.
                MultiTypeWrapper.skipUrlRules = rules;
                // Accept patterns start empty, so applySkipRules returns any url that no skip rule
                // matches unchanged until patterns are added.
                this.primary = new ArrayList();
                return;
            }
            case 27:
                this.primary = context.getSharedPreferences("odt_storage", 0);
                this.secondary = new UpgradeCheckout(26);
                return;
            default:
                // getClass forces a NullPointerException on a null context before anything is
                // stored.
                context.getClass();
                this.primary = context;
                // secondary wraps an initializer that refers back to this wrapper.
                this.secondary = LazyFactory.create(new LazyInitializer(this, 11));
                return;
        }
    }

    public MultiTypeWrapper(ErasureSettings settings) {
        this.type = 10;
        // The memoized function in secondary backs resolveTypeParameter, and the lazy value in
        // primary supplies resolveReturnType's fallback.
        MemoStorage storage = new MemoStorage("Type parameter upper bound erasure results");
        this.primary = LazyFactory.create(new ErasureLazyValue(this, 18));
        this.secondary = storage.createMemoizedFunction(new ErasureComputation(this, 1));
    }

    /**
     * General constructor: the caller supplies both slots and must match them to what the methods
     * for code i cast them to.
     */
    public MultiTypeWrapper(int i, Object primary, Object secondary) {
        this.type = i;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * One renderer slot per caption format; extractCaptions fills the array in the same order as
     * formats.
     */
    public MultiTypeWrapper(List formats) {
        this.type = 15;
        this.primary = formats;
        this.secondary = new Renderer[formats.size()];
    }

    public MultiTypeWrapper(WorkProcessor processor, TaskExecutor executor) {
        this.type = 24;
        // Null arguments fail here rather than later when a callback is posted.
        processor.getClass();
        executor.getClass();
        this.primary = processor;
        this.secondary = executor;
    }

    public MultiTypeWrapper(DatabaseHolder databaseHolder) {
        this.type = 2;
        this.primary = databaseHolder;
        // A private lock object; the work-token methods synchronize on it instead of on the holder
        // itself.
        this.secondary = new Object();
    }

    public MultiTypeWrapper(WindowInsetsAnimation.Bounds bounds) {
        this.type = 22;
        // Keeps the lower and upper inset bounds that toString prints for type 22.
        this.primary = AnimationBoundsCompat.lowerBound(bounds);
        this.secondary = AnimationBoundsCompat.upperBound(bounds);
    }

    public MultiTypeWrapper(ScheduledTaskState taskState, ScheduledFuture future) {
        this.type = 1;
        this.primary = taskState;
        // The future must not be null; cancelScheduledTask cancels it.
        StreamCloser.checkNotNull(future, "future");
        this.secondary = future;
    }

    /**
     * Code 19 tracks page changes; any other code keeps the pager and a reusable Rect for the
     * type-17 insets handler.
     */
    public MultiTypeWrapper(ViewPager viewPager, int i) {
        this.type = i;
        switch (i) {
            case 19:
                this.primary = viewPager;
                viewPager.addOnPageChangeListener(new PageChangeListenerAdapter(this));
                return;
            default:
                this.secondary = viewPager;
                this.primary = new Rect();
                return;
        }
    }

    public MultiTypeWrapper(TsExtractorState state) {
        this.type = 8;
        this.secondary = state;
        // A 4-byte scratch buffer reused for every 4-byte entry read in readSectionPackets.
        this.primary = new ParsableBits(new byte[4], 4);
    }

    /**
     * Returns a stable id per distinct string, handing out 0, 1, 2 and so on in first-seen order;
     * a lock-free read serves known strings, and only misses take the map's monitor.
     */
    public int internString(String str) {
        str.getClass();
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.primary;
        Integer num = (Integer) concurrentHashMap.get(str);
        if (num != null) {
            return num.intValue();
        }
        synchronized (concurrentHashMap) {
            // Checked again under the lock, so two threads racing on the same new string get the
            // same id and the counter advances once.
            Integer num2 = (Integer) concurrentHashMap.get(str);
            if (num2 != null) {
                return num2.intValue();
            }
            int andIncrement = ((AtomicInteger) this.secondary).getAndIncrement();
            concurrentHashMap.putIfAbsent(str, Integer.valueOf(andIncrement));
            return andIncrement;
        }
    }

    /**
     * Empty lists share the EMPTY instance and others are wrapped; a null list throws from
     * getClass.
     */
    public static ClassRegistry wrapList(List list) {
        list.getClass();
        return list.isEmpty() ? ClassRegistry.EMPTY : new ClassRegistry(list);
    }

    /**
     * Erases upper bounds: a class-typed bound gets each type argument replaced by a star
     * projection when its parameter is already being visited, the argument is missing, or the
     * substitution gives nothing for its type; a type-parameter bound expands that parameter's own
     * bounds, or uses resolveReturnType when the parameter is in the visited set, which stops
     * cycles.
     */
    public TypeSet collectUpperBounds(TypeSubstitutor substitutor, List list, ErasureContext erasureContext) {
        TypeSubstitution substitution = substitutor.substitution;
        TypeSet result = new TypeSet();
        Iterator it = list.iterator();
        if (it.hasNext()) {
            TypeRef bound = (TypeRef) it.next();
            Classifier classifier = bound.getConstructor().getDescriptor();
            if (classifier instanceof ClassClassifier) {
                Set visited = erasureContext.visitedParameters;
                UnwrappedType unwrapped = bound.unwrap();
                UnwrappedType erased;
                // Flexible types erase their lower and upper bounds separately, each by the same
                // argument rule, and are rebuilt from the two.
                if (unwrapped instanceof FlexibleType) {
                    SimpleType lower = ((FlexibleType) unwrapped).lowerBound;
                    if (!lower.getConstructor().getParameters().isEmpty() && lower.getConstructor().getDescriptor() != null) {
                        List<TypeParameter> parameters = lower.getConstructor().getParameters();
                        parameters.getClass();
                        Iterable<TypeParameter> iterable = parameters;
                        ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(iterable, 10));
                        for (TypeParameter parameter : iterable) {
                            List arguments = bound.getArguments();
                            TypeArgument argument = (TypeArgument) CollectionsKt.S(parameter.getIndex(), arguments);
                            // Example: a parameter already in visited gets a star projection even
                            // when an argument was given for it.
                            TypeArgument erasedArgument = ((visited != null && visited.contains(parameter)) || argument == null || substitution.get(argument.getType()) == null) ? new StarProjection(parameter) : argument;
                            arrayList.add(erasedArgument);
                        }
                        lower = ViewBinder.replaceArguments(lower, arrayList, null, 2);
                    }
                    SimpleType upper = ((FlexibleType) unwrapped).upperBound;
                    if (!upper.getConstructor().getParameters().isEmpty() && upper.getConstructor().getDescriptor() != null) {
                        List<TypeParameter> parameters = upper.getConstructor().getParameters();
                        parameters.getClass();
                        Iterable<TypeParameter> iterable = parameters;
                        ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(iterable, 10));
                        for (TypeParameter parameter : iterable) {
                            List arguments = bound.getArguments();
                            TypeArgument argument = (TypeArgument) CollectionsKt.S(parameter.getIndex(), arguments);
                            TypeArgument erasedArgument = ((visited != null && visited.contains(parameter)) || argument == null || substitution.get(argument.getType()) == null) ? new StarProjection(parameter) : argument;
                            arrayList.add(erasedArgument);
                        }
                        upper = ViewBinder.replaceArguments(upper, arrayList, null, 2);
                    }
                    erased = TypeFactory.flexibleType(lower, upper);
                } else if (!(unwrapped instanceof SimpleType)) {
                    // Any unwrapped type that is neither flexible nor simple is reported and
                    // yields null instead of a set.
                    ErrorHandler2.unexpected();
                    return null;
                } else if (!((SimpleType) unwrapped).getConstructor().getParameters().isEmpty() && ((SimpleType) unwrapped).getConstructor().getDescriptor() != null) {
                    SimpleType simpleType = (SimpleType) unwrapped;
                    List<TypeParameter> parameters = simpleType.getConstructor().getParameters();
                    parameters.getClass();
                    Iterable<TypeParameter> iterable = parameters;
                    ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(iterable, 10));
                    for (TypeParameter parameter : iterable) {
                        List arguments = bound.getArguments();
                        TypeArgument argument = (TypeArgument) CollectionsKt.S(parameter.getIndex(), arguments);
                        TypeArgument erasedArgument = ((visited != null && visited.contains(parameter)) || argument == null || substitution.get(argument.getType()) == null) ? new StarProjection(parameter) : argument;
                        arrayList.add(erasedArgument);
                    }
                    erased = ViewBinder.replaceArguments(simpleType, arrayList, null, 2);
                } else {
                    // Simple types with no parameters, or with no descriptor, are used unchanged.
                    erased = (SimpleType) unwrapped;
                }
                // The erased type is substituted in the OUT variance position before being added.
                result.add(substitutor.safeSubstitute(MiscUtils.inheritEnhancement(erased, unwrapped), TypeVariance.OUT_VARIANCE));
            } else if (classifier instanceof TypeParameter) {
                Set visited = erasureContext.visitedParameters;
                // A parameter already on the visited path is not expanded again; the default or
                // error type from resolveReturnType stands in for it.
                if (visited != null && visited.contains(classifier)) {
                    result.add(resolveReturnType(erasureContext));
                } else {
                    List upperBounds = ((TypeParameter) classifier).getUpperBounds();
                    upperBounds.getClass();
                    result.addAll(collectUpperBounds(substitutor, upperBounds, erasureContext));
                }
            }
        }
        return TypeSets.build(result);
    }

    /**
     * Removes and returns the token for id while holding the lock object in secondary, so it
     * cannot interleave with the other token lookups.
     */
    public final StartToken getCachedEntry(WorkId id) {
        StartToken token;
        synchronized (this.secondary) {
            token = ((DatabaseHolder) this.primary).remove(id);
        }
        return token;
    }

    /**
     * Turns pending text into a String: a borrowed builder is converted, handed back to the pool
     * and cleared, and with nothing pending it returns the empty string. The result stays in
     * primary, so later appends continue from it.
     */
    public String finishText() {
        StringBuilder sb = (StringBuilder) this.secondary;
        if (sb != null) {
            this.primary = sb.toString();
            BuilderPool.release((StringBuilder) this.secondary);
            this.secondary = null;
        } else if (((String) this.primary) == null) {
            return "";
        }
        return (String) this.primary;
    }

    @Override
    public final void readSectionPackets(ParsableBytes data) {
        TsExtractorState state = (TsExtractorState) this.secondary;
        SparseArray sparseArray = state.sectionReaders;
        ParsableBits bits = (ParsableBits) this.primary;
        // Only sections whose first byte is 0 and whose second byte has the top bit set are read;
        // others are ignored.
        if (data.readUnsignedByte() == 0 && (data.readUnsignedByte() & 128) != 0) {
            // Skips 6 further bytes; count then takes whole 4-byte entries from what remains, e.g.
            // 14 bytes left give 3 entries with 2 bytes unread.
            data.skipBytes(6);
            int count = data.bytesLeft() / 4;
            for (int i = 0; i < count; i++) {
                data.readBytes(bits.data, 0, 4);
                bits.setPosition(0);
                // Each entry holds a 16-bit program number, 3 bits that are skipped and a 13-bit
                // value.
                int programNumber = bits.readBits(16);
                bits.skipBits(3);
                // For program number 0 the 13-bit value is skipped rather than registered.
                if (programNumber == 0) {
                    bits.skipBits(13);
                } else {
                    int pid = bits.readBits(13);
                    // Each PID gets one reader; a repeat leaves the existing reader and the
                    // pending count untouched.
                    if (sparseArray.get(pid) == null) {
                        sparseArray.put(pid, new SectionReaderAdapter(new PmtSectionHandler(state, pid)));
                        state.remainingPmtCount++;
                    }
                }
            }
            // Outside mode 2 the reader registered at key 0 is removed once this section is read.
            if (state.mode != 2) {
                sparseArray.remove(0);
            }
        }
    }

    @Override
    public final Object apply(Object obj) {
        return ((Transformer) this.primary).apply(obj);
    }

    @Override
    public final void init(androidx.media3.common.util.TimestampAdjuster aligner, androidx.media3.extractor.ExtractorOutput output, androidx.media3.extractor.ts.TsPayloadReader.TrackIdGenerator idAllocator) {
    }

    @Override
    public final JavaTypeBase resolveType(Type javaType) {
        // Resolves with a null first argument, using the type context in primary and the helper in
        // secondary.
        return ((TypeContext) this.primary).resolve(null, javaType, (TypeUtils) this.secondary);
    }

    @Override
    public final void setCurrentPage(int i) {
        // Code 18 holds a ViewPager2; every other code is taken to hold a ViewPager in primary.
        switch (type) {
            case 18:
                ((ViewPager2) this.primary).setCurrentItem(i);
                return;
            default:
                ((ViewPager) this.primary).setCurrentItem(i);
                return;
        }
    }

    /**
     * Walks back through word boundaries until one directly follows a non-whitespace character;
     * reaching 0 or -1 gives -1. Example, assuming boundaries at 0, 2, 4 and 6 in "ab  cd": from 6
     * the boundary 4 follows a space and is skipped, and 2 follows b and is returned.
     */
    @Override
    public final int previousEndBoundary(int i) {
        do {
            i = ((WordIterator) this.secondary).preceding(i);
            if (i == -1 || i == 0) {
                return -1;
            }
        } while (Character.isWhitespace(((CharSequence) this.primary).charAt(i - 1)));
        return i;
    }

    @Override
    public final void attachIndicator(CirclePageIndicator circlePageIndicator) {
        switch (type) {
            case 18:
                this.secondary = circlePageIndicator;
                return;
            default:
                this.secondary = circlePageIndicator;
                return;
        }
    }

    /**
     * Moves forward through boundaries until one starts at a non-whitespace character; reaching
     * the text length or -1 gives -1.
     */
    @Override
    public final int nextStartBoundary(int i) {
        CharSequence charSequence = (CharSequence) this.primary;
        do {
            i = ((WordIterator) this.secondary).following(i);
            if (i == -1 || i == charSequence.length()) {
                return -1;
            }
        } while (Character.isWhitespace(charSequence.charAt(i)));
        return i;
    }

    @Override
    public final int getCount() {
        // A pager with no adapter counts as 0 pages.
        switch (type) {
            case 18: {
                RecyclerView.Adapter adapter = ((ViewPager2) this.primary).getAdapter();
                return adapter != null ? adapter.getItemCount() : 0;
            }
            default: {
                PagerAdapter pagerAdapter = ((ViewPager) this.primary).getAdapter();
                return pagerAdapter != null ? pagerAdapter.getCount() : 0;
            }
        }
    }

    /**
     * Steps back with preceding() and tests the character at the boundary itself. Unlike
     * previousEndBoundary, 0 is a valid result.
     */
    @Override
    public int previousStartBoundary(int i) {
        do {
            i = ((WordIterator) this.secondary).preceding(i);
            if (i == -1) {
                return -1;
            }
        } while (Character.isWhitespace(((CharSequence) this.primary).charAt(i)));
        return i;
    }

    /**
     * Forward counterpart of previousEndBoundary: a boundary counts only when the character before
     * it is not whitespace, and unlike nextStartBoundary the text length itself can be returned.
     */
    @Override
    public int nextEndBoundary(int i) {
        do {
            i = ((WordIterator) this.secondary).following(i);
            if (i == -1) {
                return -1;
            }
        } while (Character.isWhitespace(((CharSequence) this.primary).charAt(i - 1)));
        return i;
    }

    @Override
    public final InsetsCompat applyWindowInsets(View view, InsetsCompat insets) {
        switch (this.type) {
            case 17: {
                ViewGroup viewGroup = (ViewPager) this.secondary;
                // The pager applies the insets to itself first; if they are then consumed they are
                // returned without reaching the children.
                InsetsCompat applied = ViewInsetsCompat.onApplyWindowInsets(view, insets);
                if (!applied.impl.isConsumed()) {
                    Rect rect = (Rect) this.primary;
                    rect.left = applied.getLeft();
                    rect.top = applied.getTop();
                    rect.right = applied.getRight();
                    rect.bottom = applied.getBottom();
                    // Each child gets the full insets, and the rect keeps the smallest value per
                    // side that any child left over, e.g. children leaving top 24 and top 0 give
                    // top 0.
                    int childCount = viewGroup.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        InsetsCompat childInsets = ViewInsetsCompat.dispatchApplyWindowInsets(viewGroup.getChildAt(i), applied);
                        rect.left = Math.min(childInsets.getLeft(), rect.left);
                        rect.top = Math.min(childInsets.getTop(), rect.top);
                        rect.right = Math.min(childInsets.getRight(), rect.right);
                        rect.bottom = Math.min(childInsets.getBottom(), rect.bottom);
                    }
                    // The pager reports only the insets that no child consumed.
                    applied = applied.replaceInsets(rect.left, rect.top, rect.right, rect.bottom);
                }
                return applied;
            }
            default: {
                InsetsHandler handler = (InsetsHandler) this.primary;
                com.google.android.material.internal.ViewUtils.RelativePadding padding = (com.google.android.material.internal.ViewUtils.RelativePadding) this.secondary;
                // Passes a fresh copy of the stored padding, so changes the handler makes to it do
                // not reach the stored values.
                com.google.android.material.internal.ViewUtils.RelativePadding paddingCopy = new com.google.android.material.internal.ViewUtils.RelativePadding(0, 0, 0, 0);
                paddingCopy.start = padding.start;
                paddingCopy.top = padding.top;
                paddingCopy.end = padding.end;
                paddingCopy.bottom = padding.bottom;
                return handler.onApplyInsets(view, insets, paddingCopy);
            }
        }
    }

    /**
     * Keeps a single piece as a plain String in primary and borrows a pooled builder only for the
     * second piece; after that primary is null and secondary holds all the text.
     */
    public final void appendChar(char c) {
        StringBuilder sb = (StringBuilder) this.secondary;
        if (sb != null) {
            sb.append(c);
        } else if (((String) this.primary) != null) {
            this.secondary = BuilderPool.borrow();
            ((StringBuilder) this.secondary).append((String) this.primary);
            this.primary = null;
            ((StringBuilder) this.secondary).append(c);
        } else {
            this.primary = String.valueOf(c);
        }
    }

    /**
     * Same two-stage scheme as appendChar; a first string is kept by reference without a builder.
     */
    public final void appendString(String str) {
        StringBuilder sb = (StringBuilder) this.secondary;
        if (sb != null) {
            sb.append(str);
        } else if (((String) this.primary) != null) {
            this.secondary = BuilderPool.borrow();
            ((StringBuilder) this.secondary).append((String) this.primary);
            this.primary = null;
            ((StringBuilder) this.secondary).append(str);
        } else {
            this.primary = str;
        }
    }

    /**
     * Marks the task state cancelled before cancelling the future, and cancel(false) does not
     * interrupt a running task.
     */
    public final void cancelScheduledTask() {
        ((ScheduledTaskState) this.primary).cancelled = true;
        ((ScheduledFuture) this.secondary).cancel(false);
    }

    public final void parseMetadataPacket(long timeUs, ParsableBytes data) {
        // Needs at least 9 bytes for two ints and one byte; shorter data is ignored.
        if (data.bytesLeft() >= 9) {
            int startCode = data.readInt();
            int identifier = data.readInt();
            int typeCode = data.readUnsignedByte();
            // Only when all three header values match these constants is the rest passed on, along
            // with the caption renderers in secondary.
            if (startCode == 434 && identifier == 1195456820 && typeCode == 3) {
                AccountRepository.consume(timeUs, data, (Renderer[]) this.secondary);
            }
        }
    }

    /**
     * Reads the holder's token map under the same lock as the removals, so it sees a consistent
     * map.
     */
    public final boolean containsEntry(WorkId id) {
        boolean containsKey;
        synchronized (this.secondary) {
            containsKey = ((LinkedHashMap) ((DatabaseHolder) this.primary).tokens).containsKey(id);
        }
        return containsKey;
    }

    @Override
    public final void onAdFailedToLoad(AdRequestError adRequestError) {
        adRequestError.getClass();
        // Both cases log and launch a retry through the scheduler with a callback for the holder;
        // the interstitial case also marks its holder as not loaded.
        switch (this.type) {
            case 25: {
                InterstitialAdHolder holder = (InterstitialAdHolder) this.primary;
                Logger3.debug("Yandex.Interstitial", "onAdFailedToLoad " + adRequestError);
                holder.loaded = false;
                AdRetryScheduler scheduler = (AdRetryScheduler) this.secondary;
                AdCallback callback = new AdCallback(holder, 1);
                AdRetrySchedulerCompanion companion = AdRetryScheduler.Companion;
                CoroutineBuilders.launch(scheduler.scope, null, null, new MultiCaseCoroutine(scheduler, callback, null, 22), 3);
                return;
            }
            default: {
                RewardedAdHolder holder = (RewardedAdHolder) this.primary;
                Logger3.debug("Yandex.Rewarded", "onAdFailedToLoad " + adRequestError);
                AdRetryScheduler scheduler = (AdRetryScheduler) this.secondary;
                AdCallback callback = new AdCallback(holder, 3);
                AdRetrySchedulerCompanion companion = AdRetryScheduler.Companion;
                CoroutineBuilders.launch(scheduler.scope, null, null, new MultiCaseCoroutine(scheduler, callback, null, 22), 3);
                return;
            }
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        // Stores the ad, marks the holder loaded and makes the holder the ad's event listener
        // before the scheduler's retryDelay is reset to 0.
        interstitialAd.getClass();
        InterstitialAdHolder holder = (InterstitialAdHolder) this.primary;
        holder.ad = interstitialAd;
        holder.loaded = true;
        interstitialAd.setAdEventListener(holder);
        ((AdRetryScheduler) this.secondary).retryDelay = 0.0d;
    }

    /**
     * Creates one track per caption format in list order and stores it at the same index of the
     * renderer array that parseMetadataPacket later passes on. A format whose MIME type is neither
     * CEA-608 nor CEA-708 fails the checkArgument check.
     */
    public final void extractCaptions(ExtractorSink output, TrackIdAllocator idAllocator) {
        Renderer[] rendererArr = (Renderer[]) this.secondary;
        int i = 0;
        while (i < rendererArr.length) {
            // A new id is generated for each track before its track id and format id are read.
            idAllocator.generateNewId();
            idAllocator.ensureInitialized();
            Renderer track = output.track(idAllocator.trackId, 3);
            androidx.media3.common.b format = (androidx.media3.common.b) ((List) this.primary).get(i);
            String str = format.n;
            Checks.checkArgument("application/cea-608".equals(str) || "application/cea-708".equals(str), "Invalid closed caption MIME type provided: " + str);
            FormatBuilder builder = new FormatBuilder();
            idAllocator.ensureInitialized();
            builder.id = (String) idAllocator.formatId;
            // The container type is fixed to video/mp2t, while the sample type, selection flags,
            // language, accessibility channel and initialization data come from the given format.
            builder.containerMimeType = MimeTypeUtil.normalize("video/mp2t");
            builder.sampleMimeType = MimeTypeUtil.normalize(str);
            builder.selectionFlags = format.e;
            builder.language = format.d;
            builder.accessibilityChannel = format.I;
            builder.initializationData = format.q;
            CommonUtils.emitWrapped(builder, track);
            rendererArr[i] = track;
            i++;
        }
    }

    /**
     * Prefers the star-projected default type from the context; when there is none, or the
     * projection gives null, it falls back to the error type from the lazy value in primary.
     */
    public UnwrappedType resolveReturnType(ErasureContext erasureContext) {
        SimpleType defaultType = erasureContext.defaultType;
        UnwrappedType replaced = defaultType != null ? TypeMappers.starProjectedOrNull(defaultType) : null;
        return replaced != null ? replaced : (ErrorType) ((SynchronizedLazy) this.primary).getValue();
    }

    /**
     * Results are memoized, keyed by an ErasureKey built from the parameter and context.
     */
    public TypeRef resolveTypeParameter(TypeParameter parameter, ErasureContext erasureContext) {
        parameter.getClass();
        erasureContext.getClass();
        return (TypeRef) ((MemoizedFunction) this.secondary).invoke(new ErasureKey(parameter, erasureContext));
    }

    // Returns the matching skip rule, the url itself when accepted, or null when no accept pattern matches.
    public String applySkipRules(String str) {
        ArrayList acceptPatterns = (ArrayList) this.primary;
        try {
            // Skip rules are tried in order with find, so a rule may match anywhere in the url,
            // and the first match wins.
            JSONArray skipList = MultiTypeWrapper.skipUrlRules.optJSONArray("uri_skip_list");
            String matchedRule = null;
            if (skipList != null) {
                for (int i = 0; i < skipList.length(); i++) {
                    try {
                        String rule = skipList.getString(i);
                        if (Pattern.compile(rule).matcher(str).find()) {
                            matchedRule = rule;
                            break;
                        }
                    } catch (JSONException e) {
                        JsonPutters.log(e.getMessage());
                    }
                }
            }
            if (matchedRule == null) {
                // Accept patterns must match the whole url, unlike skip rules; an empty accept
                // list accepts every url.
                if (acceptPatterns.size() > 0) {
                    Iterator it = acceptPatterns.iterator();
                    while (it.hasNext()) {
                        if (str.matches((String) it.next())) {
                            return str;
                        }
                    }
                    return null;
                }
                return str;
            }
            // A skip match replaces the result with the rule text itself.
            str = matchedRule;
        } catch (Exception e) {
        }
        // Reached on a skip match with the rule, or after any other exception, such as a null rule
        // set before a type-14 instance exists or an invalid regex, with the url unchanged.
        return str;
    }

    /**
     * True while a string or builder is pending; finishText keeps its result in primary, so this
     * stays true after finishing, and only releaseBuffer clears both slots.
     */
    public final boolean hasPendingText() {
        return this.secondary != null || this.primary != null;
    }

    /**
     * Reads without removing, under the same lock as getCachedEntry.
     */
    public final StartToken getCachedEntryOrNull(WorkId id) {
        id.getClass();
        StartToken token;
        synchronized (this.secondary) {
            token = ((DatabaseHolder) this.primary).tokenFor(id);
        }
        return token;
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 5:
                // Type 5 renders pending text without consuming it: the builder if present, else
                // the string, else the empty string.
                return this.secondary != null ? this.secondary.toString() : this.primary != null ? ((String) this.primary) : "";
            case 22:
                return "Bounds{lower=" + (androidx.core.graphics.Insets) this.primary + " upper=" + (androidx.core.graphics.Insets) this.secondary + "}";
            default:
                return super.toString();
        }
    }

    public final void releaseBuffer() {
        StringBuilder sb = (StringBuilder) this.secondary;
        if (sb != null) {
            String[] padding = BuilderPool.padding;
            // Only builders of at most 8192 characters are cleared and offered back to the cache;
            // longer ones are just dropped from this wrapper.
            if (sb.length() <= 8192) {
                sb.delete(0, sb.length());
                BuilderPool.cache.offer(sb);
            }
            this.secondary = null;
        }
        this.primary = null;
    }

    /**
     * Hands an IndexedRunnable for the token to the task executor's executor instead of running it
     * on the caller's thread.
     */
    public final void postCallback(StartToken token, RuntimeExtras extras) {
        token.getClass();
        TaskExecutor executor = (TaskExecutor) this.secondary;
        IndexedRunnable runnable = new IndexedRunnable(this, token, extras, 18);
        executor.getClass();
        ((TaskExecutorImpl) executor).executor.execute(runnable);
    }

    /**
     * Like postCallback, but queues a StopWorkRunnable built with the processor from primary, the
     * flag false and index i.
     */
    public final void postCallbackWithIndex(StartToken token, int i) {
        token.getClass();
        TaskExecutor executor = (TaskExecutor) this.secondary;
        StopWorkRunnable runnable = new StopWorkRunnable((WorkProcessor) this.primary, token, false, i);
        executor.getClass();
        ((TaskExecutorImpl) executor).executor.execute(runnable);
    }

    /**
     * Same steps as the interstitial case, here resetting the delay first and setting loaded last.
     */
    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        rewardedAd.getClass();
        ((AdRetryScheduler) this.secondary).retryDelay = 0.0d;
        RewardedAdHolder holder = (RewardedAdHolder) this.primary;
        holder.ad = rewardedAd;
        rewardedAd.setAdEventListener(holder);
        holder.loaded = true;
    }

    @Override
    public final Object get() {
        // Each call builds a new object: type 28 a client from the stored context and a freshly
        // fetched config, any other code an uploader from the selector's context and the service
        // provider's value.
        switch (this.type) {
            case 28: {
                Object context = ((ContextHolder) this.primary).context;
                ClientConfig config = (ClientConfig) ((ConfigProvider) this.secondary).get();
                CaseHandler handler = new CaseHandler(28);
                return new ConfiguredClient((Context) context, config, handler);
            }
            default: {
                Context context = ((ChannelOptions) ((SelectorConfig) this.primary).options).context;
                Object service = ((ServiceProvider) this.secondary).get();
                return new Uploader(context, (ServiceConfig) service);
            }
        }
    }

}
