/*
 * Reduces a two-factor entry point state and an action into a StateUpdate that carries the next
 * state and the effects to run. In Init, a load request keeps the state and schedules the context
 * load, a success schedules a suspend effect, and a failure moves to InitialError with the same
 * process id. In InitialError a restart request returns to Init. Each effect object is given this
 * reducer, which gives it the four fields set at construction.
 */
package ru.evtatia.sdk.two_fa.entryPoint.impl;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint;

import unnamed.BillingQueryContinuation;
import unnamed.CommonUtils;
import unnamed.ContinuationEffect;
import unnamed.ResumableAction;
import unnamed.Failures;
import unnamed.StateUpdate;
import unnamed.StateUpdateBuilder;
import unnamed.SuspendBlock;
import unnamed.SuspendEffect;

/**
 * Holds only final constructor fields, so one instance can reduce any sequence of state and action
 * pairs.
 */
public final class EntryPointReducer implements Function2 {

    public final SuspendBlock dependencies;
    public final BillingQueryContinuation contextLoader;
    public final ResumableAction effects;
    public final EntryPointInteractor loader;

    public EntryPointReducer(
            SuspendBlock dependencies, BillingQueryContinuation contextLoader,
            ResumableAction effects, EntryPointInteractor loader
    ) {
        this.dependencies = dependencies;
        this.contextLoader = contextLoader;
        this.effects = effects;
        this.loader = loader;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        EntryPoint.State state = (EntryPoint.State) o;
        EntryPoint.Action action = (EntryPoint.Action) o1;
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(action, "action");

        // The shared effects action is appended in both load branches of Init, so it is scheduled
        // along with the branch's own effect.
        boolean isInit = state instanceof EntryPoint.State.Init;
        ResumableAction commonEffect = effects;
        if (isInit) {
            EntryPoint.State.Init prev = (EntryPoint.State.Init) state;
            if (action instanceof EntryPoint.Action.LoadingContext) {
                List list = new ArrayList<>();
                LoadContextEffect effect = new LoadContextEffect(this, prev, null);
                list.add(new ContinuationEffect(effect));
                list.add(new ContinuationEffect(commonEffect));
                Unit unit = Unit.INSTANCE;
                // The state is returned unchanged; the effect list, LoadContextEffect followed by
                // the shared effect, carries the work.
                return new StateUpdate(prev, list);
            }
            if (action instanceof EntryPoint.Action.LoadingContextSuccess) {
                List list = new ArrayList<>();
                LoadContextSuccessEffect effect = new LoadContextSuccessEffect(this, action, null);
                // Unlike the other branches, the success effect is wrapped as a SuspendEffect
                // rather than a ContinuationEffect.
                list.add(new SuspendEffect(effect));
                list.add(new ContinuationEffect(commonEffect));
                Unit unit = Unit.INSTANCE;
                return new StateUpdate(prev, list);
            }
            if (action instanceof EntryPoint.Action.LoadingContextFailed) {
                // The process id is carried over so the restart branch can build Init again for
                // the same process.
                EntryPoint.State.InitialError newState =
                        new EntryPoint.State.InitialError(
                                prev.getProcessId(),
                                ((EntryPoint.Action.LoadingContextFailed) action).getFailure());
                StateUpdateBuilder dsl = new StateUpdateBuilder(newState);
                CommonUtils.addWatcher(dsl, new LoadFailureWatcher(this, dsl, null));
                Unit unit = Unit.INSTANCE;
                // The watcher is added to the builder before its state and effects are read into
                // the update.
                return new StateUpdate(dsl.state, dsl.effects);
            }
            return new StateUpdate(prev, com.appsflyer.internal.e.n(commonEffect));
        }
        if (state instanceof EntryPoint.State.InitialError) {
            EntryPoint.State.InitialError prev2 = (EntryPoint.State.InitialError) state;
            if (action instanceof EntryPoint.Action.RestartLoadingContext) {
                // Restart rebuilds Init from the error's process id and adds two watchers, one
                // bound to the new builder and one to the previous error state.
                EntryPoint.State.Init subject = new EntryPoint.State.Init(prev2.getProcessId());
                StateUpdateBuilder dsl2 = new StateUpdateBuilder(subject);
                CommonUtils.addWatcher(dsl2, new RestartWatcher(this, dsl2, null));
                CommonUtils.addWatcher(dsl2, new RestartErrorWatcher(this, prev2, null));
                Unit unit = Unit.INSTANCE;
                return new StateUpdate(dsl2.state, dsl2.effects);
            }
            // Any other action in InitialError keeps the error state as it is.
            return new StateUpdate(prev2, com.appsflyer.internal.e.n(commonEffect));
        }
        Failures.noWhenBranchMatched();
        return null;
    }

}
