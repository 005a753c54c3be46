/*
 * Declares how subclasses turn PKCS#8 and X.509 encoded bytes back into private and public keys,
 * and how they read a key's bytes. The static helper builds a NamedParameterSpec for an algorithm
 * name.
 */
package unnamed;

import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.NamedParameterSpec;

import org.jose4j.lang.JoseException;

public abstract class AbstractKeyHelper extends ViewModelDelegateFactory {
    public abstract PrivateKey createPrivateKey(String algorithm, byte[] pkcs8EncodedKeyBytes) throws JoseException;
    public abstract PublicKey createPublicKey(String algorithm, byte[] x509EncodedKeyBytes) throws JoseException;
    public abstract byte[] getKeyBytes(Key key);

    public static NamedParameterSpec createNamedParameterSpec(String algName) throws JoseException
    {
        NamedParameterSpec namedParameterSpec;
        try
        {
            DeviceIdRepository.ensureAvailable();
            namedParameterSpec = DeviceIdRepository.createSpec(algName);
        }
        catch (NoClassDefFoundError e)
        {
            // A NoClassDefFoundError from either call becomes a JoseException that names the
            // algorithm, so callers only need to handle JoseException.
            throw new JoseException(StringBuilders.of(algName, " NamedParameterSpec not available. ").append(Checks.describe(e)).toString());
        }
        return namedParameterSpec;
    }

    public AbstractKeyHelper()
    {
        super(0);
    }
}
