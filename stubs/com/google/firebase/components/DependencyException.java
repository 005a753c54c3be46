// Plain stand-in for Firebase components's internal DependencyException, called from the app's merged lambdas; does nothing.
package com.google.firebase.components;

public class DependencyException extends RuntimeException {
    public DependencyException(String message) { super(message); }
}
