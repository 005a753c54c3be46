/*
 * Read-only view of a session: its current SessionStatus and two flags, active and ready.
 */
package ru.fp.sdk.corext;

public interface SessionState {
   SessionStatus currentState();

   boolean isActive();

   boolean isReady();
}
