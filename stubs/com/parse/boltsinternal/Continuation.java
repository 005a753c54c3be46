// Part of the local stand-in for the Parse Android SDK (no network): the step run after a Task finishes.
package com.parse.boltsinternal;

public interface Continuation<TTaskResult, TContinuationResult> {
    TContinuationResult then(Task<TTaskResult> task) throws Exception;
}
