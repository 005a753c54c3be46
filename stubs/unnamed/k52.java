// Stand-in for the compiler's switch table over the chat message kinds (MessageKind) that the chat-list adapter copy reads: 1 marks the kind shown with a custom content type (the ad).
package unnamed;

public final class k52 {
    public static final int[] $SwitchMap$unnamed$ue9 = new int[MessageKind.values().length];

    static {
        $SwitchMap$unnamed$ue9[MessageKind.NATIVE_AD.ordinal()] = 1;
    }

    private k52() {
    }
}
