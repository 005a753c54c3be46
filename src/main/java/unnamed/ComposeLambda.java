/*
 * Implements one two-argument function whose behaviour is picked by an integer tag, with up to
 * five captured objects whose meaning depends on that tag. Tag 0 emits a clickable paywall-option
 * box holding a row of title and text plus a chevron icon. Tag 1 resolves an instance through the
 * DI container, tag 2 starts a keyed task, and any other tag emits a box wrapping caller content
 * and a slot. The composable branches share one pattern: check the flags, open a node, push
 * policy, locals, key hash and modifier through NodeUpdates, emit children, then close the node.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import fenbenor.me.R;
import androidx.compose.ui.layout.MeasurePolicy;

public final class ComposeLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0, 1 and 2 have their own bodies, and any other value takes
     * the default branch.
     */
    public final int tag;

    /**
     * Captured values, cast in invoke to types that differ per tag; for tag 0 they are the
     * tracker, view model, option, context and launcher callback in that order.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public ComposeLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.tag = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.tag;
        // ComposerEmpty.EMPTY marks a remembered slot that holds no value yet, so comparing
        // against it tells first composition from recomposition.
        Object sentinelKey = ComposerEmpty.EMPTY;
        Object obj3 = this.fifth;
        Object obj4 = this.fourth;
        Object obj5 = this.third;
        Object obj6 = this.second;
        Object obj7 = this.first;
        switch (i) {
            case 0:
                InteractionTracker interactionTracker = (InteractionTracker)obj7;
                PaymentViewModel paymentViewModel = (PaymentViewModel)obj6;
                PaywallOption option = (PaywallOption)obj5;
                Context context = (Context)obj4;
                ActivityLauncherCallback activityLauncherCallback = (ActivityLauncherCallback)obj3;
                Composer composer = (Composer)obj;
                Integer num = (Integer)obj2;
                // The two low flag bits decide canSkip: a pair equal to 2 gives false, any other
                // pair gives true. For flags 6, 6 & 3 is 2 so canSkip is false, and 6 & 1 makes
                // mask 0.
                int intValue = num.intValue() & 3;
                boolean canSkip = (intValue != 2);
                int mask = num.intValue() & 1;
                Composer impl = (Composer)composer;
                // When shouldExecute refuses, the whole group is skipped with skipToGroupEnd and
                // nothing is emitted.
                if(Composers.shouldExecute(((Composer) composer), mask, canSkip)) {
                    MeasurePolicy boxPolicy = IndicationDefaults.layoutPolicy(PConfigRestorer.startAlignment, false);
                    int keyHash = Long.hashCode(impl.getCompoundKeyHash());
                    ColorScheme2 localMap = impl.getCurrentCompositionLocalMap();
                    BaseModifier baseModifier = BaseModifier.INSTANCE;
                    Modifier materializedModifier = UiState.materialize(impl, baseModifier);
                    UiNodeFactory.COMPANION.getClass();
                    NodeConstructor nodeConstructor = NodeSetters.constructor;
                    // A node is created only while the composer is inserting; on recomposition the
                    // existing node is reused, so the setters below update it in place.
                    impl.startNode();
                    if(impl.getInserting()) {
                        impl.createNode(nodeConstructor);
                    }
                    else {
                        impl.useNode();
                    }
                    // Policy, locals, key hash and modifier are pushed in this order, with
                    // applyKeyHash run right after the key hash is set.
                    FileCreator setPolicy = NodeSetters.setPolicy;
                    NodeUpdates.set(impl, boxPolicy, setPolicy);
                    FileCreator setLocals = NodeSetters.setLocals;
                    NodeUpdates.set(impl, localMap, setLocals);
                    Integer keyHashBoxed = keyHash;
                    FileCreator setKeyHash = NodeSetters.setKeyHash;
                    NodeUpdates.set(impl, keyHashBoxed, setKeyHash);
                    UpdateAction applyKeyHash = NodeSetters.applyKeyHash;
                    NodeUpdates.apply(impl, applyKeyHash);
                    FileCreator setModifier = NodeSetters.setModifier;
                    NodeUpdates.set(impl, materializedModifier, setModifier);
                    StateMachine boxScope = StateMachine.INSTANCE;
                    ColorStopElement baseElement = SizeModifiers.DEFAULT;
                    Modifier sizedModifier = SizeModifiers.withMode(baseElement, 3);
                    Modifier paddedModifier = PaddingModifier.padding(sizedModifier, 16F);
                    // The non-short-circuit | makes all four changed calls run on every pass, so
                    // each input is compared even when an earlier one already changed.
                    boolean changed = impl.changed(paymentViewModel) | impl.changed(option) | impl.changed(context) | impl.changed(activityLauncherCallback);
                    Object onClick = impl.rememberedValue();
                    // The click action is rebuilt when any captured input changed or nothing was
                    // remembered yet; otherwise the stored DeferredAction is reused.
                    if(changed || onClick == sentinelKey) {
                        onClick = new DeferredAction(15, paymentViewModel, option, context, activityLauncherCallback);
                        impl.updateRememberedValue(onClick);
                    }
                    Modifier clickableModifier = ClickableModifier.clickable(paddedModifier, interactionTracker, null, false, null, (Function0)onClick, 28);
                    // The title text gets the plain SizeModifiers.DEFAULT element, while the row
                    // carries the sized, padded and clickable chain.
                    ColorStopElement titleModifier = baseElement;
                    MeasurePolicy rowPolicy = RowLayouts.rowPolicy(Arrangements.start, PConfigRestorer.verticalCenter, impl, 0);
                    int rowKeyHash = Long.hashCode(impl.getCompoundKeyHash());
                    ColorScheme2 rowLocalMap = impl.getCurrentCompositionLocalMap();
                    Modifier rowModifier = UiState.materialize(impl, clickableModifier);
                    // Opens the row as a child of the box, with the same create-or-reuse rule.
                    impl.startNode();
                    if(impl.getInserting()) {
                        impl.createNode(nodeConstructor);
                    }
                    else {
                        impl.useNode();
                    }
                    NodeUpdates.set(impl, rowPolicy, setPolicy);
                    NodeUpdates.set(impl, rowLocalMap, setLocals);
                    // The row's key hash goes through StringFormatter.updateKeyHash with the same
                    // setter and apply action used for the box.
                    StringFormatter.updateKeyHash(rowKeyHash, impl, setKeyHash, impl, applyKeyHash);
                    NodeUpdates.set(impl, rowModifier, setModifier);
                    String subtitle = option.getTitle();
                    Texts.text(subtitle, titleModifier, 0L, TextUnits.sp(16), null, FontWeight.Companion.getBold(), null, 0L, null, 0L, 0, false, 0, 0, null, impl, 1597488, 0, 262060);
                    // String.valueOf turns a missing text attribute into the text "null" rather
                    // than failing.
                    Object textValue = option.attributes.get("text");
                    Texts.text(String.valueOf(textValue), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 262142);
                    // Closes the row, so the chevron below becomes the row's sibling inside the
                    // box, placed with endCenter alignment.
                    impl.endNode(true);
                    LoadingIndicator.icon(Registry.painter(R.drawable.ic_chevron_right_paywall, impl, 0), null, PaddingModifier.paddingWithMask(boxScope.align(baseModifier, PConfigRestorer.endCenter), 0F, 0F, 8F, 0F, 11), null, null, 0F, null, impl, 56, 120);
                    // Closes the outer box; each startNode in this branch is matched by one
                    // endNode.
                    impl.endNode(true);
                    return Unit.INSTANCE;
                }
                impl.skipToGroupEnd();
                return Unit.INSTANCE;
            case 1:
                DiAware diAware = (DiAware)obj7;
                ViewModelFactory viewModelFactory = (ViewModelFactory)obj6;
                ViewModelFactory viewModelFactory2 = (ViewModelFactory)obj5;
                Function0 argumentSupplier = (Function0)obj3;
                TypedArgument calledWith = (TypedArgument)obj;
                String propertyName = (String)obj2;
                // getClass forces a NullPointerException on a null argument before any lookup
                // happens.
                calledWith.getClass();
                propertyName.getClass();
                // Builds a ProviderBinding from the argument's non-null type, both factories and
                // the fourth capture, asks the direct DI view for a factory with the argument's
                // value, then invokes it with argumentSupplier's result and returns that.
                return InstanceFactories.create(diAware.getDi().direct(), new ProviderBinding(Objects.requireNonNull(calledWith.getType()), viewModelFactory, viewModelFactory2, obj4), calledWith.getValue()).invoke(argumentSupplier.invoke());

            case 2:
                androidx.compose.runtime.MutableState loadState = (androidx.compose.runtime.MutableState)obj7;
                CoroutineScope taskScope = (CoroutineScope)obj6;
                androidx.compose.runtime.MutableState doneState = (androidx.compose.runtime.MutableState)obj5;
                String callKey = (String)obj4;
                String taskKey = (String)obj3;
                String requestKey = (String)obj;
                ResultSink resultSink = (ResultSink)obj2;

                // Null arguments fail here, before anything is handed to Social.launchIfNotDone.
                requestKey.getClass();
                resultSink.getClass();

                // Passes both states, the scope and both keys through unchanged, and wraps the
                // result sink and request key in a new SuspendTask.
                Social.launchIfNotDone(loadState, taskScope, doneState, callKey, taskKey, new SuspendTask(resultSink, requestKey, null, 7));
                return Unit.INSTANCE;
            default:
                Modifier modifier = (Modifier)obj7;
                androidx.compose.runtime.MutableState placementState = (androidx.compose.runtime.MutableState)obj6;
                Function2 content = (Function2)obj5;
                ContentSlot slot = (ContentSlot)obj4;
                Function0 onAction = (Function0)obj3;
                Composer composer2 = (Composer)obj;
                Integer flags = (Integer)obj2;
                int skipBits = flags.intValue() & 3;
                boolean canSkipContent = (skipBits != 2);
                int changedMask = flags.intValue() & 1;
                Composer runtime = (Composer)composer2;
                if(Composers.shouldExecute(((Composer) composer2), changedMask, canSkipContent)) {
                    // The StateUpdater is stored only on first composition and never rebuilt,
                    // since no changed check guards it.
                    Object callback = runtime.rememberedValue();
                    if(callback == sentinelKey) {
                        callback = new StateUpdater(placementState, 11);
                        runtime.updateRememberedValue(callback);
                    }
                    Modifier observedModifier = ModifierCallbacks.withCallback(modifier, (Function1)callback);
                    // Same box setup as tag 0, but with the second layoutPolicy argument true.
                    MeasurePolicy contentPolicy = IndicationDefaults.layoutPolicy(PConfigRestorer.startAlignment, true);
                    int contentKeyHash = Long.hashCode(runtime.getCompoundKeyHash());
                    ColorScheme2 contentLocalMap = runtime.getCurrentCompositionLocalMap();
                    Modifier contentModifier = UiState.materialize(runtime, observedModifier);
                    UiNodeFactory.COMPANION.getClass();
                    NodeConstructor contentNodeConstructor = NodeSetters.constructor;
                    runtime.startNode();
                    if(runtime.getInserting()) {
                        runtime.createNode(contentNodeConstructor);
                    }
                    else {
                        runtime.useNode();
                    }
                    FileCreator contentSetPolicy = NodeSetters.setPolicy;
                    NodeUpdates.set(runtime, contentPolicy, contentSetPolicy);
                    FileCreator contentSetLocals = NodeSetters.setLocals;
                    NodeUpdates.set(runtime, contentLocalMap, contentSetLocals);
                    Integer contentKeyHashBoxed = contentKeyHash;
                    FileCreator contentSetKeyHash = NodeSetters.setKeyHash;
                    NodeUpdates.set(runtime, contentKeyHashBoxed, contentSetKeyHash);
                    UpdateAction contentApplyKeyHash = NodeSetters.applyKeyHash;
                    NodeUpdates.apply(runtime, contentApplyKeyHash);
                    FileCreator contentSetModifier = NodeSetters.setModifier;
                    NodeUpdates.set(runtime, contentModifier, contentSetModifier);
                    // 0 & 6 is always 0, so content is invoked with zero flags.
                    int firstParamInt =  (0 & 6);
                    content.invoke(runtime, firstParamInt);
                    // The slot renders after content inside the same box, receiving onAction and
                    // flags 6.
                    slot.render(onAction, runtime, 6);
                    runtime.endNode(true);
                    return Unit.INSTANCE;
                }
                runtime.skipToGroupEnd();
                return Unit.INSTANCE;

        }
    }
}
