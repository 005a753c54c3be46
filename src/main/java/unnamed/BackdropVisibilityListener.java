package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.media3.ui.PlayerView;

/**
 * A series card's player controls: the backdrop (series title and episode counter) shows while the
 * controls show and hides with them; the progress bar keeps its bottom margin (captured before)
 * while the controls show and sits at the bottom edge otherwise.
 */
public final class BackdropVisibilityListener implements PlayerView.ControllerVisibilityListener {
    public final SeriesViewHolder holder;
    public final View contentFrame;
    public final View bottomBar;
    public final View progress;
    public final View backdrop;
    public final int progressMargin;

    public BackdropVisibilityListener(SeriesViewHolder holder, View contentFrame, View bottomBar, View progress, View backdrop, int progressMargin) {
        this.holder = holder;
        this.contentFrame = contentFrame;
        this.bottomBar = bottomBar;
        this.progress = progress;
        this.backdrop = backdrop;
        this.progressMargin = progressMargin;
    }

    @Override
    public final void onVisibilityChanged(int visibility) {
        boolean shown = visibility == View.VISIBLE;
        this.backdrop.setVisibility(shown ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams params = this.progress.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = shown ? this.progressMargin : 0;
            this.progress.setLayoutParams(params);
        }
    }
}
