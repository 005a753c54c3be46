/*
 * Coroutine continuation for IndexedValueCollector.emit that keeps a result and a label across
 * suspension; on resume it stores the result, sets the label's sign bit and calls emit again with
 * itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlin.collections.IndexedValue;

public final class OwnerSuspendContinuation extends ContinuationImpl {

  public IndexedValue indexedValue;
  public Object result;
  public int label;
  public final IndexedValueCollector owner;

  public OwnerSuspendContinuation(IndexedValueCollector owner, Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.emit((IndexedValue)null, this);
  }
}
