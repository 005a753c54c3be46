/*
 * One View.OnLayoutChangeListener class serves several unrelated owners. The constructor stores an
 * owner object and an integer type, and each layout change casts the owner to that type's class
 * and runs its reaction. Type 0 re-requests a carousel layout when the size changes, and type 1
 * pads a chat message list to the observed view's height. Type 2 delegates to a banner container,
 * type 3 grows an anchored content view to fit the observed view plus margins, type 4 repositions
 * a showing popup, and any other type switches an expand helper between compact and full modes.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.monetization.ads.nativeads.view.pager.MultiBannerControlsContainer;

import fenbenor.me.presentation.chat.MessagesListCustomView;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    /**
     * Any value outside 0 to 4 falls through to the ExpandHelper case, so the owner must be of the
     * class its type expects or the cast throws ClassCastException.
     */
    public final int listener_type;
    public final Object owner;

    public LayoutChangeListener(Object object, int i) {
        this.listener_type = i;
        this.owner = object;
    }

    // listener_type selects which owner reacts to the layout change
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Object owner = this.owner;
        switch (this.listener_type) {
            case 0: {
                CarouselLayoutManager manager = (CarouselLayoutManager) owner;
                // Only a change in width or height counts; a move with the same size, such as left
                // 0→10 with right 100→110, triggers nothing.
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    // Posting queues the layout request on a later main-thread message, so it runs
                    // after this layout-change callback returns.
                    view.post(manager::requestLayout);
                }
                return;
            }
            case 1: {
                ChatScreen screen = (ChatScreen) owner;
                // The old bottom padding is read before setPadding so the check below can tell
                // whether the padding really changed.
                int paddingBottom = ((MessagesListCustomView) screen.binding.messagesList).getPaddingBottom();
                View messagesList = (MessagesListCustomView) screen.binding.messagesList;
                // Left, top and right padding are cleared, and the bottom padding follows the input area height.
                messagesList.setPadding(0, 0, 0, bottom - top);
                // Scrolls back to position 0 only when the padding changed, so repeated layouts at
                // the same height leave the scroll position alone.
                if (paddingBottom != ((MessagesListCustomView) screen.binding.messagesList).getPaddingBottom()) {
                    ((MessagesListCustomView) screen.binding.messagesList).scrollToPosition(0);
                }
                return;
            }
            case 2:
                // All nine coordinates are forwarded unchanged to the container's static handler.
                MultiBannerControlsContainer.b((MultiBannerControlsContainer) owner, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;
            case 3: {
                AnchoredContentLayout layout = (AnchoredContentLayout) owner;
                View contentView = layout.contentView;
                View anchorView = layout.anchorView;
                // The badge is moved to the anchor's drawing rectangle only while the anchor is
                // visible and a badge exists.
                if (anchorView.getVisibility() == View.VISIBLE) {
                    AnchoredBadge badge = layout.badgeDrawable;
                    if (badge != null) {
                        Rect rect = new Rect();
                        anchorView.getDrawingRect(rect);
                        badge.setBounds(rect);
                        badge.attachTo(anchorView, null);
                    }
                }
                FrameLayout.LayoutParams innerParams = (FrameLayout.LayoutParams) layout.innerView.getLayoutParams();
                // Size needed to hold the observed view plus the inner view's margins; for
                // example, width 200 with left and right margins of 8 gives 216.
                int requiredWidth = right - left + innerParams.rightMargin + innerParams.leftMargin;
                int requiredHeight = bottom - top + innerParams.topMargin + innerParams.bottomMargin;
                // Content is resized only in layout mode 1 with a content width spec of -2; any
                // other configuration goes straight to return.
                if (layout.layoutMode == 1 && layout.contentWidthSpec == -2) {
                    FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
                    boolean widthChanged = false;
                    if (layout.contentWidthSpec == -2 && contentView.getMeasuredWidth() != requiredWidth) {
                        // Takes the larger of the required width and the room the layout allows,
                        // capped by maxContentWidth; for example, required 216, layout width 400,
                        // inset 16 and max 300 give max(216, min(300, 368)) = 300.
                        contentParams.width = Math.max(requiredWidth, Math.min(layout.maxContentWidth, layout.getMeasuredWidth() - layout.horizontalInset * 2));
                        widthChanged = true;
                    }
                    // Height only grows, up to the required height when the content is shorter.
                    // The params are reapplied only if width or height changed, which avoids
                    // triggering a relayout for no change.
                    boolean changed = true;
                    if (contentView.getMeasuredHeight() < requiredHeight) {
                        contentParams.height = requiredHeight;
                    } else {
                        changed = widthChanged;
                    }
                    if (changed) {
                        contentView.setLayoutParams(contentParams);
                    }
                }
                return;
            }
            case 4: {
                PopupAnchorView anchor = (PopupAnchorView) owner;
                int offset = anchor.popupOffset;
                PopupWindow popupWindow = anchor.popupWindow;
                // Acts only on a size change while the popup is showing, and refreshes the popup
                // through updatePopup before moving it.
                if ((right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) && popupWindow.isShowing()) {
                    anchor.updatePopup();
                    // Offsets are relative to the anchor view as PopupWindow.update defines them,
                    // and a width and height of -1 keep the current size; for example, anchor
                    // width 300, popup 100×50 and offset 8 give x 192 and y -58.
                    popupWindow.update(view, anchor.getWidth() - popupWindow.getWidth() - offset, -popupWindow.getHeight() - offset, -1, -1);
                }
                return;
            }
            default: {
                ExpandHelper helper = (ExpandHelper) owner;
                View container = helper.container;
                // Room inside the container's padding that the first view, and the header and
                // footer side by side, must fit into.
                int availableWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
                int availableHeight = container.getHeight() - container.getPaddingBottom() - container.getPaddingTop();
                View firstView = helper.firstView;
                int firstWidth = ExpandHelper.measureWidth(firstView);
                int firstHorizontalPadding;
                if (firstView != null) {
                    int paddingLeft = firstView.getPaddingLeft();
                    firstHorizontalPadding = firstView.getPaddingRight() + paddingLeft;
                } else {
                    firstHorizontalPadding = 0;
                }
                // Content size is the first view's width, or its height plus vertical margins,
                // minus its own padding; a null first view adds no padding and no height.
                int firstContentWidth = firstWidth - firstHorizontalPadding;
                int firstHeight;
                if (firstView == null) {
                    firstHeight = 0;
                } else {
                    firstHeight = firstView.getHeight();
                    ViewGroup.LayoutParams params = firstView.getLayoutParams();
                    if (params instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                        firstHeight += margins.topMargin + margins.bottomMargin;
                    }
                }
                int firstVerticalPadding;
                if (firstView != null) {
                    int paddingTop = firstView.getPaddingTop();
                    firstVerticalPadding = firstView.getPaddingBottom() + paddingTop;
                } else {
                    firstVerticalPadding = 0;
                }
                int firstContentHeight = firstHeight - firstVerticalPadding;
                int headerWidth = ExpandHelper.measureWidth(helper.headerView);
                // The required width is the wider of two things: the first view's content, or the
                // header and footer side by side.
                int requiredWidth = Math.max(firstContentWidth, ExpandHelper.measureWidth(helper.footerView) + headerWidth);
                View secondView = helper.secondView;
                int secondHeight;
                if (secondView == null) {
                    secondHeight = 0;
                } else {
                    secondHeight = secondView.getHeight();
                    ViewGroup.LayoutParams params = secondView.getLayoutParams();
                    if (params instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                        secondHeight += margins.topMargin + margins.bottomMargin;
                    }
                }
                // Full mode needs strictly more room both ways, with height for the first content
                // plus twice the second view. For example, available 500×300, required width 400,
                // first content 100 and second 80 give 300 > 260, so the mode is not compact.
                // Equality counts as compact.
                boolean compact = !(availableWidth > requiredWidth && availableHeight > secondHeight * 2 + firstContentHeight);
                // The mode task is posted only when the mode flips, so repeated layouts in the
                // same mode post nothing.
                if (helper.compactMode != compact) {
                    helper.compactMode = compact;
                    view.post(new ExpandHelperTask(helper, 1));
                }
                boolean widthChanged = right - left != oldRight - oldLeft;
                // Separately, a width change while in full mode posts the second kind of task.
                if (!helper.compactMode && widthChanged) {
                    view.post(new ExpandHelperTask(helper, 2));
                }
                return;
            }
        }
    }
}
