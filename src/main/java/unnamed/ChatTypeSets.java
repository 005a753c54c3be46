package unnamed;

/** The story formats this version shows; Story takes no other contentType. */
public final class ChatTypeSets {
    public static final ChatTypeSetsCompanion Companion = new ChatTypeSetsCompanion();
    public static final ChatType[] supported = ChatType.values();
}
