/*
 * Interface whose only member is Companion, which points at the shared LoggerProviderDefaults
 * instance.
 */
package spay.internal;

public interface LoggerProvider {
   LoggerProviderDefaults Companion = LoggerProviderDefaults.INSTANCE;
}
