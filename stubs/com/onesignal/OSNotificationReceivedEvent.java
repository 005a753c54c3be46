// Stand-in for the OneSignal push SDK (no network): a received push, handed to the handler; complete() tells whether it is shown (null hides it).
package com.onesignal;

public final class OSNotificationReceivedEvent {
    private final OSNotification notification;
    private OSNotification completedWith;
    private boolean completed;

    public OSNotificationReceivedEvent(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }

    public synchronized void complete(OSNotification notificationToShow) {
        if (completed) return;
        completed = true;
        completedWith = notificationToShow;
    }

    @Override
    public String toString() {
        return "OSNotificationReceivedEvent{completed=" + completed + ", shown=" + (completedWith != null) + ", notification=" + notification + "}";
    }
}
