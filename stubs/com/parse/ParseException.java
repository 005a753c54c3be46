// Part of the local stand-in for the Parse Android SDK (no network): the error of a failed Parse call, with its code.
package com.parse;

public class ParseException extends Exception {
    /**
     * This stub defines only these codes, while the SDK's class declares many more.
     */
    public static final int OTHER_CAUSE = -1;
    public static final int CONNECTION_FAILED = 100;
    public static final int OBJECT_NOT_FOUND = 101;
    public static final int INVALID_QUERY = 102;
    public static final int MISSING_REQUIRED_FIELD_ERROR = 135;
    public static final int SCRIPT_ERROR = 141;
    public static final int CACHE_MISS = 120;
    public static final int USERNAME_MISSING = 200;
    public static final int PASSWORD_MISSING = 201;
    public static final int USERNAME_TAKEN = 202;
    public static final int EMAIL_TAKEN = 203;
    public static final int INVALID_SESSION_TOKEN = 209;

    private final int code;

    public ParseException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ParseException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public ParseException(Throwable cause) {
        super(cause);
        this.code = OTHER_CAUSE;
    }

    public int getCode() {
        return code;
    }
}
