/*
 * Stream write action: casts its message to a protobuf MessageLite, frames it with the registry
 * from the channel's codec, writes the frame to the sink's output and then flushes it.
 */
package unnamed;

import com.google.protobuf.MessageLite;

public final class MessageSender implements StreamWriteAction {
    public final ChannelConfig channel;
    public final Object message;

    public MessageSender(ChannelConfig channel, Object message) {
        this.channel = channel;
        this.message = message;
    }

    @Override // unnamed.StreamWriteAction
    public final void send(StreamSink sink) {
        OutputChannel output = sink.output;
        // Fails with ClassCastException if the codec is not a MessageCodec or the message is not a
        // MessageLite.
        MessageCodec codec = (MessageCodec) this.channel.settings.codec;
        MessageLite message = (MessageLite) this.message;
        output.write(new MessageFrame(message, codec.registry));
        sink.output.flush();
    }
}
