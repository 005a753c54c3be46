/*
 * Maps the current screen state and an incoming action to a StateUpdate that holds the next state
 * and a list of effects. It serves one of three login flows, picked by kind: 0 for ESIA, 1 for
 * Sber ID, and any other value for VK ID. Most branches keep the state object and queue a
 * SuspendEffect followed by a ContinuationEffect on scope. Transitions between content and
 * progress instead build the new state in a StateHolder3 and let CommonUtils attach watchers to
 * it. Every effect or watcher built here receives this reducer, which gives it access to the
 * stored fields.
 */
package ru.evtatia.sdk.auth.socialAccounts.esia.impl;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.auth.socialAccounts.esia.EsiaAction;
import ru.evtatia.sdk.auth.socialAccounts.esia.EsiaCancelAction;
import ru.evtatia.sdk.auth.socialAccounts.esia.EsiaContentState;
import ru.evtatia.sdk.auth.socialAccounts.esia.EsiaFailureAction;
import ru.evtatia.sdk.auth.socialAccounts.esia.EsiaProgressState;
import ru.evtatia.sdk.auth.socialAccounts.esia.EsiaResultAction;
import ru.evtatia.sdk.auth.socialAccounts.esia.EsiaStartAction;
import ru.evtatia.sdk.auth.socialAccounts.esia.EsiaState;
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberIdAction;
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberIdBackAction;
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberIdCancelAction;
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberIdContentState;
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberIdFailureAction;
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberIdProgressState;
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberIdResultAction;
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberIdStartAction;
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberIdState;
import ru.evtatia.sdk.auth.socialAccounts.sberId.impl.SberIdActionEffect;
import ru.evtatia.sdk.auth.socialAccounts.sberId.impl.SberIdReducerEffect;
import ru.evtatia.sdk.auth.socialAccounts.sberId.impl.SberIdStateWatcher;
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkIdAction;
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkIdAuthResultAction;
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkIdCancelAction;
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkIdErrorAction;
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkIdStartAction;
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkIdState;
import ru.evtatia.sdk.auth.socialAccounts.vkId.impl.VkIdActionEffect;
import ru.evtatia.sdk.auth.socialAccounts.vkId.impl.VkIdReducerEffect;

import unnamed.BillingQueryContinuation;
import unnamed.CommonUtils;
import unnamed.ContinuationEffect;
import unnamed.ResumableAction;
import unnamed.StateHolder3;
import unnamed.StateUpdate;
import unnamed.SuspendBlock;
import unnamed.SuspendEffect;
import unnamed.SuspendTaskLambda3;
import unnamed.WhenBranches;

// Reduces the ESIA, Sber ID or VK ID screen state for an action, chosen by kind
public final class SocialAccountReducer implements Function2 {
    /**
     * Picks the flow in invoke. Every value other than 0 and 1, negative ones included, selects VK
     * ID.
     */
    public final int kind;
    /**
     * Not read in invoke. The effect objects created below are each handed this reducer, so they
     * can reach this field.
     */
    public final BillingQueryContinuation dispatcher;
    /**
     * Appended after each suspend effect as a ContinuationEffect. It is also the only argument to
     * the helper that builds the effect list for actions without their own branch.
     */
    public final ResumableAction scope;
    /**
     * Like dispatcher, this is only stored here and is never read by invoke itself.
     */
    public final SuspendBlock repository;

    /**
     * The parameters arrive in a different order from the field declarations: repository first,
     * then dispatcher, then scope, then kind.
     */
    public SocialAccountReducer(SuspendBlock suspendBlock, BillingQueryContinuation billingQueryContinuation, ResumableAction resumableAction, int i) {
        this.kind = i;
        this.repository = suspendBlock;
        this.dispatcher = billingQueryContinuation;
        this.scope = resumableAction;
    }

    /**
     * obj is the current state and obj2 the action. Both are cast to the chosen flow's types, so a
     * state or action from another flow fails with ClassCastException. stateUpdate starts null and
     * is assigned in every branch except those that call WhenBranches.noBranchMatched.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        ResumableAction resumableAction = this.scope;
        StateUpdate stateUpdate = null;
        switch (i) {
            case 0: {
                EsiaState state = (EsiaState) obj;
                EsiaAction action = (EsiaAction) obj2;
                // The content state gives cancel, start and result their own branches. Any other
                // action keeps the state and takes the helper-built effects.
                if (state instanceof EsiaContentState) {
                    EsiaContentState contentState = (EsiaContentState) state;
                    // Cancel keeps the same content object and queues EsiaReducerEffect variant 0.
                    // The suspend effect goes into the list ahead of the continuation on scope.
                    if (action instanceof EsiaCancelAction) {
                        List list = new ArrayList<>();
                        EsiaReducerEffect effect = new EsiaReducerEffect(this, null, 0);
                        list.add(new SuspendEffect(effect));
                        list.add(new ContinuationEffect(resumableAction));
                        Unit unit = Unit.INSTANCE;
                        stateUpdate = new StateUpdate(contentState, list);
                    } else if (action instanceof EsiaStartAction) {
                        // Start is the only action that moves ESIA from content to progress. The
                        // holder begins at EsiaProgressState.INSTANCE, and the watcher (variant 0)
                        // is given the holder itself. The update is read from holder.state and
                        // holder.effects after addWatcher, so it reflects whatever that call put
                        // in the holder.
                        StateHolder3 stateHolder = new StateHolder3(EsiaProgressState.INSTANCE);
                        CommonUtils.addWatcher(stateHolder, new EsiaStateWatcher(this, stateHolder, null, 0));
                        Unit unit = Unit.INSTANCE;
                        stateUpdate = new StateUpdate(stateHolder.state, stateHolder.effects);
                    } else if (action instanceof EsiaResultAction) {
                        // A result that arrives while in content is passed to EsiaActionEffect
                        // variant 0 together with the action. The state is unchanged.
                        List list = new ArrayList<>();
                        EsiaActionEffect effect = new EsiaActionEffect(this, action, null, 0);
                        list.add(new SuspendEffect(effect));
                        list.add(new ContinuationEffect(resumableAction));
                        Unit unit = Unit.INSTANCE;
                        stateUpdate = new StateUpdate(contentState, list);
                    } else {
                        // Unmatched actions, for example EsiaFailureAction, keep the content
                        // state, and their effects come from a helper given only scope.
                        stateUpdate = new StateUpdate(contentState, com.appsflyer.internal.e.n(resumableAction));
                    }
                } else if (state instanceof EsiaProgressState) {
                    // In progress, cancel returns to content, failure and result stay in progress,
                    // and anything else falls to the helper branch, including a repeated
                    // EsiaStartAction.
                    EsiaProgressState progressState = (EsiaProgressState) state;
                    if (action instanceof EsiaCancelAction) {
                        // Example: EsiaProgressState with EsiaCancelAction yields
                        // EsiaContentState.INSTANCE. A secondary EsiaReducerEffect (variant 1) is
                        // registered first, then an EsiaStateWatcher (variant 1) bound to the
                        // holder.
                        StateHolder3 stateHolder = new StateHolder3(EsiaContentState.INSTANCE);
                        CommonUtils.addSecondaryWatcher(stateHolder, new EsiaReducerEffect(this, null, 1));
                        CommonUtils.addWatcher(stateHolder, new EsiaStateWatcher(this, stateHolder, null, 1));
                        Unit unit = Unit.INSTANCE;
                        stateUpdate = new StateUpdate(stateHolder.state, stateHolder.effects);
                    } else if (action instanceof EsiaFailureAction) {
                        List list = new ArrayList<>();
                        // Failure keeps the same progress object and queues EsiaReducerEffect
                        // variant 2, which no other ESIA branch uses.
                        EsiaReducerEffect effect = new EsiaReducerEffect(this, null, 2);
                        list.add(new SuspendEffect(effect));
                        list.add(new ContinuationEffect(resumableAction));
                        Unit unit = Unit.INSTANCE;
                        stateUpdate = new StateUpdate(progressState, list);
                    } else if (action instanceof EsiaResultAction) {
                        List list = new ArrayList<>();
                        // Uses variant 1 where the content branch uses 0, so the same action
                        // reaches a different constructor argument depending on the state it
                        // arrived in.
                        EsiaActionEffect effect = new EsiaActionEffect(this, action, null, 1);
                        list.add(new SuspendEffect(effect));
                        list.add(new ContinuationEffect(resumableAction));
                        Unit unit = Unit.INSTANCE;
                        stateUpdate = new StateUpdate(progressState, list);
                    } else {
                        stateUpdate = new StateUpdate(progressState, com.appsflyer.internal.e.n(resumableAction));
                    }
                } else {
                    // A state that is neither content nor progress goes to
                    // WhenBranches.noBranchMatched, and stateUpdate is still null at the return.
                    WhenBranches.noBranchMatched();
                }
                return stateUpdate;
            }
            case 1: {
                SberIdState state2 = (SberIdState) obj;
                SberIdAction action2 = (SberIdAction) obj2;
                // Sber ID follows the ESIA layout but adds a back action. In content, all five
                // actions have their own branches, and anything else goes to
                // WhenBranches.noBranchMatched rather than to the scope helper that ESIA uses.
                if (state2 instanceof SberIdContentState) {
                    SberIdContentState contentState = (SberIdContentState) state2;
                    if (action2 instanceof SberIdCancelAction) {
                        List list = new ArrayList<>();
                        SberIdReducerEffect effect = new SberIdReducerEffect(this, null, 0);
                        list.add(new SuspendEffect(effect));
                        list.add(new ContinuationEffect(resumableAction));
                        Unit unit = Unit.INSTANCE;
                        stateUpdate = new StateUpdate(contentState, list);
                    } else if (action2 instanceof SberIdBackAction) {
                        List list = new ArrayList<>();
                        SberIdReducerEffect effect = new SberIdReducerEffect(this, null, 1);
                        list.add(new SuspendEffect(effect));
                        list.add(new ContinuationEffect(resumableAction));
                        Unit unit = Unit.INSTANCE;
                        stateUpdate = new StateUpdate(contentState, list);
                    } else if (action2 instanceof SberIdStartAction) {
                        // Start moves Sber ID into progress. The holder begins at
                        // SberIdProgressState.INSTANCE, and SberIdStateWatcher variant 0 is bound
                        // to it.
                        StateHolder3 stateHolder = new StateHolder3(SberIdProgressState.INSTANCE);
                        CommonUtils.addWatcher(stateHolder, new SberIdStateWatcher(this, stateHolder, null, 0));
                        Unit unit = Unit.INSTANCE;
                        stateUpdate = new StateUpdate(stateHolder.state, stateHolder.effects);
                    } else if (action2 instanceof SberIdResultAction) {
                        List list = new ArrayList<>();
                        SberIdActionEffect effect = new SberIdActionEffect(this, action2, null, 0);
                        list.add(new SuspendEffect(effect));
                        list.add(new ContinuationEffect(resumableAction));
                        Unit unit = Unit.INSTANCE;
                        stateUpdate = new StateUpdate(contentState, list);
                    } else if (action2 instanceof SberIdFailureAction) {
                        // A failure in content keeps the content state and uses variant 2. A
                        // failure in progress uses variant 4 instead.
                        List list = new ArrayList<>();
                        SberIdReducerEffect effect = new SberIdReducerEffect(this, null, 2);
                        list.add(new SuspendEffect(effect));
                        list.add(new ContinuationEffect(resumableAction));
                        Unit unit = Unit.INSTANCE;
                        stateUpdate = new StateUpdate(contentState, list);
                    } else {
                        WhenBranches.noBranchMatched();
                    }
                } else if (state2 instanceof SberIdProgressState) {
                    SberIdProgressState progressState = (SberIdProgressState) state2;
                    // Cancel in progress returns to SberIdContentState.INSTANCE. It registers
                    // SberIdReducerEffect variant 3 as the secondary watcher, then
                    // SberIdStateWatcher variant 1 bound to the holder.
                    if (action2 instanceof SberIdCancelAction) {
                        StateHolder3 stateHolder = new StateHolder3(SberIdContentState.INSTANCE);
                        CommonUtils.addSecondaryWatcher(stateHolder, new SberIdReducerEffect(this, null, 3));
                        CommonUtils.addWatcher(stateHolder, new SberIdStateWatcher(this, stateHolder, null, 1));
                        Unit unit = Unit.INSTANCE;
                        stateUpdate = new StateUpdate(stateHolder.state, stateHolder.effects);
                    } else if (action2 instanceof SberIdFailureAction) {
                        List list = new ArrayList<>();
                        SberIdReducerEffect effect = new SberIdReducerEffect(this, null, 4);
                        list.add(new SuspendEffect(effect));
                        list.add(new ContinuationEffect(resumableAction));
                        Unit unit = Unit.INSTANCE;
                        stateUpdate = new StateUpdate(progressState, list);
                    } else if (action2 instanceof SberIdResultAction) {
                        List list = new ArrayList<>();
                        // Variant 1 here against variant 0 in content mirrors the ESIA result
                        // handling.
                        SberIdActionEffect effect = new SberIdActionEffect(this, action2, null, 1);
                        list.add(new SuspendEffect(effect));
                        list.add(new ContinuationEffect(resumableAction));
                        Unit unit = Unit.INSTANCE;
                        stateUpdate = new StateUpdate(progressState, list);
                    } else {
                        // Back, start or any other action in progress keeps the progress object
                        // and uses the helper-built effects.
                        stateUpdate = new StateUpdate(progressState, com.appsflyer.internal.e.n(resumableAction));
                    }
                } else {
                    WhenBranches.noBranchMatched();
                }
                return stateUpdate;
            }
            default: {
                VkIdState state4 = (VkIdState) obj;
                VkIdAction action3 = (VkIdAction) obj2;
                // VK ID checks no state type. The action alone picks the branch, and an auth
                // result is the only case routed through a holder. That holder starts from the
                // current state, adds VkIdActionEffect variant 0 with the action as the secondary
                // watcher, then a SuspendTaskLambda3 (variant 26) bound to the holder.
                if (action3 instanceof VkIdAuthResultAction) {
                    StateHolder3 stateHolder = new StateHolder3(state4);
                    CommonUtils.addSecondaryWatcher(stateHolder, new VkIdActionEffect(this, action3, null, 0));
                    CommonUtils.addWatcher(stateHolder, new SuspendTaskLambda3(this, stateHolder, null, 26));
                    Unit unit = Unit.INSTANCE;
                    stateUpdate = new StateUpdate(stateHolder.state, stateHolder.effects);
                } else if (action3 instanceof VkIdStartAction) {
                    // Start and cancel both keep the same state and differ only in the
                    // VkIdReducerEffect variant: 0 for start, 1 for cancel.
                    List list = new ArrayList<>();
                    VkIdReducerEffect effect = new VkIdReducerEffect(this, null, 0);
                    list.add(new SuspendEffect(effect));
                    list.add(new ContinuationEffect(resumableAction));
                    Unit unit = Unit.INSTANCE;
                    stateUpdate = new StateUpdate(state4, list);
                } else if (action3 instanceof VkIdErrorAction) {
                    List list = new ArrayList<>();
                    // An error passes the action to VkIdActionEffect variant 1, separate from the
                    // variant 0 that the auth-result branch uses.
                    VkIdActionEffect effect = new VkIdActionEffect(this, action3, null, 1);
                    list.add(new SuspendEffect(effect));
                    list.add(new ContinuationEffect(resumableAction));
                    Unit unit = Unit.INSTANCE;
                    stateUpdate = new StateUpdate(state4, list);
                } else if (action3 instanceof VkIdCancelAction) {
                    List list = new ArrayList<>();
                    VkIdReducerEffect effect = new VkIdReducerEffect(this, null, 1);
                    list.add(new SuspendEffect(effect));
                    list.add(new ContinuationEffect(resumableAction));
                    Unit unit = Unit.INSTANCE;
                    stateUpdate = new StateUpdate(state4, list);
                } else {
                    // Any other VK ID action reaches WhenBranches.noBranchMatched. Unlike the
                    // progress branches, this flow has no fallback helper branch.
                    WhenBranches.noBranchMatched();
                }
                return stateUpdate;
            }
        }
    }
}
