/*
 * Builds the row at the start of a text input layout that holds a checkable start icon followed by
 * a prefix text view, both configured from styled attributes. The constructor reads the tint,
 * drawable, size, scale type and prefix attributes, then adds the icon and then the prefix as
 * children. setIconDrawable shows or hides the icon, and setIconVisible moves focus and refreshes
 * padding and visibility when the icon's state changes. updateVisibility shows the row while
 * either child is visible. updatePrefixPadding lines the prefix up with the edit text and runs
 * again after every measure.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.R;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public final class StartIconLayout extends LinearLayout {

    public final TextInputLayout inputLayout;
    public final AppCompatTextView prefixView;
    /**
     * Null when the prefix text attribute was missing or empty; updateVisibility shows the prefix
     * view only while this is non-null.
     */
    public CharSequence prefixText;
    public final CheckableImageButton startIcon;
    public ColorStateList iconTint;
    public PorterDuff.Mode iconTintMode;
    public int iconMinSize;
    public ImageView.ScaleType iconScaleType;
    public View.OnLongClickListener longClickListener;
    /**
     * While true, the prefix stays hidden even when prefixText is set.
     */
    public boolean suppressed;

    public StartIconLayout(TextInputLayout textInputLayout, TintTypedArray tintTypedArray) {
        super(textInputLayout.getContext());
        inputLayout = textInputLayout;
        // The row starts GONE and horizontal; updateVisibility near the end of the constructor
        // decides whether it shows.
        setVisibility(8);
        setOrientation(0);
        setLayoutParams(new FrameLayout.LayoutParams(-2, -1, 8388611));
        CheckableImageButton checkableImageButton = (CheckableImageButton) LayoutInflater.from(getContext()).inflate(R.layout.design_text_input_start_icon, this, false);
        startIcon = checkableImageButton;
        AppCompatTextView appCompatTextView = new AppCompatTextView(getContext());
        prefixView = appCompatTextView;
        // Under a large font scale the icon's end margin is set to 0.
        if (CoroutineExceptions.isLargeFontScale(getContext())) {
            ((ViewGroup.MarginLayoutParams) checkableImageButton.getLayoutParams()).setMarginEnd(0);
        }
        // The long-click listener field is still null at this point, so the helper receives null
        // both times while the click and long-click listeners are cleared.
        View.OnLongClickListener oldLongClickListener = longClickListener;
        checkableImageButton.setOnClickListener(null);
        NotificationHelper.applyLongClick(checkableImageButton, oldLongClickListener);
        longClickListener = null;
        checkableImageButton.setOnLongClickListener(null);
        NotificationHelper.applyLongClick(checkableImageButton, null);
        if (tintTypedArray.hasValue(R.styleable.TextInputLayout_startIconTint)) {
            iconTint = CoroutineExceptions.colorStateList(getContext(), tintTypedArray, R.styleable.TextInputLayout_startIconTint);
        }
        if (tintTypedArray.hasValue(R.styleable.TextInputLayout_startIconTintMode)) {
            iconTintMode = UiHelpers.parseTintMode(tintTypedArray.getInt(R.styleable.TextInputLayout_startIconTintMode, -1), null);
        }
        // The content description and the checkable flag are read only when a drawable attribute
        // is present; checkable defaults to true.
        if (tintTypedArray.hasValue(R.styleable.TextInputLayout_startIconDrawable)) {
            setIconDrawable(tintTypedArray.getDrawable(R.styleable.TextInputLayout_startIconDrawable));
            if (tintTypedArray.hasValue(R.styleable.TextInputLayout_startIconContentDescription)) {
                setIconContentDescription(tintTypedArray.getText(R.styleable.TextInputLayout_startIconContentDescription));
            }
            checkableImageButton.setCheckable(tintTypedArray.getBoolean(R.styleable.TextInputLayout_startIconCheckable, true));
        }
        // Defaults to the material minimum touch target dimension; a negative value stops
        // construction.
        int minIconSize = tintTypedArray.getDimensionPixelSize(R.styleable.TextInputLayout_startIconMinSize, getResources().getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size));
        if (minIconSize < 0) {
            ErrorHelper.INSTANCE.fail("startIconSize cannot be less than 0");
            throw null;
        }
        // iconMinSize starts at 0, so any positive size is applied as both the minimum width and
        // the minimum height, while a size of 0 leaves the button's own minimums untouched.
        if (minIconSize != iconMinSize) {
            iconMinSize = minIconSize;
            checkableImageButton.setMinimumWidth(minIconSize);
            checkableImageButton.setMinimumHeight(minIconSize);
        }
        if (tintTypedArray.hasValue(R.styleable.TextInputLayout_startIconScaleType)) {
            iconScaleType = NotificationHelper.toScaleType(tintTypedArray.getInt(R.styleable.TextInputLayout_startIconScaleType, -1));
            checkableImageButton.setScaleType(iconScaleType);
        }
        appCompatTextView.setVisibility(8);
        appCompatTextView.setId(R.id.textinput_prefix_text);
        appCompatTextView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        appCompatTextView.setAccessibilityLiveRegion(1);
        // Resource id 0 is passed when the appearance attribute is missing.
        appCompatTextView.setTextAppearance(tintTypedArray.getResourceId(R.styleable.TextInputLayout_prefixTextAppearance, 0));
        if (tintTypedArray.hasValue(R.styleable.TextInputLayout_prefixTextColor)) {
            appCompatTextView.setTextColor(tintTypedArray.getColorStateList(R.styleable.TextInputLayout_prefixTextColor));
        }
        // The view receives the raw text, but prefixText stores null for empty text, so visibility
        // treats empty and missing text alike.
        CharSequence text = tintTypedArray.getText(R.styleable.TextInputLayout_prefixText);
        prefixText = TextUtils.isEmpty(text) ? null : text;
        appCompatTextView.setText(text);
        // Sets the row and prefix visibility from the state read above, before the children are
        // added.
        updateVisibility();
        addView(checkableImageButton);
        addView(appCompatTextView);
        checkableImageButton.setOnFocusableChangedListener(new ViewCallbacks(this, 10));
    }

    /**
     * Adds the row's start padding, the prefix view's start padding and, only while the icon is
     * visible, the icon's measured width plus its end margin. For example, padding 4, prefix
     * padding 0 and a visible 48-pixel icon with a 16 margin give 68.
     */
    public final int measureStartWidth() {
        int measuredWidth;
        int iconWidth = 0;
        if (this.startIcon.getVisibility() == 0) {
            CheckableImageButton checkableImageButton = this.startIcon;
            measuredWidth = checkableImageButton.getMeasuredWidth() + ((ViewGroup.MarginLayoutParams) checkableImageButton.getLayoutParams()).getMarginEnd();
            iconWidth = measuredWidth;
        }

        measuredWidth = this.getPaddingStart();
        return measuredWidth + this.prefixView.getPaddingStart() + iconWidth;
    }

    /**
     * Compares by reference, so an equal but distinct text still updates; on change the long-click
     * hint is refreshed with the current listener.
     */
    public final void setIconContentDescription(CharSequence charSequence) {
        CheckableImageButton checkableImageButton = this.startIcon;
        if (checkableImageButton.getContentDescription() != charSequence) {
            checkableImageButton.setContentDescription(charSequence);
            NotificationHelper.updateLongClickHint(checkableImageButton, this.longClickListener, charSequence);
        }
    }

    public final void setIconDrawable(Drawable drawable) {
        CheckableImageButton checkableImageButton = this.startIcon;
        checkableImageButton.setImageDrawable(drawable);
        TextInputLayout textInputLayout = this.inputLayout;
        // With a drawable, the stored tint and mode are applied before the icon is shown and the
        // tint is refreshed afterwards. Without one, the icon is hidden, its listeners are cleared
        // and its description is reset.
        if (drawable != null) {
            ColorStateList tint = this.iconTint;
            PorterDuff.Mode mode = this.iconTintMode;
            NotificationHelper.applyTint(textInputLayout, checkableImageButton, tint, mode);
            this.setIconVisible(true);
            NotificationHelper.refreshTint(textInputLayout, checkableImageButton, this.iconTint);
        } else {
            this.setIconVisible(false);
            OnLongClickListener hook = this.longClickListener;
            checkableImageButton.setOnClickListener(null);
            NotificationHelper.applyLongClick(checkableImageButton, hook);
            this.longClickListener = null;
            checkableImageButton.setOnLongClickListener(null);
            NotificationHelper.applyLongClick(checkableImageButton, null);
            this.setIconContentDescription(null);
        }
    }

    /**
     * Returns without changes when the icon's visibility already matches. Otherwise it also
     * refreshes padding and row visibility, because both depend on whether the icon is shown.
     */
    public final void setIconVisible(boolean visible) {
        View icon = this.startIcon;
        int visibility = icon.getVisibility();
        if ((visibility == 0) != visible) {
            // hand focus back to the text field before the icon disappears
            if (!visible && icon.hasFocus()) {
                View editText = this.inputLayout.getEditText();
                if (editText != null) {
                    editText.requestFocus();
                }
            }

            icon.setVisibility(visible ? 0 : 8);
            this.updatePrefixPadding();
            this.updateVisibility();
        }
    }

    public final void updatePrefixPadding() {
        // The padding is left unchanged while the input layout's f field is null.
        EditText editText = this.inputLayout.f;
        if (editText == null) {
            return;
        }
        // The prefix gets no start padding next to a visible icon; otherwise it copies the edit
        // text's start padding. Top and bottom copy the edit text's compound padding so the prefix
        // lines up vertically with the typed text.
        int start = this.startIcon.getVisibility() == 0 ? 0 : editText.getPaddingStart();
        int top = editText.getCompoundPaddingTop();
        int end = this.getContext().getResources().getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding);
        int bottom = editText.getCompoundPaddingBottom();
        this.prefixView.setPaddingRelative(start, top, end, bottom);
    }

    public final void updateVisibility() {
        int prefixVisibility = this.prefixText != null && !this.suppressed ? 0 : 8;
        // the layout stays visible while either the icon or the prefix is shown
        this.setVisibility(this.startIcon.getVisibility() == 0 || prefixVisibility == 0 ? 0 : 8);
        this.prefixView.setVisibility(prefixVisibility);
        // Calls the input layout's s after every visibility update.
        this.inputLayout.s();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.updatePrefixPadding();
    }
}
