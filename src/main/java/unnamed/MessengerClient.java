/*
 * Base for a client that talks over an Android Messenger. It keeps its incoming handler, the
 * current messenger, a pending list and a channel listener.
 */
package unnamed;

import android.os.Messenger;

import java.util.ArrayList;

public abstract class MessengerClient implements MessengerChannel {
    public final IncomingHandler handler;
    /**
     * Left unset by the constructor, so it stays null until code elsewhere assigns it.
     */
    public Messenger messenger;
    /**
     * Starts empty and is never null.
     */
    public final ArrayList pending;
    public ChannelListener listener;

    public MessengerClient(IncomingHandler handler) {
        this.handler = handler;
        this.pending = new ArrayList();
    }
}
