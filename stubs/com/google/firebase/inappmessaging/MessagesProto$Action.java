// Plain stand-in for Firebase In-App Messaging's MessagesProto.Action (a campaign's action URL), called from the app's merged lambdas; holds no URL.
package com.google.firebase.inappmessaging;

public class MessagesProto$Action {
    public String getActionUrl() { return ""; }
}
