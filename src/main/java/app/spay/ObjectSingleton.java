/*
 * Exposes a shared static instance of this memberless SingletonBase subclass.
 */
package app.spay;

import unnamed.SingletonBase;

public final class ObjectSingleton extends SingletonBase {
    public static final ObjectSingleton INSTANCE = new ObjectSingleton();
}
