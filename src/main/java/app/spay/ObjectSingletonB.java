/*
 * Exposes a shared static instance of this memberless SingletonBase subclass.
 */
package app.spay;

import unnamed.SingletonBase;

public final class ObjectSingletonB extends SingletonBase {
    public static final ObjectSingletonB INSTANCE = new ObjectSingletonB();
}
