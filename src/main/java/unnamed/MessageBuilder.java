/*
 * Protobuf-style builder for ProtoMessage. newBuilder seeds defaults, and the mergeFrom overloads
 * fold in parsed bytes or another message. buildPartial copies the builder's fields into a new
 * message and remaps presence bits, and build adds an initialization check. Repeated fields are
 * shared with built or merged messages until the builder needs to append, at which point it takes
 * its own mutable copy, so a built message's lists are never changed by later merges.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class MessageBuilder extends AbstractMessageBuilder {
    /**
     * Bits 1, 2, 4, 8 and 16 mark the presence of first through count. Bits 64, 128, 2048 and 8192
     * mark secondary, number, option and config. Bits 32, 256, 512, 1024 and 4096 mean the builder
     * owns a private mutable values, names, tags, extras or ranges list.
     */
    public int bitField;
    public int count;
    public int first;
    public int second;
    public int third;
    public int number;
    public List ranges;
    public Config config;
    public List extras;
    public List names;
    public List tags;
    public Option option;
    public Descriptor secondary;
    public List values;
    public Descriptor primary;

    /**
     * Starts with first and second at 6, every message field at its default instance, and every
     * list empty with no ownership bit set, so the first append copies.
     */
    public static MessageBuilder newBuilder() {
        MessageBuilder builder = new MessageBuilder();
        // Initialize default values
        builder.first = 6;
        builder.second = 6;
        builder.primary = Descriptor.DEFAULT_INSTANCE;
        builder.values = Collections.emptyList();
        builder.secondary = Descriptor.DEFAULT_INSTANCE;
        builder.names = Collections.emptyList();
        builder.tags = Collections.emptyList();
        builder.extras = Collections.emptyList();
        builder.option = Option.DEFAULT_INSTANCE;
        builder.ranges = Collections.emptyList();
        builder.config = Config.DEFAULT_INSTANCE;
        return builder;
    }

    @Override
    public final MessageBuilderBase mergeFrom(CodedInput codedInput, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        ProtoMessage unfinishedMessage = null;
        ProtoMessage protoMessage;
        try {
            try {
                // If parsing throws InvalidProtocolBufferException, the partly parsed message
                // carried by the exception is merged before rethrowing, so fields read before the
                // error are kept. Other throwables are rethrown without merging anything.
                ProtoMessage.PARSER.getClass();
                protoMessage = new ProtoMessage(codedInput, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                unfinishedMessage = (ProtoMessage) e.b;
                throw e;
            }
        } catch (Throwable th) {
            if (unfinishedMessage != null) {
                mergeFrom(unfinishedMessage);
            }
            throw th;
        }
        mergeFrom(protoMessage);
        return this;
    }

    @Override
    public final MessageBuilderBase mergeFrom(AbstractMessage abstractMessage) {
        mergeFrom((ProtoMessage) abstractMessage);
        return this;
    }

    public final ProtoMessage buildPartial() {
        ProtoMessage protoMessage = new ProtoMessage(this);
        // The presence bits are read once here, before the list-ownership bits are cleared below;
        // those list bits are never copied into the message.
        int resultBitField = this.bitField;
        // Begins at 1 and drops to 0 when first is absent; each later set bit is ORed in.
        int to_bitField = 1;

        if ((resultBitField & 1) != 1) {
            to_bitField = 0;
        }

        protoMessage.first = this.first;

        if ((resultBitField & 2) == 2) {
            to_bitField |= 2;
        }
        protoMessage.second = this.second;

        if ((resultBitField & 4) == 4) {
            to_bitField |= 4;
        }
        protoMessage.third = this.third;

        if ((resultBitField & 8) == 8) {
            to_bitField |= 8;
        }

        protoMessage.primary = this.primary;

        if ((resultBitField & 16) == 16) {
            to_bitField |= 16;
        }
        protoMessage.count = this.count;

        // Wraps the owned list as unmodifiable and clears the ownership bit, so the built message
        // and the builder share a read-only list and the next append in mergeFrom copies it
        // instead of changing the message.
        if ((this.bitField & 32) == 32) {
            this.values = Collections.unmodifiableList(this.values);
            this.bitField &= ~32;
        }

        protoMessage.values = this.values;

        // From here on, builder bits map to lower message bits because lists have no presence bit
        // in the message. For example, builder bits 1|64|2048 (2113) become message bits 1|32|128
        // (161).
        if ((resultBitField & 64) == 64) {
            to_bitField |= 32;
        }

        protoMessage.secondary = this.secondary;

        if ((resultBitField & 128) == 128) {
            to_bitField |= 64;
        }
        protoMessage.number = this.number;

        if ((this.bitField & 256) == 256) {
            this.names = Collections.unmodifiableList(this.names);
            this.bitField &= ~256;
        }

        protoMessage.names = this.names;

        if ((this.bitField & 512) == 512) {
            this.tags = Collections.unmodifiableList(this.tags);
            this.bitField &= ~512;
        }
        protoMessage.tags = this.tags;

        if ((this.bitField & 1024) == 1024) {
            this.extras = Collections.unmodifiableList(this.extras);
            this.bitField &= ~1024;
        }

        protoMessage.extras = this.extras;

        if ((resultBitField & 2048) == 2048) {
            to_bitField |= 128;
        }
        protoMessage.option = this.option;

        if ((this.bitField & 4096) == 4096) {
            this.ranges = Collections.unmodifiableList(this.ranges);
            this.bitField &= ~4096;
        }
        protoMessage.ranges = this.ranges;

        // Builder bit 8192 (config) becomes message bit 256.
        if ((resultBitField & 8192) == 8192) {
            to_bitField |= 256;
        }


        protoMessage.config = this.config;
        protoMessage.bitField = to_bitField;
        return protoMessage;
    }

    @Override
    public final Object clone() {
        // Copies by building a partial message from this builder and merging it into a fresh
        // builder, so the clone shares only the now read-only lists.
        MessageBuilder builder = newBuilder();
        builder.mergeFrom(buildPartial());
        return builder;
    }

    @Override
    public final Message build() {
        ProtoMessage result = buildPartial();
        // Unlike buildPartial, this rejects a message whose required parts are not initialized.
        if (!result.isInitialized()) {
            throw new UninitializedMessageException();
        }
        return result;
    }

    public final void mergeFrom(ProtoMessage other) {
        // Merging the default instance is a no-op, so extensions and unknown fields are skipped
        // too.
        if (other == ProtoMessage.DEFAULT_INSTANCE) {
            return;
        }
        // Merge field 'first'
        if ((other.bitField & 1) == 1) {
            int otherFirst = other.first;
            this.bitField |= 1;
            this.first = otherFirst;
        }

        // Merge field 'second'
        if ((other.bitField & 2) == 2) {
            int otherSecond = other.second;
            this.bitField |= 2;
            this.second = otherSecond;
        }

        // Merge field 'third'
        if ((other.bitField & 4) == 4) {
            int otherThird = other.third;
            this.bitField |= 4;
            this.third = otherThird;
        }

        // Merge field 'primary'
        if ((other.bitField & 8) == 8) {
            Descriptor otherPrimary = other.primary;
            // A message field is merged field by field only when this builder already holds a
            // non-default value; otherwise the incoming value replaces it outright.
            if ((this.bitField & 8) == 8 && this.primary != Descriptor.DEFAULT_INSTANCE) {
                DescriptorBuilder primaryBuilder = Descriptor.toBuilder(this.primary);
                primaryBuilder.mergeFrom(otherPrimary);
                this.primary = primaryBuilder.buildPartial();
            } else {
                this.primary = otherPrimary;
            }
            this.bitField |= 8;
        }

        if ((other.bitField & 16) == 16) {
            int otherCount = other.count;
            this.bitField |= 16;
            this.count = otherCount;
        }

        // An empty builder list simply shares other's list, with ownership cleared. Otherwise the
        // list is copied once into an owned ArrayList and then appended to. For example, names [a]
        // not owned plus other [b] gives a new owned list [a, b].
        if (!other.values.isEmpty()) {
            if (this.values.isEmpty()) {
                this.values = other.values;
                this.bitField &= ~32;
            } else {
                if ((this.bitField & 32) != 32) {
                    this.values = new ArrayList(this.values);
                    this.bitField |= 32;
                }
                this.values.addAll(other.values);
            }
        }

        // The message's bit 32 marks secondary, which is builder bit 64.
        if ((other.bitField & 32) == 32) {
            Descriptor otherSecondary = other.secondary;
            if ((this.bitField & 64) == 64 && this.secondary != Descriptor.DEFAULT_INSTANCE) {
                DescriptorBuilder secondaryBuilder = Descriptor.toBuilder(this.secondary);
                secondaryBuilder.mergeFrom(otherSecondary);
                this.secondary = secondaryBuilder.buildPartial();
            } else {
                this.secondary = otherSecondary;
            }
            this.bitField |= 64;
        }

        // Message bit 64 (number) maps to builder bit 128.
        if ((other.bitField & 64) == 64) {
            int otherNumber = other.number;
            this.bitField |= 128;
            this.number = otherNumber;
        }

        if (!other.names.isEmpty()) {
            if (this.names.isEmpty()) {
                this.names = other.names;
                this.bitField &= ~256;
            } else {
                if ((this.bitField & 256) != 256) {
                    this.names = new ArrayList(this.names);
                    this.bitField |= 256;
                }
                this.names.addAll(other.names);
            }
        }

        if (!other.tags.isEmpty()) {
            if (this.tags.isEmpty()) {
                this.tags = other.tags;
                this.bitField &= ~512;
            } else {
                if ((this.bitField & 512) != 512) {
                    this.tags = new ArrayList(this.tags);
                    this.bitField |= 512;
                }
                this.tags.addAll(other.tags);
            }
        }

        if (!other.extras.isEmpty()) {
            if (this.extras.isEmpty()) {
                this.extras = other.extras;
                this.bitField &= ~1024;
            } else {
                if ((this.bitField & 1024) != 1024) {
                    this.extras = new ArrayList(this.extras);
                    this.bitField |= 1024;
                }
                this.extras.addAll(other.extras);
            }
        }

        // Message bit 128 (option) maps to builder bit 2048.
        if ((other.bitField & 128) == 128) {
            Option otherOption = other.option;
            if ((this.bitField & 2048) == 2048 && this.option != Option.DEFAULT_INSTANCE) {
                OptionBuilder optionBuilder = Option.toBuilder(this.option);
                optionBuilder.mergeFrom(otherOption);
                this.option = optionBuilder.buildPartial();
            } else {
                this.option = otherOption;
            }
            this.bitField |= 2048;
        }

        if (!other.ranges.isEmpty()) {
            if (this.ranges.isEmpty()) {
                this.ranges = other.ranges;
                this.bitField &= ~4096;
            } else {
                if ((this.bitField & 4096) != 4096) {
                    this.ranges = new ArrayList(this.ranges);
                    this.bitField |= 4096;
                }
                this.ranges.addAll(other.ranges);
            }
        }

        if ((other.bitField & 256) == 256) {
            Config otherConfig = other.config;
            Config currentConfig;
            // The config merge goes through a fresh ConfigBuilder with empty entries: the current
            // value is merged first and the incoming value second, so the incoming fields win.
            if ((this.bitField & 8192) == 8192 && (currentConfig = this.config) != Config.DEFAULT_INSTANCE) {
                ConfigBuilder configBuilder = new ConfigBuilder(0);
                configBuilder.entries = Collections.EMPTY_LIST;
                configBuilder.mergeFrom(currentConfig);
                configBuilder.mergeFrom(otherConfig);
                this.config = configBuilder.buildPartial();
            } else {
                this.config = otherConfig;
            }
            this.bitField |= 8192;
        }

        // Extensions and unknown fields are merged last, after all known fields.
        mergeExtensions(other);
        this.unknownFields = this.unknownFields.merge(other.unknown);
    }

}
