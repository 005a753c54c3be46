package unnamed;

import javax.crypto.Cipher;

import org.jose4j.jwe.CipherUtilAccess;
import org.jose4j.lang.ByteUtil;
import org.jose4j.lang.JoseException;

/** jose4j's cipher look-up (its package-private CipherUtil, with the default provider) and byte-to-bit lengths. */
public final class CryptoUtils {
    private CryptoUtils() {
    }

    public static Cipher getCipher(String transformation) throws JoseException {
        return CipherUtilAccess.getCipher(transformation, null);
    }

    public static int byteToBitLength(int byteLength) {
        return ByteUtil.bitLength(byteLength);
    }
}
