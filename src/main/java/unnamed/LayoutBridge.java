/*
 * Adapter that wraps one mutable target object, whose runtime type depends on the constructor
 * used. Each interface method casts target to the type it needs: VectorSpec for the animation
 * calls, RecyclerView.LayoutManager for the child-bounds calls, AnimationRunnable for onAdLoaded,
 * DatabaseHelper for open, ComponentHolder for createHandler, List for getItem and String for the
 * log methods. A method called on an instance whose target has a different type throws
 * ClassCastException. The String constructor builds the prefix that the log methods put in front
 * of each message.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class LayoutBridge implements VectorAnimation, ChildBoundsCallback, DatabaseFactory, AdLoadListener, Provider, HandlerFactory {
    /**
     * Formats only when arguments are given, so a template without arguments keeps any literal
     * "%". Example: formatMessage("P", "x=%d", 5) gives "P : x=5". If the arguments don't fit the
     * template, as with "x=%d" and "a", the error is logged and the message is built from the raw
     * template and the comma-joined arguments.
     */
    public static String formatMessage(String str, String str2, Object... objArr) {
        if (objArr.length > 0) {
            try {
                str2 = String.format(Locale.US, str2, objArr);
            } catch (IllegalFormatException e) {
                Log.e("PlayCore", "Unable to format ".concat(str2), e);
                str2 = Exceptions.concat4(str2, " [", TextUtils.join(", ", objArr), "]");
            }
        }
        return StringUtils.concat3(str, " : ", str2);
    }

    public Object target;

    @Override
    public final long getDuration(Vector vector, Vector vector2, Vector vector3) {
        return ((VectorSpec) this.target).getDuration(vector, vector2, vector3);
    }

    @Override
    public final Object getValue() {
        return ((Provider) this.target).getValue();
    }

    @Override
    public final boolean isReversed() {
        return false;
    }

    @Override
    public int getPaddingLeft2() {
        return ((RecyclerView.LayoutManager) this.target).getPaddingLeft();
    }

    /**
     * Checks isLoggable at DEBUG (3) first, so the message is not formatted when that level is
     * disabled; the warning, info and error variants do the same at levels 5, 4 and 6.
     */
    public void logDebug(String str, Object... objArr) {
        if (Log.isLoggable("PlayCore", 3)) {
            Log.d("PlayCore", formatMessage((String) this.target, str, objArr));
        }
    }

    @Override
    public int getContentWidth() {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) this.target;
        // Example: a width of 1080 with right padding 16 gives 1064; the left padding is not
        // subtracted.
        return layoutManager.getWidth() - layoutManager.getPaddingRight();
    }

    public void logError(String str, Object... objArr) {
        if (Log.isLoggable("PlayCore", 6)) {
            Log.e("PlayCore", formatMessage((String) this.target, str, objArr));
        }
    }

    @Override
    public final Vector combine(Vector vector, Vector vector2, Vector vector3) {
        return ((VectorSpec) this.target).combine(vector, vector2, vector3);
    }

    @Override
    public final Vector interpolate(long j, Vector obj, Vector vector, Vector vector2) {
        return ((VectorSpec) this.target).interpolate(j, obj, vector, vector2);
    }

    public void logException(Exception exc, String str, Object... objArr) {
        if (Log.isLoggable("PlayCore", 6)) {
            Log.e("PlayCore", formatMessage((String) this.target, str, objArr), exc);
        }
    }

    @Override
    public View getChildAt2(int n) {
        return ((RecyclerView.LayoutManager) this.target).getChildAt(n);
    }

    @Override
    public int getDecoratedStart(View view) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Subtracts the left margin from the decorated left edge, e.g. 40 - 8 = 32, so the start
        // includes the margin.
        return ((RecyclerView.LayoutManager) this.target).getDecoratedLeft(view) - marginLayoutParams.leftMargin;
    }

    @Override
    public final Vector lerp(long j, Vector obj, Vector vector, Vector vector2) {
        return ((VectorSpec) this.target).lerp(j, obj, vector, vector2);
    }

    public void logInfo(String str, Object... objArr) {
        if (Log.isLoggable("PlayCore", 4)) {
            Log.i("PlayCore", formatMessage((String) this.target, str, objArr));
        }
    }

    @Override
    public void onAdLoaded() {
        // Puts the loaded result into the store's ad map under the request key, replacing any
        // earlier entry with the same key.
        AnimationRunnable adSelection = (AnimationRunnable) this.target;
        ((ConcurrentHashMap) ((AdStore) adSelection.getStore()).getAds()).put(((AdRequest) adSelection.getRequest()).getKey(), (LoadedAd) adSelection.getResult());
    }

    @Override
    public Event open(String str) {
        return new DatabaseHandle(((DatabaseHelper) this.target).getWritableDatabase());
    }

    @Override
    public int getDecoratedEnd(View view) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Adds the right margin to the decorated right edge, mirroring getDecoratedStart.
        return marginLayoutParams.rightMargin + ((RecyclerView.LayoutManager) this.target).getDecoratedRight(view);
    }

    public void logWarning(String str, Object... objArr) {
        if (Log.isLoggable("PlayCore", 5)) {
            Log.w("PlayCore", formatMessage((String) this.target, str, objArr));
        }
    }

    public TypeProto getItem(int n) {
        return (TypeProto) ((List) this.target).get(n);
    }

    @Override
    public Object createHandler() {
        return new ContextHandler(((AppComponent) ((ComponentHolder) this.target).component).context);
    }

    /**
     * When bit 1 of bitField is set, copies the list and rebuilds each type at or after
     * firstNullable. For example, with four types and firstNullable 2, the types at indexes 2 and
     * 3 become nullable and indexes 0 and 1 are kept as they are. When the bit is clear, the
     * proto's list is stored unchanged.
     */
    public LayoutBridge(TypeTableProto typeTable) {
        List types = typeTable.types;
        if ((typeTable.bitField & 1) == 1) {
            int firstNullable = typeTable.firstNullable;
            Iterable iterable = (Iterable) types;
            ArrayList list = new ArrayList<>(IterableUtils.sizeOrDefault(iterable, 10));
            int i = 0;
            for (Object o : iterable) {
                int next = i + 1;
                // The index wraps below zero only after passing Integer.MAX_VALUE elements;
                // throwIndexOverflow reports that case.
                if (i < 0) {
                    ListUtils.throwIndexOverflow();
                    throw null;
                }
                TypeProto type = (TypeProto) o;
                // types from firstNullable onward are rebuilt as nullable
                if (i >= firstNullable) {
                    TypeProtoBuilder builder = TypeProto.newBuilder(type);
                    // Sets presence bit 2 together with the nullable value, so the rebuilt message
                    // reports the field as set.
                    builder.bitField |= 2;
                    builder.nullable = true;
                    type = builder.buildPartial();
                    // buildPartial skips the initialization check, so this check rejects a rebuilt
                    // type that is missing required fields.
                    if (!type.isInitialized()) {
                        throw new UninitializedMessageException();
                    }
                }
                list.add(type);
                i = next;
            }
            types = list;
        }
        this.target = types;
    }

    public LayoutBridge(Object target) {
        this.target = target;
    }

    public LayoutBridge(String tag) {
        // Builds a prefix from the process UID and PID with the "UID: [" and "]  PID: [" labels,
        // then appends tag; the log methods pass this string as the first argument of
        // formatMessage.
        this.target = StringUtils.concatWithInts(android.os.Process.myUid(), android.os.Process.myPid(), "UID: [", "]  PID: [", "] ").concat(tag);
    }

    public LayoutBridge(UUID uuid, int value, byte[] bytes, UUID[] uuids) {
        this.target = uuid;
    }

    public LayoutBridge(DatabaseHelper helper) {
        this.target = helper;
    }

    public LayoutBridge() {}

}
