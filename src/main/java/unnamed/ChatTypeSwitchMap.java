/*
 * Builds a lookup table sized to the ChatType constants, setting entries 4, 3 and 2 to 1, 2 and 3.
 * All other entries stay 0, and any assignment whose guard raises NoSuchFieldError is skipped.
 */
package unnamed;

public abstract class ChatTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$ChatType;

    static {
        int[] is = new int[ChatType.values().length];
        try {
            ChatType chat = ChatType.chat;
            is[4] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ChatType chat = ChatType.chat;
            is[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ChatType chat = ChatType.chat;
            is[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ChatType = is;
    }
}
