// Part of the local stand-in for the Parse Android SDK (no network): receives a transfer's progress in percent.
package com.parse;

public interface ProgressCallback {
    void reportProgress(Integer percentDone);
}
