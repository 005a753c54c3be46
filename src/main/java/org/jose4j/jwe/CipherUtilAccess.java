package org.jose4j.jwe;

import javax.crypto.Cipher;

import org.jose4j.lang.JoseException;

/** Reaches jose4j's package-private cipher look-up for the app's AES-GCM check. */
public final class CipherUtilAccess {
    private CipherUtilAccess() {
    }

    public static Cipher getCipher(String transformation, String provider) throws JoseException {
        return CipherUtil.getCipher(transformation, provider);
    }
}
