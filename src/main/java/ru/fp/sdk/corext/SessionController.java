/*
 * A session lifecycle in which prepare does nothing and start hands a SpaySuspendLambda to the
 * TaskRunner. The session state begins as an empty map in stateFlow. stateLazy holds a value built
 * from an IndexedAction, created when it is first read.
 */
package ru.fp.sdk.corext;

import kotlin.Unit;

import app.spay.SpaySuspendLambda;

import kotlin.coroutines.Continuation;
import unnamed.EmptyMap;
import kotlin.Lazy;
import unnamed.LazyFactory;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SessionController implements SessionLifecycle {
   public final TaskRunner repository;
   public final KeyHolder settings;
   public final MutableStateFlow stateFlow;
   public final Lazy stateLazy;

   public SessionController(TaskRunner repository, KeyHolder settings) {
      super();
      this.repository = repository;
      this.settings = settings;
      EmptyMap empty = EmptyMap.INSTANCE;
      // The flow starts with EmptyMap, so any collector receives an empty map before anything else
      // is published.
      this.stateFlow = StateFlowKt.MutableStateFlow(empty);
      this.stateLazy = LazyFactory.lazy(new IndexedAction(this, 0));
   }

   @Override
   public final Object prepare(Continuation continuation) {
      // prepare completes at once with Unit and never suspends.
      return Unit.INSTANCE;
   }

   @Override
   public final Object start(Continuation continuation) {
      // start returns Unit right after launch and does not wait for the launched task to finish.
      SpaySuspendLambda task = new SpaySuspendLambda(this, null, 14);
      this.repository.launch(task);
      return Unit.INSTANCE;
   }
}
