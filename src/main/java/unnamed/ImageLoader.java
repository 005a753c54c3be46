/*
 * Loads images into ImageViews with Picasso, either from a local file path or from a URI built by
 * ConfigLanguageHelper. The request size comes from the view's measured size, or from a SizeSpec
 * chosen by screen density when one is given. load$default resolves masked optional arguments. It
 * then loads at once, or defers to an ImageLayoutListener while the view still reports zero size.
 * applyColorPlaceholder paints a solid background whose color is picked from a ten-entry palette
 * by a digit taken from the url.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ImageLoader {
    /**
     * The ten entries are indexed by a single decimal digit 0 to 9 in applyColorPlaceholder.
     */
    public static final List palette = ListUtils.listOf(new String[]{"#064774", "#043360", "#231942", "#372E53", "#501636", "#4C3551", "#2E3D4C", "#104547", "#104C05", "#1B5C0A"});

    public static final void loadFile(ImageView view, String filePath, SizeSpec placeholderSize) {
        // A null path does nothing: no request is made and the view is left unchanged.
        if (filePath == null) {
        } else {
            String path;
            stripScheme:
            {
                path = "file://";
                if (kotlin.text.StringsKt.startsWith(filePath, "file://", false)) {
                    path = filePath.replace(path, "");
                    break stripScheme;
                }
                path = filePath;
            }

            File file = new File(path);
            RequestCreator creator = Picasso.get().load(file);
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            if (placeholderSize != null) {
                Resources res = view.getResources();
                DisplayMetrics metrics = res.getDisplayMetrics();
                // A non-null result replaces the measured size; if it is null, the measured size
                // is kept.
                Dimensions dim = CommonUtils.selectByScale(placeholderSize, metrics.density);
                if (dim != null) {
                    width = dim.width;
                    height = dim.height;
                }
            }

            // A view that is not yet measured reports 0, so the image is then loaded without
            // resize or crop.
            if (width > 0 && height > 0) {
                creator.resize(width, height).centerCrop();
            }

            creator.into(view);
        }
    }

    // Bits set in mask reset the matching optional arguments to null.
    public static void load$default(
            ImageView view,
            String url,
            Integer placeholderRes,
            ColorDrawable placeholder,
            SizeSpec placeholderSize,
            int mask
    ) {
        final Integer placeholderRes1;
        // Only bits 2, 4 and 16 are read; they clear placeholderRes, placeholder and
        // placeholderSize respectively.
        if ((mask & 2) != 0) placeholderRes1 = null;
        else placeholderRes1 = placeholderRes;

        final ColorDrawable placeholder1;
        if ((mask & 4) != 0) placeholder1 = null;
        else placeholder1 = placeholder;

        final SizeSpec placeholderSize1;
        if ((mask & 16) != 0) placeholderSize1 = null;
        else placeholderSize1 = placeholderSize;

        // With a SizeSpec, the load starts at once without waiting for layout, since loadImage can
        // take its size from the spec.
        if (placeholderSize1 != null) {
            ImageLoader.loadImage(
                    view,
                    url,
                    placeholderRes1,
                    placeholder1,
                    placeholderSize1
            );
        } else {
            int wid = view.getMeasuredWidth();
            int hei = view.getMeasuredHeight();
            if (wid == 0 || hei == 0) {
                // Not measured yet: load once the view has been laid out.
                view.addOnLayoutChangeListener(new ImageLayoutListener(view, url, placeholderRes1, placeholder1));
                // Returns here so no request is made until the listener runs.
                return;
            }

            AppLogger.log("ImageLoader", "load immediately " + view.getMeasuredWidth() + ", " + view.getMeasuredHeight() + ", " + url);
            ImageLoader.loadImage(view, url, placeholderRes1, placeholder1, (SizeSpec) null);
        }
    }

    public static final void loadImage(ImageView view, String url, Integer placeholderRes, ColorDrawable placeholder, SizeSpec placeholderSize) {
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        if (placeholderSize != null) {
            Resources res = view.getResources();
            DisplayMetrics metrics = res.getDisplayMetrics();
            // A non-null result overrides the measured size, in the same way as in loadFile.
            Dimensions dim = CommonUtils.selectByScale(placeholderSize, metrics.density);
            if (dim != null) {
                width = dim.width;
                height = dim.height;
            }
        }

        // The url and the chosen size, which may still be 0 by 0, are handed to buildImageUri to
        // form the address Picasso loads.
        RequestCreator creator = Picasso.get()
                .load(new ConfigLanguageHelper().buildImageUri(
                        url, Integer.valueOf(width), Integer.valueOf(height)));

        if (width > 0 && height > 0)
            creator.resize(width, height)
                    .centerCrop();

        if (placeholderRes != null)
            creator.placeholder(placeholderRes.intValue());

        // noFade is applied only when a drawable placeholder is supplied.
        if (placeholder != null) {
            creator.placeholder(placeholder)
                    .noFade();
        }

        creator.into(view);
    }

    public static final void applyColorPlaceholder(ImageView view, String url) {
        String placeHolderColor = null;

        // A null or empty url uses the first palette entry.
        if (url != null && url.length() != 0) {
            String prepareUrl = url;

            // replace removes every "ru-" in the string, not only the leading one.
            if (kotlin.text.StringsKt.startsWith(url, "ru-", false)) {
                prepareUrl = url.replace("ru-", "");
            }

            Iterable chars = StringUtilsKt.toCharList(prepareUrl);
            List digits = new ArrayList();

            // Digit characters are kept in their original order, so the last one found is the
            // rightmost digit.
            for (Object element : chars) {
                if (Character.isDigit(((Character) element).charValue())) {
                    digits.add(element);
                }
            }

            char digitChar;

            // For example, "img42x7" yields the digits 4, 2 and 7, so index 7 is used; "abc" has
            // no digits, so 'a' gives its code 97, and its last character '7' gives index 7.
            if (digits.isEmpty()) {
                // Without digits, fall back to the decimal code of the first character.
                digitChar = ((Character) CollectionsKt.last(StringUtilsKt.toCharList(String.valueOf((int) prepareUrl.charAt(0))))).charValue();
            } else {
                digitChar = ((Character) CollectionsKt.last(digits)).charValue();
            }

            int digit = Character.digit(digitChar, 10);
            // Character.digit returns -1 for a non-decimal character; the view is then left
            // untouched and only an error is logged.
            if (digit < 0) {
                char c = digitChar;
                LogHolder.Log2.error("Char " + c + " is not a decimal digit");
                return;
            } else {
                placeHolderColor = (String) palette.get(digit);
            }
        } else {
            placeHolderColor = (String) palette.get(0);
        }

        // The drawable is cleared so the background color shows through.
        view.setImageDrawable(null);

        view.setBackgroundColor(Color.parseColor(placeHolderColor));
    }
}
