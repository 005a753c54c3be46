package unnamed;

import android.widget.ImageView;

public abstract class ImageStateChecker {
    public static final ImageDefaults defaults = new ImageDefaults();

    /**
     * The answer depends on the sizeMode ordinal: 0 gives false and 1 gives true. For 2, the
     * result is true either with a fixed size source and no size override, or when the ImageView
     * target is the same view that resolves the size.
     */
    public static final boolean isImageReusable(ImageLoadRequest request) {
        SizeMode sizeMode = request.sizeMode;
        LoadTarget target = request.target;
        SizeSource sizeResolver = request.sizeResolver;
        int ordinal = sizeMode.ordinal();
        if (ordinal == 0) {
            return false;
        }
        if (ordinal == 1) {
            return true;
        }
        // Any other ordinal reports an unexpected branch and returns false.
        if (ordinal != 2) {
            Errors.unexpectedBranch();
            return false;
        }
        if (request.overrides.sizeOverride != null || !(sizeResolver instanceof FixedSizeSource)) {
            if (!(target instanceof ImageViewLoadTarget) || !(sizeResolver instanceof ViewSizeSource)) {
                return false;
            }
            ImageView imageView = ((ImageViewLoadTarget) target).imageView;
            if (imageView == null || imageView != ((ViewSizeSource) sizeResolver).view) {
                return false;
            }
        }
        return true;
    }
}
