/*
 * Callbacks for handling touches at RecyclerView level: intercepting, handling intercepted events,
 * and reacting to disallow requests.
 */
package unnamed;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerTouchListener {
    boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent);

    void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);

    void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent);
}
