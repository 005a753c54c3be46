/*
 * Holds a MessageReceiver as its source, exposed through the ProviderSource interface.
 */
package unnamed;

public final class DelegatingProvider implements ProviderSource {
    public final MessageReceiver source;

    public DelegatingProvider(MessageReceiver messageReceiver) {
        this.source = messageReceiver;
    }
}
