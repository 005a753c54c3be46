/*
 * Pairs a broadcast receiver object with its intent filter object.
 */
package unnamed;

public final class ReceiverRegistration extends ObjectPair {
    public ReceiverRegistration(Object broadcastReceiver, Object intentFilter) {
        super(broadcastReceiver, intentFilter);
    }
}
