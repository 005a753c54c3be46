// Part of the local stand-in for the Parse Android SDK (no network): told when a save ends.
package com.parse;

public interface SaveCallback {
    void done(ParseException e);
}
