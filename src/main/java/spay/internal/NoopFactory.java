/*
 * Single shared FactoryType instance that declares no members of its own.
 */
package spay.internal;

public final class NoopFactory implements FactoryType {
    public static final NoopFactory INSTANCE = new NoopFactory();

}
