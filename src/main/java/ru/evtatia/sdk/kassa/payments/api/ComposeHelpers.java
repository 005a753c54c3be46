// Another name the screens give the Layout steps: the members are NodeHelpers'. The screens' notice queue and host
// are remembered here too, and the step that closes one replace group and opens the next.
package ru.evtatia.sdk.kassa.payments.api;

import androidx.compose.material.SnackbarHostState;
import androidx.compose.runtime.Composer;
import unnamed.NotificationHost;
import unnamed.UiSupport;

public final class ComposeHelpers extends NodeHelpers {
    private ComposeHelpers() {}

    /** A new notice queue, kept in the slot the caller found empty. */
    public static SnackbarHostState rememberNotificationQueue(Composer composer) {
        SnackbarHostState queue = new SnackbarHostState();
        composer.updateRememberedValue(queue);
        return queue;
    }

    /** Closes the current replace group, opens one under key and remembers the queue's notice host there. */
    public static NotificationHost rememberNotificationHost(Composer composer, SnackbarHostState queue, Composer groupComposer, int key) {
        composer.endReplaceGroup();
        groupComposer.startReplaceGroup(key);
        return UiSupport.rememberNotificationHost(queue, groupComposer);
    }

    /** Closes the current replace group, opens one under key and tells whether value is another instance. */
    public static boolean nextGroupChangedInstance(Composer composer, int key, Object value) {
        composer.endReplaceGroup();
        composer.startReplaceGroup(key);
        return composer.changedInstance(value);
    }
}
