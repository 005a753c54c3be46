// Plain stand-in for Firebase A/B Testing's internal AbtException, called from the app's merged lambdas; does nothing.
package com.google.firebase.abt;

public class AbtException extends Exception {
    public AbtException(String message) { super(message); }
}
