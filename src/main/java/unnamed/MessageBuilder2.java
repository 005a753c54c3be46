/*
 * One builder class serves three messages chosen by type: 0 builds PayloadMessage, 1 builds
 * ListMessage and any other value builds NestedMessage. number and value hold the fields. value is
 * a List for types 0 and 1 and a NestedValue otherwise. bitField records, per type, whether a
 * field is set or whether the list is a private mutable copy. The partial builders freeze the list
 * and clear that bit, and the merge methods copy the list before appending, so messages already
 * built do not see later merges. build adds an isInitialized check, and both mergeFrom overloads
 * and clone route through the merge methods.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class MessageBuilder2 extends MessageBuilderBase implements MessageBuilderContract {
    /**
     * Fixed per builder. It selects which message every method builds, parses or merges, and it
     * decides how bitField's bits are read.
     */
    public final int type;
    /**
     * Must already hold a List before a type 0 or type 1 merge. The constructor leaves it null,
     * while clone sets the empty list first.
     */
    public Object value;
    public int number;
    /**
     * Type 0: bit 1 means number is set, and bit 2 means value is a private mutable list. Type 1:
     * bit 1 means the list is private, and bit 2 means number is set. Other types: bit 1 means
     * number is set, and bit 2 means value is set.
     */
    public int bitField;

    public MessageBuilder2(int type) {
        this.type = type;
    }

    @Override
    public final ProtoMessage build() {
        switch (this.type) {
            case 0:
                PayloadMessage payloadMessage = buildPartialPayload();
                // build differs from the partial builders only in this check. An uninitialized
                // message throws UninitializedMessageException instead of being returned.
                if (payloadMessage.isInitialized()) {
                    return payloadMessage;
                }
                throw new UninitializedMessageException();

            case 1:
                ListMessage listMessage = buildPartialList();
                if (listMessage.isInitialized()) {
                    return listMessage;
                }
                throw new UninitializedMessageException();

            default:
                NestedMessage nestedMessage = buildPartialNested();
                if (nestedMessage.isInitialized()) {
                    return nestedMessage;
                }
                throw new UninitializedMessageException();
        }
    }

    @Override
    public final MessageBuilderBase mergeFrom(ProtoInput input, ExtensionLookup registry) throws InvalidProtocolBufferException {
        switch (this.type) {
            case 0: {
                PayloadMessage tempMessage = null;

                // On a parse error, whatever was read so far is taken from the exception and still
                // merged in the finally block before the error propagates, so the builder keeps
                // the partial input. The other two cases repeat this pattern.
                try {
                    try {
                        PayloadMessage.PARSER.getClass();
                        tempMessage = new PayloadMessage(input, registry);
                    } catch (InvalidProtocolBufferException error) {
                        tempMessage = (PayloadMessage) error.getUnfinishedMessage();
                        throw error;
                    }
                } finally {
                    if (tempMessage != null) {
                        mergePayload(tempMessage);
                    }
                }

                return this;
            }

            case 1: {
                ListMessage tempMessage = null;

                try {
                    try {
                        ListMessage.PARSER.getClass();
                        tempMessage = new ListMessage(input, registry);
                    } catch (InvalidProtocolBufferException error) {
                        tempMessage = (ListMessage) error.getUnfinishedMessage();
                        throw error;
                    }
                } finally {
                    if (tempMessage != null) {
                        mergeList(tempMessage);
                    }
                }

                return this;
            }

            default: {
                NestedMessage tempMessage = null;

                try {
                    try {
                        NestedMessage.PARSER.getClass();
                        tempMessage = new NestedMessage(input, registry);
                    } catch (InvalidProtocolBufferException error) {
                        tempMessage = (NestedMessage) error.getUnfinishedMessage();
                        throw error;
                    }
                } finally {
                    if (tempMessage != null) {
                        mergeNested(tempMessage);
                    }
                }

                return this;
            }
        }
    }

    /**
     * The message must match type. For example, a ListMessage passed to a type-0 builder throws
     * ClassCastException.
     */
    @Override
    public final MessageBuilderBase mergeFrom(GeneratedProtoMessage message) {
        switch (this.type) {
            case 0:
                mergePayload((PayloadMessage) message);
                return this;

            case 1:
                mergeList((ListMessage) message);
                return this;

            default:
                mergeNested((NestedMessage) message);
                return this;
        }
    }

    @Override
    public final Object clone() {
        switch (this.type) {
            case 0: {
                // The clone starts from its type's defaults: the empty list, number -1 for type 1,
                // and the default NestedValue otherwise. It then merges a partial build of this
                // builder. Building freezes this builder's list, so both builders share that list
                // read-only until one of them appends and copies it. A type-1 source that never
                // set number leaves the clone at -1.
                MessageBuilder2 builderClone = new MessageBuilder2(0);
                builderClone.value = Collections.EMPTY_LIST;
                PayloadMessage partialMessage = buildPartialPayload();
                builderClone.mergePayload(partialMessage);
                return builderClone;
            }

            case 1: {
                MessageBuilder2 builderClone = new MessageBuilder2(1);
                builderClone.value = Collections.EMPTY_LIST;
                builderClone.number = -1;
                ListMessage partialMessage = buildPartialList();
                builderClone.mergeList(partialMessage);
                return builderClone;
            }

            default: {
                MessageBuilder2 builderClone = new MessageBuilder2(2);
                NestedValue defaultInstance = NestedValue.DEFAULT_INSTANCE;
                builderClone.value = defaultInstance;
                NestedMessage partialMessage = buildPartialNested();
                builderClone.mergeNested(partialMessage);
                return builderClone;
            }
        }
    }

    public NestedMessage buildPartialNested() {
        NestedMessage partialMessage = new NestedMessage(this);
        int currentBitField = this.bitField;
        int partialBitField = 0;

        // Builder bits map straight to message bits here. number and value are copied even when
        // their bits are clear, so bitField0 alone tells the message what was set.
        if ((currentBitField & 1) == 1) {
            partialBitField = 0 | 1;
        }

        partialMessage.number = this.number;

        if ((currentBitField & 2) == 2) {
            partialBitField |= 2;
        }

        partialMessage.value = (NestedValue) this.value;
        partialMessage.bitField0 = partialBitField;
        return partialMessage;
    }

    public PayloadMessage buildPartialPayload() {
        PayloadMessage payloadMessage = new PayloadMessage(this);
        int currentBitField = this.bitField;
        int partialBitField = 0;
        if ((currentBitField & 1) == 1) {
            partialBitField = 0 | 1;
        }

        // number is copied into version whether or not bit 1 is set.
        payloadMessage.version = this.number;

        // An owned mutable list is wrapped read-only and ownership is dropped, so the next merge
        // copies the list instead of changing the one the message now holds.
        if ((currentBitField & 2) == 2) {
            this.value = Collections.unmodifiableList((List) this.value);
            this.bitField &= ~2;
        }

        payloadMessage.items = (List) this.value;
        payloadMessage.bitField0 = partialBitField;
        return payloadMessage;
    }

    public ListMessage buildPartialList() {
        ListMessage listMessage = new ListMessage(this);
        int currentBitField = this.bitField;
        int partialBitField = 0;

        if ((currentBitField & 1) == 1) {
            this.value = Collections.unmodifiableList((List) this.value);
            this.bitField &= ~1;
        }

        listMessage.items = (List) this.value;

        // Builder bit 2 (number set) becomes message bit 1, because the list has no presence bit
        // in the message.
        if ((currentBitField & 2) == 2) {
            partialBitField = 0 | 1;
        }

        listMessage.number = this.number;
        listMessage.bitField0 = partialBitField;
        return listMessage;
    }

    public void mergeNested(NestedMessage other) {
        // Merging the default instance does nothing, including to the unknown fields.
        if (other == NestedMessage.DEFAULT_INSTANCE) {
            return;
        }

        if ((other.bitField0 & 1) == 1) {
            int otherNumber = other.number;
            this.bitField |= 1;
            this.number = otherNumber;
        }

        if ((other.bitField0 & 2) == 2) {
            NestedValue otherValue = other.value;
            // Other's value is taken outright when ours is unset or the default. Otherwise the two
            // are merged field by field, with other's fields applied after ours.
            if ((this.bitField & 2) != 2 || (NestedValue) this.value == NestedValue.DEFAULT_INSTANCE) {
                this.value = otherValue;
            } else {
                NestedValueBuilder toBuilder = NestedValueBuilder.newBuilder();
                toBuilder.mergeFrom((NestedValue) this.value);
                toBuilder.mergeFrom(otherValue);
                this.value = toBuilder.buildPartial();
            }

            this.bitField |= 2;
        }

        // Unknown fields from each merged message are appended after ours.
        unknownFields = unknownFields.concat(other.unknownFields);
    }

    public void mergePayload(PayloadMessage other) {
        if (other == PayloadMessage.DEFAULT_INSTANCE) {
            return;
        }

        if ((other.bitField0 & 1) == 1) {
            int otherVersion = other.version;
            this.bitField |= 1;
            this.number = otherVersion;
        }

        if (!other.items.isEmpty()) {
            // Example: ours is empty and other is [a,b], so we adopt other's list as is and clear
            // bit 2. A later merge of [c] then copies into a new ArrayList [a,b,c] and sets bit 2.
            if (((List) this.value).isEmpty()) {
                this.value = other.items;
                this.bitField &= ~2;
            } else {
                if ((this.bitField & 2) != 2) {
                    this.value = new ArrayList<>((List) this.value);
                    this.bitField |= 2;
                }

                ((List) this.value).addAll(other.items);
            }
        }

        unknownFields = unknownFields.concat(other.unknownFields);
    }

    public void mergeList(ListMessage other) {
        if (other == ListMessage.DEFAULT_INSTANCE) {
            return;
        }

        // Follows the same list rules as mergePayload, but bit 1 marks ownership and bit 2 records
        // number.
        if (!other.items.isEmpty()) {
            if (((List) this.value).isEmpty()) {
                this.value = other.items;
                this.bitField &= ~1;
            } else {
                if ((this.bitField & 1) != 1) {
                    this.value = new ArrayList<>((List) this.value);
                    this.bitField |= 1;
                }

                ((List) this.value).addAll(other.items);
            }
        }

        if ((other.bitField0 & 1) == 1) {
            int otherNumber = other.number;
            this.bitField |= 2;
            this.number = otherNumber;
        }

        unknownFields = unknownFields.concat(other.unknownFields);
    }
}
