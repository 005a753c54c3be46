// Plain stand-in for the OneSignal push SDK's internal e0 (the in-app message web view manager) as the app's merged lambdas reach it; no in-app message is shown.
package com.onesignal;

public class e0 {
    /** The activity that shows the message. */
    public android.app.Activity d;
    /** The message's web view. */
    public android.webkit.WebView b;

    /** Sets up the message's web view in the activity for the page (no message is shown here). */
    public void g(android.app.Activity activity, String page, Object options) {}
}
