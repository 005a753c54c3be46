/*
 * Runnable whose run switches on kind and reads target and value differently in each case. It can
 * report a font retrieval failure code, resize a WebView and update its message view, scroll a
 * RecyclerView, forward a position, or show a log-level dialog. Both constructors set the same
 * fields with target and value in swapped parameter order, and kind comes last in each.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final int value;
    public final Object target;

    public MultiTaskRunnable(int num, Object handler, int kind) {
        this.kind = kind;
        this.value = num;
        this.target = handler;
    }

    /**
     * Same fields as the other constructor; only the order of target and value differs.
     */
    public MultiTaskRunnable(Object obj, int num, int kind) {
        this.kind = kind;
        this.target = obj;
        this.value = num;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0: target is a TypefaceRequest, and value is passed as the failure code to
                // its callback when one is set.
                FontRetrievalCallback fontRetrievalCallback = (FontRetrievalCallback) ((TypefaceRequest) this.target).callback;
                if (fontRetrievalCallback != null) {
                    fontRetrievalCallback.onFontRetrievalFailed(this.value);
                    return;
                }
                return;
            case 1:
                // Kind 1: value is the new WebView height; a missing view or missing layout params
                // only writes a level-4 log entry and leaves the height unapplied.
                com.onesignal.h host = (com.onesignal.h) this.target;
                View view = host.p;
                if (view == null) {
                    com.onesignal.y.a(4, "WebView height update skipped, new height will be used once it is displayed.", null);
                    return;
                }
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams == null) {
                    com.onesignal.y.a(4, "WebView height update skipped because of null layoutParams, new height will be used once it is displayed.", null);
                    return;
                }
                layoutParams.height = this.value;
                host.p.setLayoutParams(layoutParams);
                MessageView messageView = host.r;
                if (messageView != null) {
                    // The message view receives a height that host.b derives from value and two
                    // other host fields.
                    messageView.updateHeight(host.b(this.value, host.o, host.m));
                    return;
                }
                return;
            case 2:
                // Kind 2 scrolls the RecyclerView held in the target's i field to position value.
                RecyclerView recyclerView = ((com.google.android.material.datepicker.e) this.target).i;
                recyclerView.smoothScrollToPosition(this.value);
                return;
            case 3:
                ((PositionHandler) this.target).handlePosition(this.value);
                return;
            case 4:
                // Kind 4: the dialog needs a non-null Context from com.onesignal.y.h(); otherwise
                // nothing is shown.
                if (com.onesignal.y.h() != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(com.onesignal.y.h());
                    int level = this.value;
                    // Maps value to a title: 1 NONE, 2 FATAL, 3 ERROR, 4 WARN, 5 INFO, 6 DEBUG, 7
                    // VERBOSE; any other value yields null and throws NullPointerException below.
                    String name = level != 1 ? level != 2 ? level != 3 ? level != 4 ? level != 5 ? level != 6 ? level != 7 ? null : "VERBOSE" : "DEBUG" : "INFO" : "WARN" : "ERROR" : "FATAL" : "NONE";
                    if (name == null) {
                        throw new NullPointerException();
                    }
                    builder.setTitle(name).setMessage((String) this.target).show();
                    return;
                }
                return;
            default:
                ((RecyclerView) this.target).smoothScrollToPosition(this.value);
        }
    }
}
