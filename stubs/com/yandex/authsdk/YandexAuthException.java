// Stand-in for the Yandex ID sign-in SDK (no network): a failed or cancelled sign-in.
package com.yandex.authsdk;

public class YandexAuthException extends Exception {
    public YandexAuthException(String error) {
        super(error);
    }
}
