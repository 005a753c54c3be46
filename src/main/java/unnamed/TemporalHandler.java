/*
 * Bundles many unrelated single-method strategies behind one class, most returning a fixed answer
 * or handing off to a platform or library call. The kind field, set by the constructor, changes
 * only now() and toString(). gRPC status codes are converted to and from ASCII decimal text,
 * time4j hooks are forwarded to PlainTime and PlainDate, and media readers are pointed at a
 * ParcelFileDescriptor. Static helpers turn in-app messaging protos into text and button models,
 * logging and returning null whenever a required color or text is blank, and record a push-token
 * registration result in shared static state.
 */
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
import kotlin.collections.MapsKt;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;

import okio.Buffer;
import kotlin.text.Charsets;
import net.time4j.Meridiem;

public class TemporalHandler implements StatusCodeMarshaller, TimeMerger, FieldChecks, StackTrimmer, MediaSourceInitializer, HitTestSource, AttachedCheck, BoundedField, PatternSource {
    public static TemporalHandler instance;
    /**
     * Selects the variant; only now() and toString() branch on it, and the two-argument
     * constructor fixes it at 15, which neither of them matches.
     */
    public final int kind;

    /**
     * Kind 25 reads the monotonic since-boot clock, which ignores wall-clock changes; every other
     * kind returns wall-clock milliseconds since the epoch.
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
     * Parses one or two ASCII decimal digits into a gRPC status; any non-digit, a value past the
     * last Code constant, or any other length yields UNKNOWN with the raw text in its description.
     */
    @Override
    public Object fromBytes(byte[] bArr) {
        if (bArr.length == 1 && bArr[0] == 48) {
            return io.grpc.Status.OK;
        }
        if (bArr.length == 1) {
            byte b = bArr[0];
            if (b < 48 || b > 57) {
                return io.grpc.Status.UNKNOWN.withDescription("Unknown code ".concat(new String(bArr, Charsets.US_ASCII)));
            }
            int i = b - 48;
            // Code.values() sets the accepted range, so a digit beyond the last defined code falls
            // to UNKNOWN.
            if (i < io.grpc.Status.Code.values().length) {
                return io.grpc.Status.fromCodeValue(i);
            }
            return io.grpc.Status.UNKNOWN.withDescription("Unknown code " + new String(bArr, Charsets.US_ASCII));
        }
        if (bArr.length == 2) {
            int i2 = bArr[0];
            if (i2 < 48 || i2 > 57) {
                return io.grpc.Status.UNKNOWN.withDescription("Unknown code ".concat(new String(bArr, Charsets.US_ASCII)));
            }
            byte b2 = bArr[1];
            if (b2 < 48 || b2 > 57) {
                return io.grpc.Status.UNKNOWN.withDescription("Unknown code ".concat(new String(bArr, Charsets.US_ASCII)));
            }
            // Equals tens * 10 + units; for example, "16" gives ((49 - 48) * 10 + 54) - 48 = 16.
            int i3 = (((i2 - 48) * 10) + b2) - 48;
            if (i3 < io.grpc.Status.Code.values().length) {
                return io.grpc.Status.fromCodeValue(i3);
            }
            return io.grpc.Status.UNKNOWN.withDescription("Unknown code " + new String(bArr, Charsets.US_ASCII));
        }
        // Empty input and inputs of three or more bytes are never parsed, even when every byte is
        // a digit.
        return io.grpc.Status.UNKNOWN.withDescription("Unknown code " + new String(bArr, Charsets.US_ASCII));
    }

    /**
     * Inverse of fromBytes: writes the code's numeric value as unpadded ASCII decimal, so code 5
     * becomes the single byte '5' and 14 becomes '1','4'; a non-Status argument fails the cast.
     */
    @Override
    public byte[] toBytes(Object obj) {
        io.grpc.Status.Code code = ((io.grpc.Status) obj).getCode();
        return Integer.toString(code.value()).getBytes(Charsets.US_ASCII);
    }

    @Override
    public Object resolveTime(net.time4j.engine.ChronoEntity parseContext, net.time4j.engine.AttributeQuery attributes, boolean z, boolean z2) {
        // time4j's own merger for PlainTime, as its time axis holds it.
        return net.time4j.PlainTime.axis().createFrom(parseContext, attributes, z, z2);
    }

    /**
     * Ignores its argument and reports a factor of 1 for every input.
     */
    public float getScale(float f) {
        return 1.0f;
    }

    @Override
    public boolean next() {
        return false;
    }

    /**
     * obj must be a ParcelFileDescriptor or the cast throws ClassCastException; an IOException
     * from the extractor propagates to the caller.
     */
    @Override
    public void setExtractorSource(MediaExtractor mediaExtractor, Object obj) throws IOException {
        mediaExtractor.setDataSource(((ParcelFileDescriptor) obj).getFileDescriptor());
    }

    @Override
    public boolean canSkip(HitResult hitResult, ViewBuilder viewBuilder) {
        return false;
    }

    /**
     * A node counts as enabled unless its config is marked blocked; a missing config also counts
     * as enabled.
     */
    @Override
    public boolean isEnabled(ViewBuilder viewBuilder) {
        NodeConfig config = viewBuilder.getConfig();
        return config == null || !config.blocked;
    }

    /**
     * Returns the pattern PatternProvider holds for the default DateFormat style in the given
     * locale.
     */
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

    /**
     * True only while the state holder's layout coordinates are attached.
     */
    @Override
    public boolean isDateTimeSupported(StateHolder stateHolder) {
        return androidx.compose.ui.node.DelegatableNodeKt.requireLayoutCoordinates(stateHolder).isAttached();
    }

    @Override
    public boolean isSupported(StateHolder stateHolder) {
        return false;
    }

    /**
     * Builds a substitution that maps a constructor's type parameters to the given arguments. When
     * the first parameter is captured from an outer declaration, parameters are paired with
     * arguments by position through zip, which stops at the shorter list, and a map keyed by type
     * constructor is used. Otherwise both lists are copied into arrays for the positional
     * ArrayBasedMatcher. An empty parameter list takes the array path.
     */
    public kotlin.reflect.jvm.internal.impl.types.TypeSubstitution buildType(kotlin.reflect.jvm.internal.impl.types.TypeConstructor qualifiedNameFqn, List list) {
        Objects.requireNonNull(qualifiedNameFqn);
        Objects.requireNonNull(list);
        List<TypeParameterDescriptor> parameters = qualifiedNameFqn.getParameters();
        Objects.requireNonNull(parameters);
        TypeParameterDescriptor firstParam = CollectionsKt.firstOrNull(parameters);
        if (firstParam != null && firstParam.isCapturedFromOuterDeclaration()) {
            List<TypeParameterDescriptor> parameters2 = qualifiedNameFqn.getParameters();
            Objects.requireNonNull(parameters2);
            Iterable iterable = (Iterable) parameters2;
            // Pre-sizes the list to the iterable's size, or to 10 when that size cannot be known.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                arrayList.add(((TypeParameterDescriptor) it.next()).getTypeConstructor());
            }
            // If a constructor appeared twice, toMap would keep the later pairing.
            Map mapN = MapsKt.toMap(CollectionsKt.zip(arrayList, list));
            Objects.requireNonNull(mapN);
            return TypeConstructorSubstitution.Companion.createByConstructorsMap(mapN, false);
        }
        return new ArrayBasedMatcher((TypeParameterDescriptor[]) ((Collection) parameters).toArray(new TypeParameterDescriptor[0]), (TypeProjection[]) ((Collection) list).toArray(new TypeProjection[0]), false);
    }

    /**
     * Accepts every FieldEntry; any other type still fails the cast with ClassCastException.
     */
    @Override
    public boolean validate(Object obj) {
        FieldEntry entry = (FieldEntry) obj;
        return true;
    }

    /**
     * Converts the position into the outer coordinator's local space and hit-tests from there with
     * the pointer source; the hit result and the flag pass through unchanged.
     */
    @Override
    public void print(ViewBuilder viewBuilder, long position, HitResult hitResult, int i, boolean z) {
        HitTestChain chain = viewBuilder.chain;
        NodeCoordinator outer = chain.outer;
        HitSource defaultSource = NodeCoordinator.DEFAULT_SOURCE;
        long localPosition = outer.toLocal(position);
        chain.outer.hitTest(NodeCoordinator.POINTER_SOURCE, localPosition, hitResult, 1, z);
    }

    /**
     * Delegates to time4j's PlainDate axis for its default pivot year.
     */
    @Override
    public int getFieldIndex() {
        return net.time4j.PlainDate.axis().getDefaultPivotYear();
    }

    // Keeps the first and the last 512 frames of an overly long trace
    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] stackTraceElementArr) {
        // Traces of up to 1024 frames come back as the same array. For example, 3000 frames yield
        // frames 0-511 followed by 2488-2999, and the middle 1976 frames are dropped.
        if (stackTraceElementArr.length <= 1024) {
            return stackTraceElementArr;
        }
        StackTraceElement[] stackTraceElementArr2 = new StackTraceElement[1024];
        System.arraycopy(stackTraceElementArr, 0, stackTraceElementArr2, 0, 512);
        System.arraycopy(stackTraceElementArr, stackTraceElementArr.length - 512, stackTraceElementArr2, 512, 512);
        return stackTraceElementArr2;
    }

    /**
     * Kinds 18, 20 and 29 print fixed marker names; every other kind falls back to
     * Object.toString().
     */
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
     * Same descriptor handoff as setExtractorSource, applied to a metadata retriever.
     */
    @Override
    public void setRetrieverSource(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        mediaMetadataRetriever.setDataSource(((ParcelFileDescriptor) obj).getFileDescriptor());
    }

    @Override
    public int getKind() {
        return 8;
    }

    /**
     * Returns 5 for every FieldEntry; an argument of any other type fails the cast.
     */
    @Override
    public int getTypeCode(Object obj) {
        FieldEntry entry = (FieldEntry) obj;
        return 5;
    }

    /**
     * There is no numeric bound here, so both bound getters throw NoSuchElementException instead
     * of returning a value.
     */
    @Override
    public long getMaxLong() {
        throw new NoSuchElementException();
    }

    @Override
    public long getMinLong() {
        throw new NoSuchElementException();
    }

    /**
     * A plain cast that ignores the attributes; a value that is not a PlainTime throws
     * ClassCastException.
     */
    @Override
    public net.time4j.engine.ChronoDisplay castValue(Object obj, net.time4j.engine.AttributeQuery attributes) {
        return (net.time4j.PlainTime) obj;
    }

    /**
     * Fixes kind at 15; storyFilter must be non-null, and neither argument is stored.
     */
    public TemporalHandler(ConfigHolder configHolder, StoryFilter storyFilter) {
        this.kind = 15;
        Objects.requireNonNull(storyFilter);
        String tag = ConfigHolder.tag;
        new ConcurrentHashMap(3, 1.0f, 2);
    }

    /**
     * Accepts any int; kinds without a matching case get the default branches of now() and
     * toString().
     */
    public TemporalHandler(int i) {
        this.kind = i;
    }

    /**
     * Attaches the message under the error-message element only if isValid accepts that value;
     * otherwise the entity is left untouched.
     */
    public static void reportError(net.time4j.engine.ChronoEntity parseContext, String str) {
        net.time4j.engine.ValidationElement parseIssue = net.time4j.engine.ValidationElement.ERROR_MESSAGE;
        if (parseContext.isValid(parseIssue, str)) {
            parseContext.with(parseIssue, str);
        }
    }

    /**
     * Blank strings become null before the checks. A missing color logs an error and returns null,
     * while missing text is allowed and stored as null.
     */
    public static TextModel toTextModel(MessagesProto$Text messagesProto$Text) {
        String hexColor = !TextUtils.isEmpty(messagesProto$Text.getHexColor()) ? messagesProto$Text.getHexColor() : null;
        String text = !TextUtils.isEmpty(messagesProto$Text.getText()) ? messagesProto$Text.getText() : null;
        if (TextUtils.isEmpty(hexColor)) {
            LogHolder.Log2.error("Text model must have a color");
            return null;
        }
        return new TextModel(text, hexColor);
    }

    /**
     * Clamps the requested capacity to the range 4096..1048576: 100 becomes 4096, 2000000 becomes
     * 1048576, and 8192 stays 8192.
     */
    public static BoundedBuffer createBuffer(int i) {
        return new BoundedBuffer(new Buffer(), Math.min(1048576, Math.max(4096, i)));
    }

    /**
     * Logs the result, then updates y.i under guards. A status of 1 or more replaces it only while
     * y.i is below -6. A lower status replaces it only when no current device exists and y.i is 1
     * or below -6. After that the token is stored in H, J is set, and the state returned by l is
     * updated.
     */
    public static void onPushTokenRegistered(int i, String str) {
        ProfileInstallHandler profileInstallHandler = com.onesignal.y.r_2;
        String str2 = "registerForPushToken completed with id: " + str + " status: " + i;
        profileInstallHandler.getClass();
        ProfileInstallHandler.logError(str2);
        if (i >= 1) {
            if (com.onesignal.y.i < -6) {
                com.onesignal.y.i = i;
            }
        } else if (DeviceRegistry.getInstance().getCurrent() == null && (com.onesignal.y.i == 1 || com.onesignal.y.i < -6)) {
            com.onesignal.y.i = i;
        }
        com.onesignal.y.H = str;
        com.onesignal.y.J = true;
        OSSubscriptionState oSSubscriptionStateL = com.onesignal.y.l(com.onesignal.y.b_3);
        // A null token leaves the subscription state unchanged; otherwise the token is stored, and
        // the call through b runs only when it differs from the previous value of d.
        if (str == null) {
            oSSubscriptionStateL.getClass();
        } else {
            boolean zEquals = str.equals(oSSubscriptionStateL.d);
            oSSubscriptionStateL.d = str;
            if (!zEquals) {
                oSSubscriptionStateL.b.a(oSSubscriptionStateL);
            }
        }
        // Runs last, after every static field above has been updated.
        com.onesignal.y.I();
    }

    /**
     * Starts from the action's URL. A default button proto leaves the button null and still yields
     * a model. A non-default button needs a text with its own color, a button color, and the text
     * itself, checked in that order. Each missing piece logs its error and makes the whole result
     * null; for example, a colored button without text returns null after logging "Button model
     * must have text".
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
                    LogHolder.Log2.error("Text model must have a color");
                    return null;
                }
                textModel = new TextModel(text2, hexColor);
            } else {
                textModel = null;
            }
            if (TextUtils.isEmpty(buttonHexColor)) {
                LogHolder.Log2.error("Button model must have a color");
                return null;
            }
            if (textModel == null) {
                LogHolder.Log2.error("Button model must have text");
                return null;
            }
            builder.button = new ButtonModel(textModel, buttonHexColor);
        }
        return new ActionModel((String) builder.url, (ButtonModel) builder.button);
    }

    /**
     * Copies the action URL only when it is non-empty, so an empty URL leaves the builder's url at
     * its default.
     */
    public static ActionBuilder toActionBuilder(MessagesProto$Action messagesProto$Action) {
        ActionBuilder builder = new ActionBuilder();
        if (!TextUtils.isEmpty(messagesProto$Action.getActionUrl())) {
            String actionUrl = messagesProto$Action.getActionUrl();
            if (!TextUtils.isEmpty(actionUrl)) {
                builder.url = actionUrl;
            }
        }
        return builder;
    }
}
