/*
 * Single shared ConfigState instance that has no fields of its own.
 */
package spay.internal;

public final class EmptyConfig extends ConfigState {
    public static final EmptyConfig INSTANCE = new EmptyConfig();

}
