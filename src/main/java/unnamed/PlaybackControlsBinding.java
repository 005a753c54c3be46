/*
 * View binding shared by several layouts. rootKind records which root type a constructor stored,
 * and getRoot casts root back to that type. bind looks up four required children of a LinearLayout
 * and builds the kind 6 binding; if any child is absent, it fails with that child's resource name.
 * The field names only fit kind 6. The other constructors put differently typed views into the
 * same fields, so what each field holds depends on rootKind.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

import fenbenor.me.R;

public final class PlaybackControlsBinding implements ViewBinding {

    /**
     * Set by each constructor: 6 for LinearLayout, 4 for MaterialCardView, 1 for RelativeLayout, 3
     * for CoordinatorLayout; the general constructor takes it from the caller.
     */
    public final int rootKind;
    public final ViewGroup root;
    /**
     * Typed Object because it holds a different type per kind: a LinearLayout for kinds 6 and 1, a
     * TextView for kind 4, and an app bar binding for kind 3.
     */
    public final Object extraRoot;
    public final Object imagePlay;
    public final Object imagePause;
    public final View textRemainingTime;
    public final TextView textListenNow;

    /**
     * Kind 6 constructor; bind passes the same LinearLayout as both rootView and layout.
     */
    public PlaybackControlsBinding(LinearLayout rootView,
                                   LinearLayout layout,
                                   ImageView pause,
                                   ImageView play,
                                   TextView listenNow,
                                   TextView remainingTime) {
        this.rootKind = 6;
        this.root = rootView;
        this.extraRoot = layout;
        this.imagePause = pause;
        this.imagePlay = play;
        this.textListenNow = listenNow;
        this.textRemainingTime = remainingTime;
    }

    public static PlaybackControlsBinding bind(View view) {
        // The view passed in must itself be a LinearLayout, or this cast throws.
        LinearLayout layout = (LinearLayout) view;

        // id is updated before each lookup, so on failure the message names the first child that
        // was missing; lookups stop at the first null.
        int id = R.id.image_pause;
        ImageView imagePause = (ImageView) ViewBinder.findChildViewById(id, view);

        if (imagePause != null) {
            id = R.id.image_play;
            ImageView imagePlay = (ImageView) ViewBinder.findChildViewById(id, view);
            if (imagePlay != null) {
                id = R.id.text_button_listen_now;
                TextView button = (TextView) ViewBinder.findChildViewById(id, view);
                if (button != null) {
                    id = R.id.text_remaining_time;
                    TextView time = (TextView) ViewBinder.findChildViewById(id, view);
                    if (time != null) {
                        return new PlaybackControlsBinding(layout, layout, imagePause, imagePlay, button, time);
                    }
                }
            }
        }

        // Reached only when a lookup returned null; the message uses the resource name of the last
        // id tried.
        Failures.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final View getRoot() {
        // Kinds 2 and 5 both cast to ConstraintLayout, and any kind outside 0 to 6 is cast to
        // AppBarLayout. If root does not match its kind, the cast throws ClassCastException.
        int rootKind = this.rootKind;
        ViewGroup root = this.root;
        switch (rootKind) {
            case 0:
                return (NestedScrollView) root;
            case 1:
                return (RelativeLayout) root;
            case 2:
                return (ConstraintLayout) root;
            case 3:
                return (CoordinatorLayout) root;
            case 4:
                return (MaterialCardView) root;
            case 5:
                return (ConstraintLayout) root;
            case 6:
                return (LinearLayout) root;
            default:
                return (AppBarLayout) root;
        }
    }

    /**
     * General constructor. The caller picks kind and must pass a root of the type getRoot expects
     * for it, for example a NestedScrollView for kind 0.
     */
    public PlaybackControlsBinding(ViewGroup rootView, Object extra, Object imagePlay, View view, View view2, TextView text, int kind) {
        this.rootKind = kind;
        this.root = rootView;
        this.extraRoot = extra;
        this.imagePlay = imagePlay;
        this.imagePause = view;
        this.textRemainingTime = view2;
        this.textListenNow = text;
    }

    /**
     * Kind 4 reuses the fields: extraRoot and imagePlay hold TextViews and textRemainingTime holds
     * a FrameLayout.
     */
    public PlaybackControlsBinding(MaterialCardView rootView,
                                   TextView button,
                                   ImageView imagePause,
                                   TextView time,
                                   TextView secondText,
                                   FrameLayout frame) {
        this.rootKind = 4;
        this.root = rootView;
        this.textListenNow = button;
        this.imagePause = imagePause;
        this.extraRoot = time;
        this.imagePlay = secondText;
        this.textRemainingTime = frame;
    }

    /**
     * Kind 1: imagePause holds a ContentLayout and extraRoot holds a LinearLayout.
     */
    public PlaybackControlsBinding(RelativeLayout rootView,
                                   TextView button,
                                   View textRemainingTime,
                                   LinearLayout container,
                                   TextView secondText,
                                   ContentLayout content) {
        this.rootKind = 1;
        this.root = rootView;
        this.textListenNow = button;
        this.textRemainingTime = textRemainingTime;
        this.extraRoot = container;
        this.imagePlay = secondText;
        this.imagePause = content;
    }

    /**
     * Kind 3: extraRoot holds the app bar binding, imagePlay a ConstraintLayout, imagePause a
     * TextView and textRemainingTime a RecyclerView.
     */
    public PlaybackControlsBinding(CoordinatorLayout rootView,
                                   LayoutAppBarBinding appBar,
                                   ConstraintLayout constraintLayout,
                                   TextView firstText,
                                   TextView secondText,
                                   RecyclerView recyclerView) {
        this.rootKind = 3;
        this.root = rootView;
        this.extraRoot = appBar;
        this.imagePlay = constraintLayout;
        this.textListenNow = firstText;
        this.imagePause = secondText;
        this.textRemainingTime = recyclerView;
    }

}
