// Plain stand-in for Firebase In-App Messaging's MessagesProto.Button (a campaign's button), called from the app's merged lambdas; every button is the default (no button).
package com.google.firebase.inappmessaging;

public class MessagesProto$Button {
    private static final MessagesProto$Button DEFAULT_INSTANCE = new MessagesProto$Button();

    public static MessagesProto$Button getDefaultInstance() { return DEFAULT_INSTANCE; }
    public boolean hasText() { return false; }
    public MessagesProto$Text getText() { return new MessagesProto$Text(); }
    public String getButtonHexColor() { return ""; }
}
