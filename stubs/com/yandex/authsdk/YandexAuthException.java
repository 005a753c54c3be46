// Stand-in for the Yandex ID sign-in SDK (no network): a failed or cancelled sign-in.
package com.yandex.authsdk;

public class YandexAuthException extends Exception {
    /** The errors the sign-in reported (here the one given). */
    public final String[] b;

    public YandexAuthException(String error) {
        super(error);
        this.b = new String[] {error};
    }
}
