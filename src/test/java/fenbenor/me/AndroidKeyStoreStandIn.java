/*
 * Registers a JCA provider under the key store's name with two services, a KeyStore and an AES
 * KeyGenerator, both created over one map of keys that the provider instance owns. A key that the
 * generator makes is therefore seen through the key store of the same name. install has to run
 * before the code under test asks for either service, and each call replaces the provider with one
 * holding an empty map. Keys are JDK AES keys kept in memory, and lookups ignore passwords.
 */
package fenbenor.me;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * A test stand-in for the device's key store, which Robolectric lacks: a JCA provider named
 * "AndroidKeyStore" whose key store holds its keys in memory, and whose AES key generator takes a
 * KeyGenParameterSpec, makes the key with the JDK's own crypto and keeps it under the spec's alias.
 * Only what the start code asks of it (GuestCredentialStore); purposes and block modes are not
 * enforced.
 */
final class AndroidKeyStoreStandIn extends Provider {
    /**
     * The same name serves as the provider's name and as the key store's type.
     */
    static final String NAME = "AndroidKeyStore";

    /**
     * Shared by every Store and AesGenerator this provider creates; a ConcurrentHashMap rejects
     * null aliases and keys with NullPointerException.
     */
    private final Map<String, Key> keys = new ConcurrentHashMap<>();

    private AndroidKeyStoreStandIn() {
        super(NAME, "1.0", "test stand-in for the device's key store");
        // Overriding newInstance lets the service hand the shared map to the nested class's
        // constructor; JCA would otherwise create the class by name through a no-argument
        // constructor, which Store lacks.
        putService(new Service(this, "KeyStore", NAME, Store.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Store(keys);
            }
        });
        putService(new Service(this, "KeyGenerator", "AES", AesGenerator.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new AesGenerator(keys);
            }
        });
    }

    /** Registers a new, empty key store, as a device has one before the application starts. */
    static void install() {
        // removeProvider does nothing when no provider has the name, so the first install and
        // later ones work the same, and each one drops the keys of the one before.
        Security.removeProvider(NAME);
        Security.addProvider(new AndroidKeyStoreStandIn());
    }

    private static final class Store extends KeyStoreSpi {
        private final Map<String, Key> keys;

        Store(Map<String, Key> keys) {
            this.keys = keys;
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            // The password is ignored, and an unknown alias gives null.
            return keys.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            // Only keys are kept, so every certificate lookup and creation date is null.
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            keys.put(alias, key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("Operation not supported");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            throw new KeyStoreException("Operation not supported");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            keys.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            // The enumeration runs over the live key set of the concurrent map, so entries added
            // or removed meanwhile may or may not show.
            return Collections.enumeration(keys.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return keys.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return keys.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            // Every entry is a key entry, so this is the same test as engineContainsAlias.
            return keys.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("the key store is not written to a stream");
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
            // load(null) is the usual first call on a key store and does nothing here; the map
            // keeps whatever keys it already holds.
            if (stream != null) {
                throw new IllegalArgumentException("the key store is not read from a stream");
            }
        }
    }

    private static final class AesGenerator extends KeyGeneratorSpi {
        private final Map<String, Key> keys;
        private KeyGenParameterSpec spec;
        private SecureRandom random;

        AesGenerator(Map<String, Key> keys) {
            this.keys = keys;
        }

        @Override
        protected void engineInit(SecureRandom random) {
            throw new UnsupportedOperationException("a KeyGenParameterSpec is needed");
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            throw new UnsupportedOperationException("a KeyGenParameterSpec is needed");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidAlgorithmParameterException {
            // Only a KeyGenParameterSpec carries the alias that the key is kept under.
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("a KeyGenParameterSpec is needed");
            }
            this.spec = (KeyGenParameterSpec) params;
            // A null random source falls back to a new SecureRandom.
            this.random = random != null ? random : new SecureRandom();
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // Generating before the spec init fails here instead of storing a key under no alias.
            if (spec == null) {
                throw new IllegalStateException("not initialized");
            }
            try {
                // Naming SunJCE keeps the request on the JDK's own provider, so it does not come
                // back to any other registered AES generator, this one included.
                KeyGenerator generator = KeyGenerator.getInstance("AES", "SunJCE");
                // A device's AES keys are 128 bits unless the spec asks for another size.
                generator.init(spec.getKeySize() < 0 ? 128 : spec.getKeySize(), random);
                SecretKey key = generator.generateKey();
                // The key is kept under the spec's alias, replacing any earlier key there, before
                // it is returned, so the key store sees it at once.
                keys.put(spec.getKeystoreAlias(), key);
                return key;
            } catch (GeneralSecurityException | IllegalArgumentException e) {
                // engineGenerateKey declares no checked exceptions, so a failed lookup or an init
                // refusal, such as an unsupported key size, comes out as the unchecked
                // ProviderException.
                throw new ProviderException(e);
            }
        }
    }
}
