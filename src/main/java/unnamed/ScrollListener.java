/*
 * One RecyclerView scroll listener shared by several screens; kind chooses the branch and target
 * is cast to the type that branch needs. onScrollStateChanged handles work on state changes:
 * scheduling a hint, dismissing the keyboard, tracking the first fully visible item, notifying
 * after snapping and switching episodes. onScrolled handles per-scroll work: scroll bar thumbs,
 * page indicator progress and a pending task. A target of the wrong type for its kind fails with
 * ClassCastException at the cast. Kinds without a case only call the base class.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.evtatia.sdk.gui.widget.pager.CirclePageIndicator;

import fenbenor.me.presentation.fragments.main.SearchFragment;

public final class ScrollListener
        extends RecyclerView.OnScrollListener {
  /**
   * Selects the branch in both callbacks; the one-argument constructor sets it to 7.
   */
  public final int kind;
  /**
   * The object the branch acts on; its required type depends on kind, for example StoryFragment
   * for 0 and SearchFragment for 4.
   */
  public final Object target;

  public ScrollListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  /** The series screen's listener (VideoSeriesFragment), kind 7. */
  public ScrollListener(Object target) {
    this(target, 7);
  }

  @Override
  public void onScrollStateChanged(RecyclerView view, int newState) {
    int kind = this.kind;
    Object targetValue;
    switch (kind) {
      case 0:
        // Calling getClass on the view throws NullPointerException at this point if the view is
        // null, before any work is done; later getClass calls on other references do the same.
        view.getClass();
        super.onScrollStateChanged(view, newState);
        StoryFragment chatFragment = (StoryFragment) this.target;
        String classTag = chatFragment.getClassTag();
        classTag.getClass();
        Logger3.debug(classTag, "onScrollStateChanged " + newState);
        // State 0 is SCROLL_STATE_IDLE, so the hint is scheduled only after scrolling has stopped.
        if (newState == 0) {
          chatFragment.scheduleHintIfNeeded();
        }
        break;
      case 1:
        super.onScrollStateChanged(view, newState);
        break;
      case 2:
        view.getClass();
        targetValue = ((RecyclerPagerHolder) this.target).indicator;

        CirclePageIndicator indicator = ((CirclePageIndicator) targetValue);
        // The new state is copied to the indicator only when the holder has one.
        if (indicator != null) {
          indicator.i = newState;
        }
        break;
      case 3:
        super.onScrollStateChanged(view, newState);
        break;
      case 4:
        targetValue = this.target;
        view.getClass();

        SearchFragment fragment = ((SearchFragment) targetValue);
        // State 1 is SCROLL_STATE_DRAGGING, so the keyboard is hidden and the field loses focus
        // when the user starts dragging, not while the list settles.
        if (newState == 1) {
          HideKeyboardKt.hideKeyboard(fragment);
          SearchFragmentBinding binding = fragment.getBinding();
          binding.getClass();
          binding.searchField.clearFocus();
        }
        break;
      case 5:
        view.getClass();
        super.onScrollStateChanged(view, newState);
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        layoutManager.getClass();
        // The cast requires a LinearLayoutManager; -1 means no item is completely visible, and
        // that case is skipped.
        int first = ( (LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        // The view's current state is checked as well, so only an idle list changes the tracked
        // item.
        if ((first != -1) && (view.getScrollState() == 0)) {
          PositionTracker tracker = (PositionTracker) this.target;
          // Acting only on a change keeps repeated idle events on the same item from resetting the
          // controller. The position is stored before notifyState is called with 3.
          if (tracker.position != first) {
            tracker.getController().reset();
            tracker.position = first;
            PositionTracker.notifyState(tracker, 3);
          }
        }
        break;
      case 6:
        view.getClass();
        super.onScrollStateChanged(view, newState);
        npi.spay.zk snapHelper = ((npi.spay.zk) this.target);


        npi.spay.xm listener = snapHelper.o;
        boolean shouldNotify;
        // The flag read here was stored at the end of the previous call and is true when that
        // call's state was not idle. So a notification goes out only when a moving list becomes
        // idle.
        if (newState == 0 && snapHelper.l) {
          shouldNotify = true;
        } else {
          shouldNotify = false;
        }

        if (shouldNotify) {
          // A recorded position other than -1 is reported directly. Otherwise the adapter position
          // of the view found for the current layout manager is reported. Nothing is sent when
          // there is no layout manager, no view or no adapter position.
          int pending = snapHelper.k;
           if (pending != -1) {
            listener.a(pending);
          } else {
             RecyclerView recycler = snapHelper.p;
            recycler.getClass();
            RecyclerView.LayoutManager snapLayoutManager = recycler.getLayoutManager();
            if (snapLayoutManager != null) {
              View snapView = (snapHelper.a(snapLayoutManager, false));
              if (snapView != null) {
                 recycler = snapHelper.p;
                recycler.getClass();
                pending = recycler.getChildAdapterPosition(snapView);
                if (pending != -1) {
                  listener.a(pending);
                }
              }
            }
          }
        }

        // Records whether this state was non-idle so that the next idle transition knows the list
        // had moved; an idle state followed by another idle state sends nothing.
        if (newState == 0) {
          shouldNotify = false;
        } else {
          shouldNotify = true;
        }
        snapHelper.l = shouldNotify;
        break;
      case 7: {
        super.onScrollStateChanged(view, newState);
        // Once the list rests on another card, that episode becomes the screen's and starts (a
        // swipe: not a purchase, logged).
        VideoSeriesFragment series = (VideoSeriesFragment) this.target;
        RecyclerView.LayoutManager seriesLayout = view.getLayoutManager();
        if (newState == 0 && seriesLayout instanceof LinearLayoutManager) {
          int shown = ((LinearLayoutManager) seriesLayout).findFirstCompletelyVisibleItemPosition();
          // Two cases are ignored: -1 (no card fully visible) and the card that is already
          // current. A settle that ends between cards or back on the same card therefore changes
          // nothing.
          if (shown != -1 && shown != series.getCurrentPosition()) {
            // The previous episode's player is freed, so the switch makes one for the new episode.
            series.getPlayerController().release();
            // The new position is stored before updateSeriesPosition is called with 3.
            series.setCurrentPosition(shown);
            VideoSeriesFragment.updateSeriesPosition(series, 3);
          }
        }
        break;
      }
      default:
        super.onScrollStateChanged(view, newState);
    }
  }

  @Override
  public void onScrolled(RecyclerView view, int dx, int dy) {
    int kind = this.kind;
    switch (kind) {
      case 0:
        super.onScrolled(view, dx, dy);
        break;
      case 1: {
        // A bar is shown only when its content range exceeds the view size and the view size is at
        // least the threshold. The thumb offset and size are then scaled from the scroll offset
        // and the range.
        ScrollBarController controller = (ScrollBarController) this.target;
        int horizontalOffset = view.computeHorizontalScrollOffset();
        int verticalOffset = view.computeVerticalScrollOffset();
        int threshold = controller.threshold;
        int verticalRange = controller.recyclerView.computeVerticalScrollRange();
        int height = controller.height;
        controller.verticalVisible = verticalRange - height > 0 && height >= threshold;
        int horizontalRange = controller.recyclerView.computeHorizontalScrollRange();
        int width = controller.width;
        boolean horizontalVisible;
        if (horizontalRange - width > 0 && width >= threshold) {
          horizontalVisible = true;
        } else {
          horizontalVisible = false;
        }

        controller.horizontalVisible = horizontalVisible;
        boolean verticalVisible = controller.verticalVisible;
        // With neither bar visible, the controller moves to state 0 unless it is already in it.
        // Otherwise states 0 and 1 become 1 and any other state is left unchanged.
        if (!verticalVisible && !horizontalVisible) {
          if (controller.state != 0) {
            controller.setState(0);
          }
        } else {
          if (verticalVisible) {
            float heightF = height;
            // Example: height 500, range 2000 and offset 300 give a top of (250 + 300) * 500 /
            // 2000 = 137 after truncation and a size of min(500, 250000 / 2000) = 125. The size
            // uses integer division, so it rounds down.
            controller.verticalThumbTop = (int) ((heightF / 2.0F + verticalOffset) * heightF / verticalRange);
            controller.verticalThumbSize = Math.min(height, height * height / verticalRange);
          }

          if (controller.horizontalVisible) {
            float widthF = width;
            controller.horizontalThumbLeft = (int) ((widthF / 2.0F + horizontalOffset) * widthF / horizontalRange);
            controller.horizontalThumbSize = Math.min(width, width * width / horizontalRange);
          }

          int state = controller.state;
          if (state == 0 || state == 1) {
            controller.setState(1);
          }
        }
        break;
      }
      case 2: {
        view.getClass();
        // Finds a child near the anchor (the vertical midpoint, or the start offset when
        // horizontal) and sets the indicator's page and progress from how far that child has moved
        // past the anchor.
        RecyclerPagerHolder holder = (RecyclerPagerHolder) this.target;
        RecyclerView recycler = holder.recycler;
        LinearLayoutManager layoutManager = holder.layoutManager;
        int itemCount = layoutManager.getItemCount();
        View closest = null;
        // With no items, closest stays null and the indicator is left unchanged.
        if (itemCount != 0) {
          int childCount = recycler.getChildCount();
          int minStart = Integer.MAX_VALUE;
          View candidate = null;
          int index = 0;
          while (true) {
            if (index >= childCount) {
              closest = candidate;
              break;
            }

            View child = layoutManager.getChildAt(index);
            // a missing child ends the search without a result
            if (child == null) {
              break;
            }

            float start;
            if (layoutManager.getOrientation() != 0) {
              start = child.getY();
              float end = child.getMeasuredHeight() + start;
              // Vertically, a child qualifies when its bottom lies before the start of the last
              // chosen child and at or past the midpoint. minStart starts at Integer.MAX_VALUE, so
              // the first child at or past the midpoint always qualifies.
              if (end < minStart) {
                int recyclerHeight = recycler.getMeasuredHeight();
                // refresh the cached item size from the first measured child
                int count = recycler.getChildCount();
                // This loop only stores the first nonzero child height as itemSize; it has no
                // effect on which candidate is chosen.
                for (int j = 0; j < count; j++) {
                  View item = recycler.getChildAt(j);
                  if (item.getMeasuredHeight() != 0) {
                    holder.itemSize = item.getMeasuredHeight();
                    break;
                  }
                }

                int center = recyclerHeight / 2;
                int countAgain = recycler.getChildCount();
                for (int j = 0; j < countAgain; j++) {
                  View item = recycler.getChildAt(j);
                  if (item.getMeasuredHeight() != 0) {
                    holder.itemSize = item.getMeasuredHeight();
                    break;
                  }
                }

                if (end >= center) {
                  minStart = (int) start;
                  candidate = child;
                }
              }
            } else {
              start = child.getX();
              float end = child.getMeasuredWidth() + start;
              // Horizontally, a child qualifies when its end lies before the last chosen start and
              // at or past the start offset; the last child that qualifies is kept.
              if (end < minStart && end >= holder.getStartOffset()) {
                minStart = (int) start;
                candidate = child;
              }
            }
            index++;
          }
        }

        if (closest != null) {
          int position = view.getChildAdapterPosition(closest);
          float distance;
          int size;
          if (layoutManager.getOrientation() != 0) {
            int recyclerHeight = recycler.getMeasuredHeight();
            // refresh the cached item size from the first measured child
            int total = recycler.getChildCount();
            for (int j = 0; j < total; j++) {
              View item = recycler.getChildAt(j);
              if (item.getMeasuredHeight() != 0) {
                holder.itemSize = item.getMeasuredHeight();
                break;
              }
            }

            int center = recyclerHeight / 2;
            int totalAgain = recycler.getChildCount();
            for (int j = 0; j < totalAgain; j++) {
              View item = recycler.getChildAt(j);
              if (item.getMeasuredHeight() != 0) {
                holder.itemSize = item.getMeasuredHeight();
                break;
              }
            }

            distance = center - closest.getY();
            size = closest.getMeasuredHeight();
          } else {
            distance = holder.getStartOffset() - closest.getX();
            size = closest.getMeasuredWidth();
          }

          // Example: distance 30 and size 100 give 0.3, so the page stays the same; distance 60
          // gives 0.6, which moves to the next page. A zero size gives NaN or infinity, which
          // fails the range check, so the indicator is not updated.
          float fraction = distance / size;
          double ratio = fraction;
          if (0.0D <= ratio && ratio <= 1.0D && position < layoutManager.getItemCount()) {
            if (ratio >= 0.5D) {
              ++position;
            }

            CirclePageIndicator pageIndicator = holder.indicator;
            if (pageIndicator != null) {
              pageIndicator.f = position;
              pageIndicator.h = fraction;
              pageIndicator.invalidate();
            }

            CirclePageIndicator currentIndicator = holder.indicator;
            if (currentIndicator != null) {
              currentIndicator.a(position);
            }
          }
        }
        break;
      }
      case 3:
        view.getClass();
        // The holder's task, if set, runs on every scroll callback, whatever dx and dy are.
        kotlin.jvm.functions.Function0 task = (kotlin.jvm.functions.Function0) ((LayoutChangeHolder) this.target).task;
        if (task != null) {
          task.invoke();
        }
        break;
      case 4:
        super.onScrolled(view, dx, dy);
        break;
      case 5:
        view.getClass();
        super.onScrolled(view, dx, dy);
        break;
      case 6:
        super.onScrolled(view, dx, dy);
        break;
      default:
        super.onScrolled(view, dx, dy);

    }
  }
}
