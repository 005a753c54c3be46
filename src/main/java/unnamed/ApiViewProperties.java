package unnamed;

import android.view.View;

/** ViewPropertiesCompat's adapter from API 29: the platform's bounds and transition alpha calls. */
public class ApiViewProperties extends BaseViewProperties {
    @Override
    public void setBounds(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public void setTranslationAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public float getTranslationAlpha(View view) {
        return view.getTransitionAlpha();
    }
}
