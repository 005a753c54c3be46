package unnamed;

import android.view.ViewTreeObserver;

import com.google.firebase.perf.metrics.AppStartTrace;

/** Counts the draws seen by the app start trace. */
public final class AppStartDrawListener implements ViewTreeObserver.OnDrawListener {

    public final AppStartTrace appStartTrace;

    public AppStartDrawListener(AppStartTrace appStartTrace) {
        this.appStartTrace = appStartTrace;
    }

    @Override
    public final void onDraw() {
        // One increment for each draw pass of the observed view tree.
        appStartTrace.u++;
    }
}
