// Plain stand-in for Firebase encoders' EncodingException (firebase-encoders is not served), thrown by the app's copies of its encoders.
package com.google.firebase.encoders;

/** Thrown when a value cannot be encoded (no encoder for its type, or a bad value). */
public final class EncodingException extends RuntimeException {
    public EncodingException(String message) { super(message); }

    public EncodingException(String message, Exception cause) { super(message, cause); }
}
