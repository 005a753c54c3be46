/*
 * Exposes a shared static instance of this memberless SingletonBase subclass.
 */
package app.spay;

import unnamed.SingletonBase;

public final class DefaultSingleton extends SingletonBase {
    public static final DefaultSingleton INSTANCE = new DefaultSingleton();
}
