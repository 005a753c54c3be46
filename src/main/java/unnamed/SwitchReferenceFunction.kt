/*
 * Bundles many two-argument function references into one class: caseIndex, fixed at construction,
 * selects the branch that invoke runs, and each branch casts the receiver and both arguments to
 * the types it expects. The branches cover list item updates, focus pinning and focus interactions
 * for UI nodes, a serializer element check, session reset and action dispatch on coroutine
 * contexts, opening a story from search, checking an incoming intent, and a navigation call. The
 * companion's ownerOf, nameOf and signatureOf supply the reference metadata that the short
 * constructor hands to FunctionReferenceImpl. A caseIndex that does not fit the receiver or
 * argument types fails with a ClassCastException at the cast.
 */
package unnamed

import android.content.Intent
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlinx.serialization.descriptors.SerialDescriptor
import fenbenor.me.entities.Cover
import fenbenor.me.presentation.search.filtered.SearchFilteredStoriesFragment
import fenbenor.me.services.AccountSession

class SwitchReferenceFunction : FunctionReferenceImpl, Function2<Any?, Any?, Any?> {

    /**
     * Values 0 to 11 have their own branch in invoke; any other value reaches the final navigation
     * branch.
     */
    val caseIndex: Int

    /**
     * Takes the reference metadata as given instead of looking it up from the index.
     */
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, index: Int) : super(arity, receiver, owner, name, signature, flags) {
        this.caseIndex = index;
    }

    /**
     * Arity is fixed at 2 and the metadata comes from the companion lookups for the same index:
     * index 1 gets notifyItemChanged on CoverAdapter, index 12 gets navigateToBankList on its ui.c
     * class.
     */
    constructor(receiver: Any?, index: Int) : super(2, receiver, ownerOf(index), nameOf(index), signatureOf(index), 0) {
        this.caseIndex = index;
    }

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        // Side-effect branches return Unit, others return the callee's result, and the suspending
        // branches may return COROUTINE_SUSPENDED.
        when(this.caseIndex) {
            0 -> {
                val p1 = p1 as Cover;
                val p2 = p2 as List<*>;
                // The receiver is only cast, which checks its type; the update itself runs through
                // the static CoverUpdater.update with the cover and the list.
                this.receiver as CoverUpdater;
                return CoverUpdater.update(p1, p2);
            }
            
            1 -> {
                // The position arrives boxed and is unboxed; the second argument is passed on
                // unchanged as the change payload.
                val p1 = (p1 as Number).toInt();
                (this.receiver as CoverAdapter).notifyItemChanged(p1, p2);
                return Unit;
            }
            
            2 -> {
                // Same call as branch 1, made on a CoverClickListener receiver.
                val p1 = (p1 as Number).toInt();
                (this.receiver as CoverClickListener).notifyItemChanged(p1, p2);
                return Unit;
            }
            
            3 -> {
                // p1 is the previous focus state and p2 the new one.
                val p1 = p1 as FocusStatus;
                val p2 = p2 as FocusStatus;
                val receiver = this.receiver as FocusPinNode;
                // A detached node or an unchanged focus flag does nothing, so equal states in a
                // row never pin twice or release twice.
                if (receiver.isAttached) {
                    val focused = p2.isFocused();
                    if (focused != p1.isFocused()) {
                        if (focused) {
                            val ref = Ref.ObjectRef<PinnableItem?>();
                            // The reader fills ref while reads are observed; if ref stays null,
                            // nothing is pinned and pinnedItem becomes null.
                            NodeReads.observeReads(receiver, PinnableItemReader(ref, receiver));
                            val item = ref.element;
                            item?.pin();
                            receiver.pinnedItem = item;
                        } else {
                            // Losing focus releases any pinned item and clears the field, so the
                            // next focus gain starts with no pin.
                            receiver.pinnedItem?.release();
                            receiver.pinnedItem = null;
                        }
                    }
                }
                return Unit;
            }
            
            4 -> {
                val p1 = p1 as FocusStatus;
                val p2 = p2 as FocusStatus;
                // Does what branch 3 does, and also reports the change, notifies bounds observers,
                // invalidates the node and emits focus interactions.
                val receiver = this.receiver as FocusableElementNode;
                if (receiver.isAttached) {
                    val focused = p2.isFocused();
                    if (focused != p1.isFocused()) {
                        // The callback gets the new focus value before any pin or interaction
                        // handling.
                        receiver.onFocusChanged?.invoke(focused);
                        val boundsKey = FocusBoundsKeys.observer;
                        if (focused) {
                            CoroutineBuilders.launch(receiver.nodeScope(), null, null, LaunchBlock(receiver, null, 15), 3);
                            val ref = Ref.ObjectRef<PinnableItem?>();
                            NodeReads.observeReads(receiver, ReadBlock(22, ref, receiver));
                            val item = ref.element;
                            item?.pin();
                            receiver.pinnedItem = item;
                            val coordinates = receiver.layoutCoordinates;
                            // On focus gain, bounds are dispatched only when the layout
                            // coordinates exist and are attached and the node is still attached.
                            if (coordinates != null && coordinates.isAttached() && receiver.isAttached) {
                                FocusBoundsNotifier.dispatch(receiver, boundsKey);
                            }
                        } else {
                            receiver.pinnedItem?.release();
                            receiver.pinnedItem = null;
                            // On focus loss the dispatch needs only the node to be attached.
                            if (receiver.isAttached) {
                                FocusBoundsNotifier.dispatch(receiver, boundsKey);
                            }
                        }
                        // Runs on every focus change of an attached node, both gain and loss.
                        NodeInvalidation.invalidate(receiver);
                        val source = receiver.interactionSource;
                        // Without an interaction source no interaction is emitted and
                        // focusInteraction is left as it is.
                        if (source != null) {
                            val current = receiver.focusInteraction;
                            if (focused) {
                                // Close a still open focus interaction before starting a new one
                                if (current != null) {
                                    receiver.emitInteraction(source, UnfocusedInteraction(current));
                                    receiver.focusInteraction = null;
                                }
                                val interaction = FocusedInteraction();
                                receiver.emitInteraction(source, interaction);
                                // The stored interaction lets the later focus loss emit an
                                // UnfocusedInteraction that refers to it.
                                receiver.focusInteraction = interaction;
                            } else if (current != null) {
                                receiver.emitInteraction(source, UnfocusedInteraction(current));
                                receiver.focusInteraction = null;
                            }
                        }
                    }
                }
                return Unit;
            }
            
            5 -> {
                val p1 = p1 as SerialDescriptor;
                val p2 = (p2 as Number).toInt();
                val receiver = this.receiver as ElementPresenceMarker;
                // For element p2 the result is true only when the element is not optional and its
                // descriptor's b() is true; the value is both stored on the marker and returned.
                val absentNullable = !p1.isElementOptional(p2) && p1.getElementDescriptor(p2).b();
                receiver.absentNullable = absentNullable;
                return absentNullable;
            }
            
            6 -> {
                val p1 = p1 as String;
                val p2 = p2 as Continuation2;
                this.receiver as AccountSession;
                // If there is no current session, or its id differs from p1, the session is
                // treated as null and the code falls through to the report and returns null.
                var session = AccountSession.currentSession();
                if (session != null) {
                    if (session.sessionId != p1) {
                        session = null;
                    }
                    if (session != null) {
                        val context = CoroutineContexts.background;
                        val task = SessionTaskLambda(session, p1, null, 2);
                        // The caller's coroutine context must still be active before background
                        // work starts.
                        ContextGuards.checkActive(p2.context);
                        // Runs SessionTaskLambda for this session and id on the background context
                        // and awaits it with the caller's continuation; if the await suspends,
                        // COROUTINE_SUSPENDED goes back so the caller resumes later.
                        val result = CoroutineBuilders.async(context, null, LaunchBlock(task, null, 7), 3).await(p2);
                        if (result == CoroutineState.COROUTINE_SUSPENDED) {
                            return result;
                        }
                        return Unit;
                    }
                }
                ErrorReporter.report("Invalid-session reset was superseded");
                return null;
            }
            
            7 -> {
                val p1 = p1 as ActionTwo;
                val p2 = p2 as Continuation2;
                val receiver = this.receiver as ActionProcessor;
                val registry = DispatcherRegistry.instance;
                // Runs the DispatchBlock for this action on the shared IO context, returning
                // COROUTINE_SUSPENDED while suspended and Unit when it finishes at once.
                val result = CoroutineBuilders.withContext(IoContext.shared, DispatchBlock(receiver, p1, null, 17), p2);
                return if (result != CoroutineState.COROUTINE_SUSPENDED) Unit else result;
            }
            
            // Same cover update as branch 0.
            8 -> {
                val p1 = p1 as Cover;
                val p2 = p2 as List<*>;
                this.receiver as CoverUpdater;
                return CoverUpdater.update(p1, p2);
            }
            
            // Opens cover p1, clicked at position p2, from a filtered search screen.
            9 -> {
                val p1 = p1 as Cover;
                val p2 = (p2 as Number).toInt();
                val receiver = this.receiver as SearchFilteredStoriesFragment;
                val source = receiver.source;
                // Entity sources give their own entity type and author sources give "author"; any
                // other source type throws NoWhenBranchMatchedException.
                val entityType: String = if (source is EntitySearchSource) {
                    source.entityType;
                } else if (source is AuthorSearchSource) {
                    "author";
                } else {
                    throw NoWhenBranchMatchedException();
                };
                val viewModel = receiver.storiesViewModel;
                val title = receiver.source.title;
                // The params carry the position, the fixed origin label "search entity", the
                // source title and the entity type.
                viewModel.openStory(p1, OpenStoryParams(p2, "search entity", title, entityType, null));
                return Unit;
            }
            
            // Same cover update as branches 0 and 8.
            10 -> {
                val p1 = p1 as Cover;
                val p2 = p2 as List<*>;
                this.receiver as CoverUpdater;
                return CoverUpdater.update(p1, p2);
            }
            
            11 -> {
                val p1 = p1 as Intent;
                val p2 = p2 as Boolean;
                val receiver = this.receiver as ru.fp.sdk.corext.m9;
                // The intent is checked only when p2 is false; then the action, one string extra
                // and its value must all match strings rebuilt from byte tables before
                // ReceiverBlock is passed to the receiver's a.a.
                if (!p2) {
                    val action = p1.action;
                    // Rebuild the expected intent action from the stored bytes
                    val actionBytes = byteArrayOf(97, 121, -97, -99, -5, 110, -116, 60, -65, -52, 100, 96, -8, 114, 99, -104, 111,
                            28, -48, 3, 89, 105, 82, -108, -95, -67, 100, 4, -128, 89, 46, 16, 126, 105, -38, 47,
                            -15, -74, 110, 76, 99, 116, 14, -104, -81, 101, -35, -106, 16, 110, -111, -86, -105,
                            -123, 116, 68, 100, 46, -74, 22, 103, 97, -77, 48, -50, 99, 127, 7, 126, 116, 64, -17,
                            -49, -21, 105, 101, 103, -77, 111, -45, -9, -24, 64, 110, 77, 8, 46, 100, -46, 83, 37,
                            33, -28, 73, 90, -113, 122, 77, 126, 54, -125, 95, -2, 91, 83, -103, 73, 84, -123, 101,
                            31, 65, 84, 69, 95, 67, 72, 65, 78, 71, 69, 68);
                    val actionSteps = BoxedLists.of(arrayOf(4, 4, 2, 2, 4, 4, 3, 2, 4, 2, 3, 3, 4, 2, 3, 3, 3, 4, 3, 4,
                            2, 2, 3, 3, 3, 2, 2, 3));
                    val actionOut = ArrayList<Byte>();
                    var actionStep = 0;
                    var actionPos = 0;
                    // Each pass hands the byte at the current position to addAndAdvance and takes
                    // the position it returns, then adds the next step count while any remain; the
                    // loop stops once the position reaches the limit, and the collected bytes are
                    // read as UTF-8.
                    while (actionPos < 122) {
                        actionPos = ByteCollector.addAndAdvance(actionBytes[actionPos], actionOut, actionPos, 1);
                        if (actionStep < actionSteps.size) {
                            actionPos += (actionSteps[actionStep] as Number).toInt();
                            actionStep++;
                        }
                    }
                    // A different or null action skips all further checks.
                    if (action == String(actionOut.toByteArray(), Charsets.UTF_8)) {
                        val extras = p1.extras;
                        if (extras != null) {
                            // Rebuild the extra key
                            val keyBytes = byteArrayOf(115, -5, -21, -61, 115, 123, 4);
                            val keySteps = BoxedLists.of(arrayOf(3, 2));
                            val keyOut = ArrayList<Byte>();
                            var keyPos = 0;
                            var keyStep = 0;
                            // The key is rebuilt the same way from a shorter table with two steps.
                            while (keyPos < 7) {
                                keyPos = ByteCollector.addAndAdvance(keyBytes[keyPos], keyOut, keyPos, 1);
                                if (keyStep < keySteps.size) {
                                    keyPos += (keySteps[keyStep] as Number).toInt();
                                    keyStep++;
                                }
                            }
                            val extraValue = extras.getString(String(keyOut.toByteArray(), Charsets.UTF_8));
                            // A missing extra skips the value check.
                            if (extraValue != null) {
                                // Rebuild the expected extra value
                                val valueBytes = byteArrayOf(76, 114, 106, -118, 79, 68, -33, 27, 82, 65, -59, 19, 68, 33, -24, 49,
                                        69, 120, -109, 68, -58, 102);
                                val valueSteps = BoxedLists.of(arrayOf(3, 4, 2, 3, 2, 2));
                                val valueOut = ArrayList<Byte>();
                                var valuePos = 0;
                                var valueStep = 0;
                                while (valuePos < 22) {
                                    valuePos = ByteCollector.addAndAdvance(valueBytes[valuePos], valueOut, valuePos, 1);
                                    if (valueStep < valueSteps.size) {
                                        valuePos += (valueSteps[valueStep] as Number).toInt();
                                        valueStep++;
                                    }
                                }
                                // The value is compared ignoring case, while the action must match
                                // exactly.
                                if (extraValue.equals(String(valueOut.toByteArray(), Charsets.UTF_8), ignoreCase = true)) {
                                    receiver.a.a(ReceiverBlock(receiver, null, 20));
                                }
                            }
                        }
                    }
                }
                return Unit;
            }
            
            else -> {
                // Any other index, such as 12 from the short constructor, wraps both strings in a
                // navigation.d and passes it to b on the receiver's d.
                val p1 = p1 as String;
                val p2 = p2 as String;
                val router = (this.receiver as ru.evtatia.sdk.kassa.payments.confirmation.sbp.ui.c).d;
                router.b(ru.evtatia.sdk.kassa.payments.navigation.d(p1, p2));
                return Unit;
            }
            
        }
    }

    companion object {
        @kotlin.jvm.JvmStatic
        fun ownerOf(signatureIndex: Int): Class<*> {
            when(signatureIndex) {
                2 -> {
                    return CoverClickListener::class.java;
                }
                
                12 -> {
                    return ru.evtatia.sdk.kassa.payments.confirmation.sbp.ui.c::class.java;
                }
                
                else -> {
                    return CoverAdapter::class.java;
                }
                
            }
        }
        
        @kotlin.jvm.JvmStatic
        fun nameOf(signatureIndex: Int): String {
            // Only index 12 has its own name; every other index shares notifyItemChanged, as used
            // by branches 1 and 2.
            return if (signatureIndex == 12) {
                "navigateToBankList";
            } else {
                "notifyItemChanged";
            }
        
        }
        
        @kotlin.jvm.JvmStatic
        fun signatureOf(signatureIndex: Int): String {
            // The JVM signature fits the name: two Strings returning void for 12, otherwise an int
            // and an Object returning void.
            return when (signatureIndex) {
                12 -> {
                    "navigateToBankList(Ljava/lang/String;Ljava/lang/String;)V";
                }
                
                else -> {
                    "notifyItemChanged(ILjava/lang/Object;)V";
                }
                
            }
        }
    
    }

}
