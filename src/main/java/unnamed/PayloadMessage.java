/*
 * Holds a protocol-buffer message with an optional integer field 1 (version), a repeated field 2
 * of PayloadItem messages, and any unrecognised fields kept as raw bytes so they are written back
 * unchanged. The stream constructor parses input, getSerializedSize and writeTo serialise it, and
 * isInitialized requires version plus initialised items. Size and initialised state are cached in
 * fields that hold -1 until first computed.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public final class PayloadMessage extends LiteMessage {
    public static final MessageParser PARSER = new MessageParser(5);
    public static final PayloadMessage DEFAULT_INSTANCE;
    /**
     * Bit 1 records whether version was set; the static default leaves it clear, so the default
     * instance counts as having no version.
     */
    public int bitField0;
    /**
     * Cache for isInitialized: -1 not yet checked, 0 false, 1 true.
     */
    public byte memoizedIsInitialized;
    /**
     * Cache for getSerializedSize. It is never reset, so fields must be set before the first call
     * to getSerializedSize or writeTo.
     */
    public int memoizedSerializedSize;
    public List items;
    public int version;
    public final Bytes unknownFields;

    public PayloadMessage(PayloadMessageBuilder builder) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.unknownFields;
    }

    public PayloadMessage(CodedInput input, ExtensionLookup extensionRegistry) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.version = 0;
        this.items = Collections.EMPTY_LIST;
        ByteOutput output = new ByteOutput();
        CodedOutput output2 = CodedOutput.newInstance(output, 1);
        int mutable_bitField0_ = 0;

        try {
            boolean done = false;
            while (!done) {
                try {
                    // Tag 0 marks the end of input. Tag 8 is field 1 as a varint (1 << 3 | 0) and
                    // tag 18 is field 2 length-delimited (2 << 3 | 2).
                    int tag = input.readTag();
                    if (tag != 0) {
                        if (tag == 8) {
                            this.bitField0 |= 1;
                            this.version = input.readInt();
                            continue;
                        } else if (tag != 18) {
                            // Unknown fields are copied into output2; when skipField returns
                            // false, parsing stops.
                            if (input.skipField(tag, output2)) {
                                continue;
                            }
                        } else {
                            // Replaces the shared empty list with a mutable one on the first item
                            // only.
                            if ((mutable_bitField0_ & 2) != 2) {
                                this.items = new ArrayList();
                                mutable_bitField0_ |= 2;
                            }

                            this.items.add(input.readMessage(PayloadItem.PARSER, extensionRegistry));
                            continue;
                        }
                    }

                    done = true;
                } catch (InvalidProtocolBufferException e) {
                    // The partly built message is attached to the exception before rethrowing;
                    // plain I/O errors are wrapped the same way.
                    e.b = this;
                    throw rethrowUnchecked(e);
                } catch (IOException e) {
                    InvalidProtocolBufferException ex = new InvalidProtocolBufferException(e.getMessage());
                    ex.b = this;
                    throw rethrowUnchecked(ex);
                }
            }
        } finally {
            // Runs after both success and failure. The list is frozen only if it was allocated,
            // otherwise it stays the shared empty list, and unknown bytes read so far are kept
            // even if flushing fails.
            if ((mutable_bitField0_ & 2) == 2) {
                this.items = Collections.unmodifiableList(this.items);
            }

            try {
                output2.flush();
            } catch (IOException ignored) {
            } finally {
                this.unknownFields = output.toBytes();
            }
        }
    }

    public PayloadMessage() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = Bytes.EMPTY;
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            int size2 = 0;
            // An absent version adds nothing; each item adds its tag, length prefix and body, and
            // the raw unknown bytes are counted last.
            if ((this.bitField0 & 1) == 1) {
                size2 = CodedOutput.computeIntSize(1, this.version);
            }

            for (int i = 0; i < this.items.size(); ++i) {
                size2 += CodedOutput.computeMessageSize(2, (BaseMessage) this.items.get(i));
            }

            size2 += this.unknownFields.size();
            this.memoizedSerializedSize = size2;
            return size2;
        }
    }

    @Override
    public final MessageBuilder newBuilderForType() {
        // New builders start with the shared empty list; toBuilder then merges this message's
        // values into one.
        PayloadMessageBuilder builder = new PayloadMessageBuilder(0);
        builder.items = Collections.EMPTY_LIST;
        return builder;
    }

    @Override
    public final MessageBuilder toBuilder() {
        PayloadMessageBuilder builder = new PayloadMessageBuilder(0);
        builder.items = Collections.EMPTY_LIST;
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final void writeTo(CodedOutput output) {
        // Called only to fill the size cache before writing; the return value is unused.
        this.getSerializedSize();


        if ((this.bitField0 & 1) == 1) {
            output.writeInt(1, this.version);
        }

        for (int i = 0; i < this.items.size(); ++i) {
            output.writeMessage(2, (BaseMessage) this.items.get(i));
        }

        // Unknown fields are written last, after the known ones.
        output.writeBytes(this.unknownFields);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else if ((this.bitField0 & 1) != 1) {
            this.memoizedIsInitialized = 0;
            return false;
        } else {
            for (int i = 0; i < this.items.size(); ++i) {
                if (!((PayloadItem) this.items.get(i)).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }

            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    // Throws a checked exception without declaring it on the caller.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        DEFAULT_INSTANCE = new PayloadMessage();
        DEFAULT_INSTANCE.version = 0;
        DEFAULT_INSTANCE.items = Collections.EMPTY_LIST;
    }
}
