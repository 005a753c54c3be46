/*
 * Suspend lambda that picks the payment tool to treat as selected, stores it in the payment
 * manager's state, and then republishes the repository's method list as display items. The
 * repository's useFirstTool flag sets the order of choice: either the first tool of the cached
 * response, or else the already selected tool, then the first priority card, then the first tool.
 * All card data is read from the repository's cached cardsResponse flow. invoke builds a fresh
 * instance per call, so nothing carries over between runs.
 */
package app.spay;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody;

import unnamed.CollectionUtils;
import unnamed.CommonUtils;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import unnamed.SuspendLambdaBase;
import unnamed.k33;

public final class LoadCardsCoroutine extends SuspendLambdaBase implements Function2 {
    /**
     * Supplies the cached response, the selection flag, the manager and the cards output flow.
     */
    public final PaymentCardsRepository repository;

    public LoadCardsCoroutine(PaymentCardsRepository repository, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new LoadCardsCoroutine(repository, completion);
    }

    @Override
    public final Object invoke(Object obj, Object create) {
        ListOfCardsResponseBody listOfCardsResponse = (ListOfCardsResponseBody) obj;
        Continuation completion = (Continuation) create;
        // Runs a fresh instance at once and returns its invokeSuspend result directly. That body
        // never suspends, so the value is the chosen tool or null.
        return new LoadCardsCoroutine(repository, completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        k33 coroutineSingletons = k33.COROUTINE_SUSPENDED;
        CommonUtils.throwIfFailed(obj);
        PaymentCardsRepository repository = this.repository;
        PaymentManager paymentManager = repository.paymentManager;
        ListOfCardsResponseBody.PaymentToolInfo.Tool paymentMethod = null;
        // With useFirstTool set, any existing selection is ignored. A null response, null tool
        // info or null list also leaves paymentMethod null.
        if (repository.useFirstTool) {
            ListOfCardsResponseBody initialData = (ListOfCardsResponseBody) repository.cardsResponse.flow.getValue();
            ListOfCardsResponseBody.PaymentToolInfo cardList;
            if (initialData != null && (cardList = initialData.getPaymentToolInfo()) != null) {
                List<ListOfCardsResponseBody.PaymentToolInfo.Tool> toolList = cardList.getToolList();
                if (toolList != null && !toolList.isEmpty()) {
                    // An empty tool list leaves no tool chosen here.
                    paymentMethod = toolList.get(0);
                }
            }
        } else {
            // Otherwise a tool already held in the manager's selection state is kept as it is.
            paymentMethod = ((CardSelectionState) ((PaymentManagerImpl) paymentManager).state.flow.getValue()).selectedTool;
            if (paymentMethod == null) {
                // Falls back to the priority card, then to the first card
                ListOfCardsResponseBody initialData2 = (ListOfCardsResponseBody) repository.cardsResponse.flow.getValue();
                ListOfCardsResponseBody.PaymentToolInfo cardList2;
                if (initialData2 != null && (cardList2 = initialData2.getPaymentToolInfo()) != null) {
                    Iterable toolList2 = cardList2.getToolList();
                    if (toolList2 != null) {
                        Iterator iterator = toolList2.iterator();
                        Object next;
                        while (true) {
                            if (!iterator.hasNext()) {
                                next = null; break;
                            }
                            next = iterator.next();
                            // Linear search stops at the first tool whose priority flag is true.
                            // For tools [A, B(priority), C(priority)] it picks B. Reaching the end
                            // sets next to null, which sends a list without a priority card to the
                            // first-tool fallback below.
                            if (((ListOfCardsResponseBody.PaymentToolInfo.Tool) next).getPriorityCard() == true) break;
                        }
                        paymentMethod = (ListOfCardsResponseBody.PaymentToolInfo.Tool) next;
                    }
                } else {
                    paymentMethod = null;
                }
                // The flow is read afresh for the last fallback. A null or empty list here still
                // leaves no tool.
                if (paymentMethod == null) {
                    ListOfCardsResponseBody initialData3 = (ListOfCardsResponseBody) repository.cardsResponse.flow.getValue();
                    ListOfCardsResponseBody.PaymentToolInfo cardList3;
                    if (initialData3 != null && (cardList3 = initialData3.getPaymentToolInfo()) != null) {
                        List<ListOfCardsResponseBody.PaymentToolInfo.Tool> toolList3 = cardList3.getToolList();
                        if (toolList3 != null && !toolList3.isEmpty()) {
                            paymentMethod = toolList3.get(0);
                        }
                    } else {
                        paymentMethod = null;
                    }
                }
            }
        }
        // Only a found tool is written. When none is found, the manager's state keeps its previous
        // selection.
        if (paymentMethod != null) {
            PaymentManagerImpl manager = (PaymentManagerImpl) paymentManager;
            MutableStateFlow state = manager.stateFlow;
            // The tool is applied to a copy of the flow's current CardSelectionState, then written
            // back through updateState on the same flow.
            state.updateState(null, CardSelectionState.copyWith((CardSelectionState) state.getValue(), null, paymentMethod, false, 5));
        }
        Iterable list = repository.methodsSource.getMethods();
        MutableStateFlow cards = repository.cards;
        // The capacity is only a sizing hint; the loop below adds exactly one item per entry.
        ArrayList destination = new ArrayList<>(CollectionUtils.sizeOrDefault(list, 10));
        for (PaymentMethodEntry entry : (Iterable<PaymentMethodEntry>) list) {
            // Maps each entry to an item carrying just its id and label, keeping source order.
            destination.add(new PaymentMethodItem(entry.id, entry.label));
        }
        // Publishes the mapped list whether or not a tool was chosen above.
        cards.setValue(CollectionsKt.C0(destination));
        return paymentMethod;
    }
}
