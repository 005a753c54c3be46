/*
 * One Function1 whose kind, fixed at construction, picks which small body invoke runs. Some bodies
 * only cast their argument and return Unit. Others pick a device style from the leanback feature,
 * deactivate a toggle node, set Parse query cache policies, read story ids or format map entries.
 * Kind 10 registers the comment module's bindings on a Kodein builder, with instances of kinds 11
 * to 13 as singleton creators. Kinds 20 to 24 turn nested maps into sequences of triples and
 * pairs.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import coil.compose.AsyncImagePainter;

import fenbenor.me.services.UserPreferences;

import com.parse.ParseException;
import com.parse.ParseQuery;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import kotlin.collections.MapsKt;
import kotlin.sequences.SequencesKt;

import kotlinx.serialization.json.JsonBuilder;

import org.kodein.di.DI;
import org.kodein.di.bindings.BindingDI;
import org.kodein.di.bindings.ContextTranslator;
import org.kodein.di.bindings.Factory;
import org.kodein.di.bindings.Singleton;
import org.kodein.type.TypeToken;
import org.kodein.type.TypeTokensJVMKt;

// Each kind selects one small function body.
public final class MultiStepFunction implements Function1 {
    /**
     * kind has no range check; any value not matched by a case falls to the default branch, which
     * casts the argument to ParseException.
     */
    public MultiStepFunction(int i) {
        this.kind = i;
    }

    public final int kind;

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        switch (i) {
            case 0:
                // Kinds 0, 1, 4, 14 and the default only cast the argument and return Unit, so the
                // only failure they can raise is a ClassCastException for a wrong argument type.
                ReceiverScope receiverScope = (ReceiverScope) obj;
                return Unit.INSTANCE;
            case 1:
                ReceiverScope receiverScope2 = (ReceiverScope) obj;
                return Unit.INSTANCE;
            case 2:
                CompositionLocalAccessorScope colorScheme = (CompositionLocalAccessorScope) obj;
                CompositionLocal compositionLocal = AndroidCompositionLocals_androidKt.getLocalContext();
                colorScheme.getClass();
                // Reads LocalContext from the accessor scope and returns LeanbackStyle when the
                // package manager reports the android.software.leanback feature, TouchStyle
                // otherwise.
                if (((Context) colorScheme.getCurrentValue(compositionLocal)).getPackageManager().hasSystemFeature("android.software.leanback")) {
                    return LeanbackStyle.INSTANCE;
                }
                DeviceStyle.COMPANION.getClass();
                return TouchStyle.INSTANCE;
            case 3:
                SemanticsSetters.setIndex((SemanticsPropertyReceiver) obj, 0);
                return Unit.INSTANCE;
            case 4:
                SemanticsPropertyReceiver semanticsReceiver = (SemanticsPropertyReceiver) obj;
                return Unit.INSTANCE;
            case 5:
                NodeHandle nodeHandle = (NodeHandle) obj;
                nodeHandle.getClass();
                ((ToggleNode) nodeHandle).active = false;
                IntStateProvider.invalidate((ToggleNode) nodeHandle);
                return false;
            case 6:
                ((AsyncImagePainter.State.Success) obj).getClass();
                return Unit.INSTANCE;
            case 7:
                ((AsyncImagePainter.State.Success) obj).getClass();
                return Unit.INSTANCE;
            case 8:
                ((AsyncImagePainter.State.Success) obj).getClass();
                return Unit.INSTANCE;
            case 9:
                ((AsyncImagePainter.State.Success) obj).getClass();
                return Unit.INSTANCE;
            case 10:
                DI.Builder moduleRegistry = (DI.Builder) obj;
                moduleRegistry.getClass();
                // Each request supplies CommentsModuleData, and a new CommentsViewModel is built
                // from the container's CommentSource plus that data's storyId.
                kotlin.jvm.functions.Function2 lambdaDispatcher = (scope, data) -> new CommentsViewModel(((BindingDI) scope).Instance(TypeTokensJVMKt.erased(CommentSource.class), null), ((CommentsModuleData) data).storyId);
                TypeToken qualifier = moduleRegistry.getContextType();
                // No type or tag is given, so the factory is keyed by the type it creates,
                // CommentsViewModel, with CommentsModuleData as its argument type.
                moduleRegistry.Bind(null, null, new Factory(qualifier, TypeTokensJVMKt.erased(CommentsModuleData.class), TypeTokensJVMKt.erased(CommentsViewModel.class), lambdaDispatcher));
                // Kind 11 becomes the creator, so CommentRepository is built once, when
                // CommentSource is first retrieved, and reused afterwards.
                MultiStepFunction multiStepFunction = new MultiStepFunction(11);
                // Kodein's singleton { }: the builder's scope and context, no reference maker, synchronized.
                Singleton factory = new Singleton(moduleRegistry.getScope(), qualifier, moduleRegistry.getExplicitContext(), TypeTokensJVMKt.erased(CommentRepository.class), null, true, multiStepFunction);
                // Binds the repository's singleton under CommentSource (bind<CommentSource>() with singleton).
                moduleRegistry.Bind(TypeTokensJVMKt.erased(CommentSource.class), (Object) null, null).with(factory);
                // The CommentActions and StringFlowSource singletons below both resolve
                // CommentSource, so they share the one repository bound above.
                MultiStepFunction multiStepFunction2 = new MultiStepFunction(12);
                moduleRegistry.Bind(null, null, new Singleton(moduleRegistry.getScope(), qualifier, moduleRegistry.getExplicitContext(), TypeTokensJVMKt.erased(CommentActions.class), null, true, multiStepFunction2));
                MultiStepFunction multiStepFunction3 = new MultiStepFunction(13);
                moduleRegistry.Bind(null, null, new Singleton(moduleRegistry.getScope(), qualifier, moduleRegistry.getExplicitContext(), TypeTokensJVMKt.erased(StringFlowSource.class), null, true, multiStepFunction3));
                return Unit.INSTANCE;
            case 11:
                ((BindingDI) obj).getClass();
                // Needs nothing from the container; the scope is only null-checked.
                return new CommentRepository();
            case 12:
                BindingDI factoryScope = (BindingDI) obj;
                factoryScope.getClass();
                // Both dependencies are resolved while the creator runs, which for a singleton
                // happens once.
                CommentSource commentSource = factoryScope.Instance(TypeTokensJVMKt.erased(CommentSource.class), null);
                UserPreferences userPreferences = factoryScope.Instance(TypeTokensJVMKt.erased(UserPreferences.class), null);
                return new CommentActions(commentSource, userPreferences);
            case 13:
                BindingDI factoryScope2 = (BindingDI) obj;
                factoryScope2.getClass();
                CommentSource commentSource2 = factoryScope2.Instance(TypeTokensJVMKt.erased(CommentSource.class), null);
                return new StringFlowSource(commentSource2);
            case 14:
                ReceiverScope receiverScope3 = (ReceiverScope) obj;
                return Unit.INSTANCE;
            case 15:
                CoroutineContext.Element element = (CoroutineContext.Element) obj;
                // Narrows a coroutine context element to TrackedElement and returns null for any
                // other element type.
                if (!(element instanceof TrackedElement)) {
                    element = null;
                }
                return (TrackedElement) element;
            case 16:
                ParseQuery parseQuery = (ParseQuery) obj;
                parseQuery.getClass();
                // CACHE_ONLY answers from Parse's local query cache alone; kind 17 is the
                // NETWORK_ONLY counterpart.
                parseQuery.setCachePolicy(ParseQuery.CachePolicy.CACHE_ONLY);
                return Unit.INSTANCE;
            case 17:
                ParseQuery parseQuery2 = (ParseQuery) obj;
                parseQuery2.getClass();
                parseQuery2.setCachePolicy(ParseQuery.CachePolicy.NETWORK_ONLY);
                return Unit.INSTANCE;
            case 18:
                Story story = (Story) obj;
                story.getClass();
                // Kinds 18 and 19 both map a story to its objectId.
                return story.getObjectId();
            case 19:
                Story story2 = (Story) obj;
                story2.getClass();
                return story2.getObjectId();
            case 20:
                Map.Entry entry = (Map.Entry) obj;
                entry.getClass();
                Object key = entry.getKey();
                Object value = entry.getValue();
                // Turns a map entry into a Triple of key, value and a null third slot.
                return new Triple(key, value, null);
            case 21:
                Map.Entry entry2 = (Map.Entry) obj;
                entry2.getClass();
                // Flattens one level: the entry's value must be a Map, and each of its entries
                // becomes a Triple through kind 20, so {a={x=1}} yields the single triple (x, 1,
                // null).
                return SequencesKt.map(MapsKt.asSequence((Map) entry2.getValue()), new MultiStepFunction(20));
            case 22:
                Triple valueTriple = (Triple) obj;
                valueTriple.getClass();
                Map map = (Map) valueTriple.getSecond();
                // The map comes from the triple's second slot and the ContextTranslator from its
                // third; every map entry goes through EdgeMapper mode 1, while kind 23 does the
                // same with mode 0.
                ContextTranslator edge = (ContextTranslator) valueTriple.getThird();
                return SequencesKt.map(MapsKt.asSequence(map), new EdgeMapper(edge, 1));
            case 23:
                Triple valueTriple2 = (Triple) obj;
                valueTriple2.getClass();
                Map map2 = (Map) valueTriple2.getSecond();
                ContextTranslator edge2 = (ContextTranslator) valueTriple2.getThird();
                return SequencesKt.map(MapsKt.asSequence(map2), new EdgeMapper(edge2, 0));
            case 24:
                Triple valueTriple3 = (Triple) obj;
                valueTriple3.getClass();
                DI.Key binding = (DI.Key) valueTriple3.getSecond();
                ContextTranslator edge3 = (ContextTranslator) valueTriple3.getThird();
                // Drops the triple's first slot and keeps the DI key with its translator as a
                // Pair.
                return new Pair<>(binding, edge3);
            case 25:
                DI.Key typeBinding = (DI.Key) obj;
                typeBinding.getClass();
                return typeBinding.getInternalDescription();
            case 26:
                Map.Entry entry3 = (Map.Entry) obj;
                entry3.getClass();
                String str = (String) entry3.getKey();
                Object value2 = entry3.getValue();
                StringBuilder line = new StringBuilder(str).append(" : ");
                // Object arrays go through Arrays.toString so their elements are printed; key
                // "ids" with {1, 2} gives "ids : [1, 2]". A key that is not a String throws
                // ClassCastException.
                if (value2 instanceof Object[]) {
                    value2 = Arrays.toString((Object[]) value2);
                    value2.getClass();
                }
                line.append(value2);
                String text = line.toString();
                text.getClass();
                return text;
            case 27:
                JsonBuilder settings = (JsonBuilder) obj;
                settings.getClass();
                // Turns explicit nulls off and turns lenient parsing and value coercion on.
                settings.setExplicitNulls(false);
                settings.setLenient(true);
                settings.setCoerceInputValues(true);
                return Unit.INSTANCE;
            case 28:
                SemanticsSetters.clear((SemanticsPropertyReceiver) obj);
                return Unit.INSTANCE;
            default:
                ParseException parseException = (ParseException) obj;
                return Unit.INSTANCE;
        }
    }
}
