package ru.fp.sdk.corext;

/**
 * Read-only view of a session, with two boolean flags and one SessionStatus.
 */
public interface SessionState {
   boolean currentState();

   SessionStatus isActive();

   boolean isReady();
}
