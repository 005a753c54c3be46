/*
 * Extends a messages list so that, besides the list's own touch handling, it reports move events,
 * a three-finger start and each finger lift through optional callbacks. It also turns a touch that
 * ends near its vertical starting point into a click. onTouchEvent runs the parent's handling
 * first and then updates pointerCount, touchDownY and isClickCandidate, which carry over between
 * the events of one gesture. The callbacks are set through the setters and may be null, in which
 * case that notification is skipped.
 */
package fenbenor.me.presentation.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

import unnamed.BaseMessagesList;

public final class MessagesListCustomView extends BaseMessagesList {
    public boolean isClickCandidate;
    public Function0<Unit> multiTouchEventEnd;
    public Function0<Unit> multiTouchEventStart;
    public int pointerCount;
    public Function0<Unit> actionMove;
    /**
     * This is three times the platform's scaled touch slop. With a slop of 8 px, the vertical
     * tolerance for a click is 24 px.
     */
    public final int tapSlop;
    public int touchDownY;

    public MessagesListCustomView(Context context) {
        super(context);
        this.tapSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 3;
    }

    public MessagesListCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.tapSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 3;
    }

    @Nullable
    public final Function0<Unit> getActionMove() {
        return this.actionMove;
    }

    @Nullable
    public final Function0<Unit> getMultiTouchEventEnd() {
        return this.multiTouchEventEnd;
    }

    @Nullable
    public final Function0<Unit> getMultiTouchEventStart() {
        return this.multiTouchEventStart;
    }

    // Counts pointers, reports a three-finger gesture and treats a short vertical touch as a click.
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        event.getClass();
        // The parent's result is returned unchanged, so the extra tracking below never alters
        // whether the event counts as consumed.
        boolean onTouchEvent = super.onTouchEvent(event);
        int actionMasked = event.getActionMasked();
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            int slop = this.tapSlop;
            if (actionMasked == MotionEvent.ACTION_UP) {
                this.pointerCount = 0;
                // For example, a down at raw Y 500 and an up at 515 with a slop of 24 give 15 <
                // 24, so a click fires unless a move has already cleared the candidate flag.
                if (this.isClickCandidate && Math.abs(event.getRawY() - this.touchDownY) < slop) {
                    performClick();
                }
            } else if (actionMasked != MotionEvent.ACTION_MOVE) {
                if (actionMasked != MotionEvent.ACTION_POINTER_DOWN) {
                    if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
                        this.pointerCount--;
                        // The end callback fires for every extra finger lifted, not only when
                        // leaving the three-finger state.
                        Function0<Unit> onEnd = this.multiTouchEventEnd;
                        if (onEnd != null) {
                            onEnd.invoke();
                        }
                    }
                } else {
                    int count = this.pointerCount + 1;
                    this.pointerCount = count;
                    // The start callback fires only when the count reaches exactly 3, so a fourth
                    // finger does not call it again.
                    if (count == 3) {
                        Function0<Unit> onStart = this.multiTouchEventStart;
                        if (onStart != null) {
                            onStart.invoke();
                        }
                    }
                }
            } else {
                // Once a move strays past the slop, the touch stays disqualified even if the
                // finger returns before lifting.
                if (Math.abs(event.getRawY() - this.touchDownY) > slop) {
                    this.isClickCandidate = false;
                }
                Function0<Unit> onMove = this.actionMove;
                if (onMove != null) {
                    onMove.invoke();
                }
            }
        } else {
            // The first finger resets the count to 1 and records its raw Y, truncated to int, as
            // the reference for the click test.
            this.pointerCount = 1;
            this.touchDownY = (int) event.getRawY();
            this.isClickCandidate = true;
        }
        return onTouchEvent;
    }

    public final void setActionMove(@Nullable Function0<Unit> actionMove) {
        this.actionMove = actionMove;
    }

    public final void setMultiTouchEventEnd(@Nullable Function0<Unit> multiTouchEventEnd) {
        this.multiTouchEventEnd = multiTouchEventEnd;
    }

    public final void setMultiTouchEventStart(@Nullable Function0<Unit> multiTouchEventStart) {
        this.multiTouchEventStart = multiTouchEventStart;
    }
}
