/*
 * A LinearLayout of tab views that draws the TabLayout's drawable p behind its children.
 * Horizontal bounds of p come from updateIndicatorForTab, setIndicatorOffset or an animator
 * started by animateIndicatorToTab, while draw recomputes the vertical bounds from C each time.
 * The layout's field b holds the tab position last placed or targeted, -1 meaning unset; onLayout
 * re-syncs p after every layout and onMeasure can equalize tab widths.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorLayout extends LinearLayout {

  public static final int DEFAULT_VALUE = 0;

  public ValueAnimator indicatorAnimator;
  public final TabLayout tabLayout;

  public TabIndicatorLayout(TabLayout tabLayout, Context context) {
    super(context);
    this.tabLayout = tabLayout;
    this.setWillNotDraw(false);
  }

  /**
   * Acts only when V is 0 or the getTabSelectedIndicator bounds have left and right of -1; p then
   * takes its left and right from IndicatorInterpolator for the child at position, truncated to
   * ints, keeps its top and bottom, and b records position.
   */
  public final void updateIndicatorForTab(int position) {
    TabLayout layout = this.tabLayout;
    if(layout.V == 0 || layout.getTabSelectedIndicator().getBounds().left == -1 && layout.getTabSelectedIndicator().getBounds().right == -1) {
      View tabView = this.getChildAt(position);
      IndicatorInterpolator interpolator = layout.J;
      Drawable indicator = layout.p;
      interpolator.getClass();
      RectF bounds = IndicatorInterpolator.indicatorBoundsFor(layout, tabView);
      indicator.setBounds((int)bounds.left, indicator.getBounds().top, (int)bounds.right, indicator.getBounds().bottom);
      layout.b = position;
    }

  }

  public final void setIndicatorHeight(int height) {
    TabLayout layout = this.tabLayout;
    Rect bounds = layout.p.getBounds();
    layout.p.setBounds(bounds.left, 0, bounds.right, height);
    this.requestLayout();
  }

  public final void setIndicatorOffset(View startView, View endView, float fraction) {
    TabLayout layout = this.tabLayout;
    // A start view without width can't be interpolated, so p gets left and right of -1, which
    // gives it zero width and makes draw skip it.
    if(startView != null && startView.getWidth() > 0) {
      layout.J.updateIndicatorForOffset(layout, startView, endView, fraction, layout.p);
    } else {
      Drawable indicator = layout.p;
      indicator.setBounds(-1, indicator.getBounds().top, -1, layout.p.getBounds().bottom);
    }
    this.postInvalidateOnAnimation();
  }

  /**
   * Does nothing when b already equals position; a missing target child snaps to the selected tab
   * instead.
   */
  public final void animateIndicatorToTab(int position, int duration, boolean animate) {
    TabLayout layout = this.tabLayout;
    if(layout.b != position) {
      View currentView = this.getChildAt(layout.getSelectedTabPosition());
      View targetView = this.getChildAt(position);
      if(targetView == null) {
        this.updateIndicatorForTab(layout.getSelectedTabPosition());
      } else {
        layout.b = position;
        IndicatorAnimationListener listener = new IndicatorAnimationListener(this, currentView, targetView);
        // Without animate, the existing indicatorAnimator gets the new listener in place of its
        // old ones; onLayout takes this path only while that animator runs, so the -1 duration it
        // passes has no effect.
        if(animate) {
          ValueAnimator animator = new ValueAnimator();
          (this.indicatorAnimator = animator).setInterpolator(layout.K);
          animator.setDuration((long)duration);
          animator.setFloatValues(new float[]{0.0F, 1.0F});
          animator.addUpdateListener(listener);
          animator.start();
        } else {
          this.indicatorAnimator.removeAllUpdateListeners();
          this.indicatorAnimator.addUpdateListener(listener);
        }
      }
    }

  }

  @Override
  public final void draw(Canvas canvas) {
    TabLayout layout = this.tabLayout;
    int bottom = layout.p.getBounds().height();
    // A negative height falls back to p's intrinsic height. With a 60 px strip and a 6 px
    // indicator, C 0 gives 54..60, C 1 gives 27..33, C 2 gives 0..6, C 3 spans 0..60 and any other
    // value 0..0.
    if(bottom < 0) {
      bottom = layout.p.getIntrinsicHeight();
    }

    int gravity = layout.C;
    int top;
    switch(gravity) {
    case 0:
      top = this.getHeight() - bottom;
      bottom = this.getHeight();
      break;
    case 1:
      top = (this.getHeight() - bottom) / 2;
      bottom = (this.getHeight() + bottom) / 2;
      break;
    case 2:
      top = 0;
      break;
    case 3:
      top = 0;
      bottom = this.getHeight();
      break;
    default:
      top = 0;
      bottom = 0;
    }

    // p is drawn before super.draw, so the tabs paint over it.
    if(layout.p.getBounds().width() > 0) {
      Rect bounds = layout.p.getBounds();
      layout.p.setBounds(bounds.left, top, bounds.right, bottom);
      layout.p.draw(canvas);
    }

    super.draw(canvas);
  }

  @Override
  public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    ValueAnimator animator = this.indicatorAnimator;
    TabLayout layout = this.tabLayout;
    // With no running animation, p is placed at b, resolving an unset -1 to the selected tab
    // first.
    if(animator == null || !animator.isRunning()) {
      int position = layout.b;
      if(position == -1) {
        position = layout.getSelectedTabPosition();
        layout.b = position;
      }

      this.updateIndicatorForTab(position);
    } else {
      this.animateIndicatorToTab(layout.getSelectedTabPosition(), -1, false);
    }
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // 1073741824 is MeasureSpec.EXACTLY; the width equalizing runs only for an exact width and
    // when A is 1 or D is 2.
    if(View.MeasureSpec.getMode(widthMeasureSpec) == 1073741824) {
      TabLayout layout = this.tabLayout;
      if(layout.A == 1 || layout.D == 2) {
        int childCount = this.getChildCount();
        int largestWidth = 0;

        for(int i = 0; i < childCount; ++i) {
          View child = this.getChildAt(i);
          if(child.getVisibility() == 0) {
            largestWidth = Math.max(largestWidth, child.getMeasuredWidth());
          }
        }

        if(largestWidth > 0) {
          int gutter = (int)DimensionUtils.dpToPx(this.getContext(), 16);
          boolean remeasure = true;
          // Example: three tabs whose widest is 100 px fit a 400 px strip with a 32 px gutter,
          // since 300 ≤ 336. The count includes hidden children, though only visible ones set the
          // widest width.
          if(largestWidth * childCount <= this.getMeasuredWidth() - gutter * 2) {
            // All tabs fit: give them equal widths.
            remeasure = false;
            for(int i = 0; i < childCount; ++i) {
              LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)this.getChildAt(i).getLayoutParams();
              if(params.width != largestWidth || params.weight != 0.0F) {
                params.width = largestWidth;
                params.weight = 0.0F;
                remeasure = true;
              }
            }
          } else {
            // When they don't fit, A becomes 0, n(false) is called, and remeasure stays true so
            // the children are measured again.
            layout.A = 0;
            layout.n(false);
          }

          if(remeasure) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
          }
        }
      }
    }
  }
}
