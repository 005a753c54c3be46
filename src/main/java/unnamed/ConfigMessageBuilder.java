/*
 * Collects the fields of a ConfigMessage and turns them into immutable snapshots, in the manner of
 * a protobuf-lite builder. One bitField tracks presence, but its bits differ from the message's:
 * the builder has extra bits (32, 256, 512, 1024, 4096) that mark a list as a private mutable copy
 * it may append to. mergeFrom(ConfigMessage) overlays another message field by field. buildPartial
 * maps the bits and freezes the lists, and build adds the initialization check on top. Stream
 * parsing first builds a whole message from the input and then merges it, so every path that fills
 * the builder goes through mergeFrom(ConfigMessage).
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class ConfigMessageBuilder extends AbstractMessageBuilder {
    /**
     * Builder presence bits are 1 pageSize, 2 pageMargin, 4 lineSpacing, 8 options, 16 indexSize,
     * 64 extraOptions, 128 flags, 2048 layout and 8192 extras. Bits 32, 256, 512, 1024 and 4096
     * mean that entries, tags, pages, rules and anchors hold lists this builder owns and may
     * append to.
     */
    public int bitField;
    public int pageSize;
    public int pageMargin;
    public int lineSpacing;
    public Options options;
    public int indexSize;
    public List entries;
    public Options extraOptions;
    public int flags;
    public List tags;
    public List pages;
    public List rules;
    public Layout2 layout;
    public List anchors;
    public Extras extras;

    /**
     * Returns a fresh builder with pageSize and pageMargin at 6, default sub-messages and a shared
     * empty list in every list field. No presence bit is set, so these values are copied into a
     * built message without being marked as present there.
     */
    public static ConfigMessageBuilder defaultInstance() {
        ConfigMessageBuilder b = new ConfigMessageBuilder();
        b.pageSize = 6;
        b.pageMargin = 6;
        Options options = Options.defaultInstance;
        b.options = options;
        // One immutable empty list is shared by all five list fields. Their ownership bits stay
        // clear, so mergeFrom copies before appending instead of writing into it.
        List emptyList = Collections.EMPTY_LIST;
        b.entries = emptyList;
        b.extraOptions = options;
        b.tags = emptyList;
        b.pages = emptyList;
        b.rules = emptyList;
        b.layout = Layout2.defaultInstance;
        b.anchors = emptyList;
        b.extras = Extras.defaultInstance;
        return b;
    }

    @Override
    public final MessageLite2 build() {
        // buildPartial freezes this builder's owned lists as a side effect, even when the check
        // below then fails.
        ConfigMessage result = buildPartial();
        if (result.isInitialized()) return result;
        // Reached when isInitialized() reports false; the builder keeps its state and lists stay
        // frozen.
        throw new UninitializedMessageException();
    }

    @Override
    public final MessageBuilderLite mergeFrom(CodedInputStream2 input, ProtoExtensionRegistry extensionRegistryLite)
            throws InvalidProtocolBufferException {
        ConfigMessage parsed = null;
        try {
            try {
                // Dereferencing the parser throws NullPointerException if it is null, before any
                // input is read.
                ConfigMessage.parser.getClass();
                // The message is parsed completely before the builder is touched; the builder only
                // changes through the merge that follows.
                ConfigMessage parsed2 = new ConfigMessage(input, extensionRegistryLite);
                mergeFrom(parsed2);
                return this;
            } catch (InvalidProtocolBufferException e) {
                // keep the partially parsed message so it can still be merged
                parsed = (ConfigMessage) e.b;
                throw e;
            }
        } catch (Throwable th) {
            // Only an InvalidProtocolBufferException sets parsed, so any other failure propagates
            // and leaves the builder unchanged. After a parse error, the fields read before the
            // error are merged in and the exception is still rethrown.
            if (parsed != null) {
                mergeFrom(parsed);
                throw th;
            }
            throw th;
        }
    }

    @Override
    public final MessageBuilderLite internalMergeFrom(MessageLiteOrBuilder2 message) {
        // A message of any other type fails here with ClassCastException.
        mergeFrom((ConfigMessage) message);
        return this;
    }

    @Override
    public final Object clone() {
        // Copies through a snapshot. buildPartial freezes this builder's lists, so the clone
        // starts out sharing them, and either side copies a list before its next append.
        ConfigMessageBuilder builder = defaultInstance();
        builder.mergeFrom(buildPartial());
        return builder;
    }

    /**
     * Builds a message from the current fields and maps builder bits to message bits. For example,
     * builder bits 1|64|2048 = 2113 become message bits 1|32|128 = 161. Scalar and sub-message
     * values are copied whether or not their bit is set.
     */
    public final ConfigMessage buildPartial() {
        ConfigMessage result = new ConfigMessage(this);
        int from_bitField = this.bitField;
        int to_bitField = 0;
        if ((from_bitField & 1) == 1) {
            to_bitField = 0 | 1;
        }
        result.pageSize = this.pageSize;
        if ((from_bitField & 2) == 2) {
            to_bitField |= 2;
        }
        result.pageMargin = this.pageMargin;
        if ((from_bitField & 4) == 4) {
            to_bitField |= 4;
        }
        result.lineSpacing = this.lineSpacing;
        if ((from_bitField & 8) == 8) {
            to_bitField |= 8;
        }
        result.options = this.options;
        if ((from_bitField & 16) == 16) {
            to_bitField |= 16;
        }
        result.indexSize = this.indexSize;
        // An owned list is wrapped as unmodifiable and its ownership bit is cleared (-33 is ~32).
        // The message now shares the list, and a later merge copies it before appending rather
        // than changing the message's contents.
        if ((from_bitField & 32) == 32) {
            this.entries = Collections.unmodifiableList(this.entries);
            int from_bitField2 = this.bitField & -33;
            this.bitField = from_bitField2;
            from_bitField = from_bitField2;
        }
        result.entries = this.entries;
        // Message bit 32 holds extraOptions: the list bits have no counterpart in the message, so
        // the later fields shift down.
        if ((from_bitField & 64) == 64) {
            to_bitField |= 32;
        }
        result.extraOptions = this.extraOptions;
        if ((from_bitField & 128) == 128) {
            to_bitField |= 64;
        }
        result.flags = this.flags;
        if ((from_bitField & 256) == 256) {
            this.tags = Collections.unmodifiableList(this.tags);
            int from_bitField3 = this.bitField & -257;
            this.bitField = from_bitField3;
            from_bitField = from_bitField3;
        }
        result.tags = this.tags;
        if ((from_bitField & 512) == 512) {
            this.pages = Collections.unmodifiableList(this.pages);
            int from_bitField4 = this.bitField & -513;
            this.bitField = from_bitField4;
            from_bitField = from_bitField4;
        }
        result.pages = this.pages;
        if ((from_bitField & 1024) == 1024) {
            this.rules = Collections.unmodifiableList(this.rules);
            int from_bitField5 = this.bitField & -1025;
            this.bitField = from_bitField5;
            from_bitField = from_bitField5;
        }
        result.rules = this.rules;
        if ((from_bitField & 2048) == 2048) {
            to_bitField |= 128;
        }
        result.layout = this.layout;
        if ((from_bitField & 4096) == 4096) {
            this.anchors = Collections.unmodifiableList(this.anchors);
            from_bitField &= -4097;
            this.bitField = from_bitField;
        }
        result.anchors = this.anchors;
        if ((from_bitField & 8192) == 8192) {
            to_bitField |= 256;
        }
        result.extras = this.extras;
        result.bitField = to_bitField;
        return result;
    }

    /**
     * Overlays other onto this builder. Scalars present in other overwrite, present sub-messages
     * merge into a present non-default value, and lists are concatenated; extensions and unknown
     * fields are merged last. Passing the default instance changes nothing.
     */
    public final void mergeFrom(ConfigMessage other) {
        if (other == ConfigMessage.defaultInstance) {
            return;
        }
        if ((other.bitField & 1) == 1) {
            int pageSize = other.pageSize;
            this.bitField |= 1;
            this.pageSize = pageSize;
        }
        if ((other.bitField & 2) == 2) {
            int pageMargin = other.pageMargin;
            this.bitField |= 2;
            this.pageMargin = pageMargin;
        }
        if ((other.bitField & 4) == 4) {
            int lineSpacing = other.lineSpacing;
            this.bitField |= 4;
            this.lineSpacing = lineSpacing;
        }
        if ((other.bitField & 8) == 8) {
            Options value = other.options;
            Options options2 = this.options;
            // The values are merged only when this builder already has a present, non-default
            // value; otherwise other's value replaces it without a copy.
            if ((this.bitField & 8) == 8 && options2 != Options.defaultInstance) {
                OptionsBuilder optionsBuilder = Options.newBuilder(options2);
                optionsBuilder.mergeFrom(value);
                this.options = optionsBuilder.buildPartial();
            } else {
                this.options = value;
            }
            this.bitField |= 8;
        }
        if ((other.bitField & 16) == 16) {
            int indexSize = other.indexSize;
            this.bitField |= 16;
            this.indexSize = indexSize;
        }
        // An empty source list leaves this list and its bits unchanged.
        if (!other.entries.isEmpty()) {
            // Adopting other's list shares it, so the ownership bit is cleared and the next append
            // copies first. For example, an unowned this [a] merged with other [b] becomes a new
            // ArrayList [a, b] with bit 32 set.
            if (this.entries.isEmpty()) {
                this.entries = other.entries;
                this.bitField &= -33;
            } else {
                if ((this.bitField & 32) != 32) {
                    ArrayList arrayList = new ArrayList(this.entries);
                    this.entries = arrayList;
                    this.bitField |= 32;
                }
                this.entries.addAll(other.entries);
            }
        }
        // Message bit 32 corresponds to builder bit 64 for extraOptions.
        if ((other.bitField & 32) == 32) {
            Options value2 = other.extraOptions;
            Options options3 = this.extraOptions;
            if ((this.bitField & 64) == 64 && options3 != Options.defaultInstance) {
                OptionsBuilder optionsBuilder = Options.newBuilder(options3);
                optionsBuilder.mergeFrom(value2);
                this.extraOptions = optionsBuilder.buildPartial();
            } else {
                this.extraOptions = value2;
            }
            this.bitField |= 64;
        }
        // Message bit 64 for flags maps to builder bit 128.
        if ((other.bitField & 64) == 64) {
            int flags = other.flags;
            this.bitField |= 128;
            this.flags = flags;
        }
        if (!other.tags.isEmpty()) {
            if (this.tags.isEmpty()) {
                this.tags = other.tags;
                this.bitField &= -257;
            } else {
                if ((this.bitField & 256) != 256) {
                    ArrayList arrayList2 = new ArrayList(this.tags);
                    this.tags = arrayList2;
                    this.bitField |= 256;
                }
                this.tags.addAll(other.tags);
            }
        }
        if (!other.pages.isEmpty()) {
            if (this.pages.isEmpty()) {
                this.pages = other.pages;
                this.bitField &= -513;
            } else {
                if ((this.bitField & 512) != 512) {
                    ArrayList arrayList3 = new ArrayList(this.pages);
                    this.pages = arrayList3;
                    this.bitField |= 512;
                }
                this.pages.addAll(other.pages);
            }
        }
        if (!other.rules.isEmpty()) {
            if (this.rules.isEmpty()) {
                this.rules = other.rules;
                this.bitField &= -1025;
            } else {
                if ((this.bitField & 1024) != 1024) {
                    ArrayList arrayList4 = new ArrayList(this.rules);
                    this.rules = arrayList4;
                    this.bitField |= 1024;
                }
                this.rules.addAll(other.rules);
            }
        }
        // Layout uses message bit 128 and builder bit 2048.
        if ((other.bitField & 128) == 128) {
            Layout2 value3 = other.layout;
            Layout2 layout2 = this.layout;
            if ((this.bitField & 2048) == 2048 && layout2 != Layout2.defaultInstance) {
                LayoutBuilder layoutBuilder = Layout2.newBuilder(layout2);
                layoutBuilder.mergeFrom(value3);
                this.layout = layoutBuilder.buildPartial();
            } else {
                this.layout = value3;
            }
            this.bitField |= 2048;
        }
        if (!other.anchors.isEmpty()) {
            if (this.anchors.isEmpty()) {
                this.anchors = other.anchors;
                this.bitField &= -4097;
            } else {
                if ((this.bitField & 4096) != 4096) {
                    ArrayList arrayList5 = new ArrayList(this.anchors);
                    this.anchors = arrayList5;
                    this.bitField |= 4096;
                }
                this.anchors.addAll(other.anchors);
            }
        }
        // Extras uses message bit 256 and builder bit 8192.
        if ((other.bitField & 256) == 256) {
            Extras value4 = other.extras;
            Extras extras = this.extras;
            if ((this.bitField & 8192) == 8192 && extras != Extras.defaultInstance) {
                // Extras are combined in a fresh builder that starts with an empty entries list:
                // the current value is merged first and other's value second.
                ExtrasBuilder builder = new ExtrasBuilder(0);
                builder.entries = Collections.EMPTY_LIST;
                builder.mergeFrom(extras);
                builder.mergeFrom(value4);
                this.extras = builder.buildPartial();
            } else {
                this.extras = value4;
            }
            this.bitField |= 8192;
        }
        mergeExtensions(other);
        // Unknown fields from both sides are combined rather than replaced.
        this.unknownFields = this.unknownFields.merge(other.unknownFields);
    }
}
