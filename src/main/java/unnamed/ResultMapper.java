/*
 * Gathers many small single-argument callbacks in one Function1, with kind choosing the body: JSON
 * and serializer setup, string trimming and hex formatting, onboarding record state transitions,
 * observer fan-out, logging and fixed results. Only case 17 touches shared state, reading a global
 * observer list under its lock. The second constructor ignores its argument and always yields kind
 * 18.
 */
package unnamed;

import android.util.Log;

import androidx.compose.ui.layout.Placeable;
import androidx.datastore.core.CorruptionException;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.yandex.div.internal.parser.JsonParsers;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.JsonBuilder;

import fenbenor.me.core.AppError;
import fenbenor.me.services.OnboardingRecord;

public final class ResultMapper implements Function1 {
    public final int kind;

    public ResultMapper(int i) {
        this.kind = i;
    }

    public ResultMapper(GooglePasswordSetupFlow useCase) {
        this.kind = 18;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Cases 0, 1, 21, 28 and the default use getClass only as a null check, so a null
            // argument throws NullPointerException.
            case 0:
                ((String) obj).getClass();
                return Unit.INSTANCE;
            case 1:
                ((StoryDownloadDescriptor) obj).getClass();
                return Unit.INSTANCE;
            case 2:
                // Configures a JSON instance to skip keys absent from the target type and to leave
                // null properties out of the output.
                JsonBuilder settings = (JsonBuilder) obj;
                settings.getClass();
                settings.setIgnoreUnknownKeys(true);
                settings.setExplicitNulls(false);
                return Unit.INSTANCE;
            case 3:
                // Accepts every pointer change.
                androidx.compose.ui.input.pointer.PointerInputChange filterEntry = (androidx.compose.ui.input.pointer.PointerInputChange) obj;
                return Boolean.TRUE;
            case 4:
                // Cases 4 and 5 both return the string with leading and trailing whitespace
                // removed, as Kotlin's trim defines it.
                String str = (String) obj;
                str.getClass();
                return StringsKt.trim((CharSequence) str).toString();
            case 5:
                String str2 = (String) obj;
                str2.getClass();
                return StringsKt.trim((CharSequence) str2).toString();
            case 6:
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
                return Unit.INSTANCE;
            case 7:
                // Recovers from an unreadable session-config store by logging a warning and
                // substituting the default configs, so the read yields a value instead of failing.
                CorruptionException exception = (CorruptionException) obj;
                exception.getClass();
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", exception);
                return TaggedHelper.Companion.getDefaultSessionConfigs();
            case 8:
                // Keeps a record whose submission is confirmed and otherwise resets its save state
                // to UNKNOWN through copy. Cases 8 to 10 all log a required-value error and return
                // null for a null record.
                OnboardingRecord record = (OnboardingRecord) obj;
                if (record != null) {
                    return record.isSubmissionConfirmed() ? record : OnboardingRecord.copy(record, null, null, SubmissionState.UNKNOWN, null, null, null, null, null, null, null, null, 131007);
                }
                LogHolder.instance.requiredError("Required value was null.");
                return null;
            case 9:
                // Marks the record's save state as IN_FLIGHT whatever its current state.
                OnboardingRecord record2 = (OnboardingRecord) obj;
                if (record2 != null) {
                    return OnboardingRecord.copy(record2, null, null, SubmissionState.IN_FLIGHT, null, null, null, null, null, null, null, null, 131007);
                }
                LogHolder.instance.requiredError("Required value was null.");
                return null;
            case 10:
                // Only an ACKNOWLEDGED record is kept as is; any other state is reset to UNKNOWN.
                OnboardingRecord record3 = (OnboardingRecord) obj;
                if (record3 != null) {
                    return record3.saveState == SubmissionState.ACKNOWLEDGED ? record3 : OnboardingRecord.copy(record3, null, null, SubmissionState.UNKNOWN, null, null, null, null, null, null, null, null, 131007);
                }
                LogHolder.instance.requiredError("Required value was null.");
                return null;
            case 11:
                PropertyReceiver receiver = (PropertyReceiver) obj;
                receiver.getClass();
                PropertyWriter.setLevel(receiver, 0);
                return Unit.INSTANCE;
            case 12:
                return 300L;
            case 13:
                Placeable.PlacementScope placementScope2 = (Placeable.PlacementScope) obj;
                return Unit.INSTANCE;
            case 14:
                Placeable.PlacementScope placementScope3 = (Placeable.PlacementScope) obj;
                return Unit.INSTANCE;
            case 15:
                Pair pair = (Pair) obj;
                pair.getClass();
                return (String) pair.getSecond();
            case 16:
                CreationExtras initializer = (CreationExtras) obj;
                initializer.getClass();
                return new ViewModels.Model();
            case 17:
                // Notifies each registered write observer, in list order, with the written object.
                // The registry lock is held for the whole loop, so code that also takes that lock
                // cannot change the list mid-iteration.
                synchronized (SnapshotRegistry.lock) {
                    List observers = SnapshotRegistry.writeObservers;
                    int size = observers.size();
                    for (int i = 0; i < size; i++) {
                        ((Function1) observers.get(i)).invoke(obj);
                    }
                }
                return Unit.INSTANCE;
            case 18:
                AppError error = (AppError) obj;
                error.getClass();
                AppLogger.logError("GoogleUserPasswordSetupUseCase", "Password-status check failed", error);
                return Unit.INSTANCE;
            case 19:
                // Cases 19 and 20 render one byte as two lowercase hex digits: 10 becomes 0a and
                // -1 becomes ff, since the formatter treats a negative Byte as unsigned.
                Byte b = (Byte) obj;
                return String.format("%02x", Arrays.copyOf(new Object[]{b}, 1));
            case 20:
                Byte b2 = (Byte) obj;
                return String.format("%02x", Arrays.copyOf(new Object[]{b2}, 1));
            case 21:
                ((Float) obj).getClass();
                return Unit.INSTANCE;
            case 22:
                Placeable.PlacementScope placementScope4 = (Placeable.PlacementScope) obj;
                return Unit.INSTANCE;
            case 23:
                // Declares the five JSON element kinds as named elements, each wrapped in a
                // LazyDescriptor around its own supplier.
                SerialClassBuilder classBuilder = (SerialClassBuilder) obj;
                classBuilder.getClass();

                SupplierLambda primitive = new SupplierLambda(22);
                SerialClassBuilder.addElement(classBuilder, "JsonPrimitive", new LazyDescriptor(primitive));

                SupplierLambda nullValue = new SupplierLambda(23);
                SerialClassBuilder.addElement(classBuilder, "JsonNull", new LazyDescriptor(nullValue));

                SupplierLambda literal = new SupplierLambda(24);
                SerialClassBuilder.addElement(classBuilder, "JsonLiteral", new LazyDescriptor(literal));

                SupplierLambda object = new SupplierLambda(25);
                SerialClassBuilder.addElement(classBuilder, "JsonObject", new LazyDescriptor(object));

                SupplierLambda array = new SupplierLambda(26);
                SerialClassBuilder.addElement(classBuilder, "JsonArray", new LazyDescriptor(array));

                return Unit.INSTANCE;
            case 24:
                // Renders a map entry as a JSON member: the key quoted and escaped, a colon, then
                // the value's string form, so key a with value 1 gives "a":1.
                Map.Entry entry = (Map.Entry) obj;
                entry.getClass();
                String key = (String) entry.getKey();
                kotlinx.serialization.json.JsonElement value = (kotlinx.serialization.json.JsonElement) entry.getValue();
                StringBuilder sb = new StringBuilder();
                kotlinx.serialization.json.internal.StringOpsKt.printQuoted(sb, key);
                sb.append(':');
                sb.append(value);
                return sb.toString();
            case 25:
                return JsonParsers.b(obj);
            case 26:
                Placeable.PlacementScope placementScope5 = (Placeable.PlacementScope) obj;
                return Unit.INSTANCE;
            case 27:
                // Builds a ReaderFragment from the first two numbers of the list; a list shorter
                // than two throws IndexOutOfBoundsException.
                List list = (List) obj;
                return new ReaderFragment(((Number) list.get(0)).intValue(), ((Number) list.get(1)).intValue());
            case 28:
                ((Integer) obj).getClass();
                return kotlin.collections.CollectionsKt.emptyList();
            default:
                ((Integer) obj).getClass();
                return -1;
        }
    }
}
