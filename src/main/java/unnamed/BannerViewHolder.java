/*
 * Abstract base for banner view holders that keeps three untyped slots, primary, secondary and
 * tertiary, whose contents depend on which constructor ran; kind records that choice as 0, 1 or 2.
 * Subclasses supply the presenter, image view, container, layout listener and data binding. The
 * base adds getModel and a kind-2 toString on top of those slots, plus two static helpers that
 * apply parsed color strings to a view or a button and log parse failures instead of throwing
 * them.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;

import java.util.HashMap;

public abstract class BannerViewHolder {

    public abstract Presenter getPresenter();

    /**
     * Casts primary, which holds a BannerModel only after the kind-0 constructor; after the kind-1
     * or kind-2 constructor primary holds a loader or a LayoutBridge and this cast throws
     * ClassCastException.
     */
    public BannerModel getModel() {
        return (BannerModel) primary;
    }

    /**
     * The base returns null, meaning no click listener unless a subclass overrides this.
     */
    public View.OnClickListener getClickListener() {
        return null;
    }

    public abstract ImageView getImageView();

    public abstract ViewGroup getContainer();

    public abstract ViewTreeObserver.OnGlobalLayoutListener createLayoutListener(
            HashMap vastProperties,
            BannerListener adsListener
    );

    public abstract void bindData(String html, int requestCode, BannerItem item, BannerSettings config);

    @Override
    public String toString() {
        // Only kind 2 builds a custom string, such as "MyHolder: " followed by the presenter's
        // string form, or "null" when getPresenter returns null; kinds 0 and 1 fall back to
        // Object.toString.
        if (this.kind != 2) {
            return super.toString();
        }

        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append(": ");
        sb.append(getPresenter());
        return sb.toString();
    }

    public BannerViewHolder(
            BannerModel model,
            LayoutInflater inflater,
            BannerContent content
    ) {
        this.kind = 0;
        this.primary = model;
        this.secondary = inflater;
        this.tertiary = content;
    }

    public BannerViewHolder(
            NameResolver view,
            LayoutBridge adMarkup,
            SourceElement adViewModelType
    ) {
        this.kind = 2;
        this.tertiary = view;
        this.primary = adMarkup;
        this.secondary = adViewModelType;
    }

    public BannerViewHolder(
            BannerSource source,
            BannerLoader loader,
            BannerScope scope
    ) {
        this.kind = 1;
        this.tertiary = source;
        this.primary = loader;
        this.secondary = scope;
    }

    // selects the constructor variant; variant 2 reports its presenter in toString
    public final int kind;
    /**
     * Holds a BannerModel for kind 0, a BannerLoader for kind 1 and a LayoutBridge for kind 2.
     */
    public final Object primary;
    /**
     * Holds a LayoutInflater for kind 0, a BannerScope for kind 1 and a SourceElement for kind 2.
     */
    public final Object secondary;
    /**
     * Holds a BannerContent for kind 0, a BannerSource for kind 1 and a NameResolver for kind 2.
     */
    public final Object tertiary;

    /**
     * Does nothing for a null view or a null or empty string; a malformed value such as "#GG0000"
     * is logged and the background stays unchanged.
     */
    public static void applyBackgroundColor(View view, String str) {
        if (view != null && !TextUtils.isEmpty(str)) {
            try {
                view.setBackgroundColor(Color.parseColor(str));
            } catch (IllegalArgumentException e) {
                PollComposablesKt.logError("Error parsing background color: " + e.toString() + " color: " + str);
            }
        }
    }

    /**
     * A malformed backgroundColor is logged and the tint is skipped. textColor is parsed after the
     * try, so a malformed text color throws IllegalArgumentException to the caller after the label
     * text has already been set.
     */
    public static void applyButtonStyle(Button button, ButtonModel button2) {
        String str = button2.label.textColor;
        String str2 = button2.backgroundColor;
        try {
            Drawable background = button.getBackground();
            background.setTint(Color.parseColor(str2));
            button.setBackground(background);
        } catch (IllegalArgumentException e) {
            PollComposablesKt.logError("Error parsing background color: " + e.toString());
        }
        button.setText(button2.label.text);
        button.setTextColor(Color.parseColor(str));
    }
}
