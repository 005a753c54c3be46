// Plain stand-in for Firebase In-App Messaging's MessagesProto.Text (a campaign's text and colour), called from the app's merged lambdas; holds empty values.
package com.google.firebase.inappmessaging;

public class MessagesProto$Text {
    public String getText() { return ""; }
    public String getHexColor() { return ""; }
}
