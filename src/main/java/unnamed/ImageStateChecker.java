/*
 * Answers a yes/no question about a coil ImageRequest from its precision, size resolver and
 * target, without loading anything.
 */
package unnamed;

import android.widget.ImageView;

public abstract class ImageStateChecker {
    public static final coil.request.DefaultRequestOptions defaults = new coil.request.DefaultRequestOptions();

    public static final boolean isImageReusable(coil.request.ImageRequest request) {
        coil.size.Precision sizeMode = request.getPrecision();
        coil.target.Target target = request.getTarget();
        coil.size.SizeResolver sizeResolver = request.getSizeResolver();
        int ordinal = sizeMode.ordinal();
        // Ordinal 0 always answers false and ordinal 1 always answers true; only ordinal 2 looks
        // at how the size is resolved.
        if (ordinal == 0) {
            return false;
        }
        if (ordinal == 1) {
            return true;
        }
        if (ordinal != 2) {
            Errors.unexpectedBranch();
            return false;
        }
        // Answers true when no size resolver was set explicitly and the resolver is a
        // RealSizeResolver. Otherwise the target must be an ImageViewTarget whose non-null view is
        // the same one the ViewSizeResolver measures.
        if (request.getDefined().getSizeResolver() != null || !(sizeResolver instanceof coil.size.RealSizeResolver)) {
            if (!(target instanceof coil.target.ImageViewTarget) || !(sizeResolver instanceof coil.size.ViewSizeResolver)) {
                return false;
            }
            ImageView imageView = ((coil.target.ImageViewTarget) target).getView();
            if (imageView == null || imageView != ((coil.size.ViewSizeResolver) sizeResolver).getView()) {
                return false;
            }
        }
        return true;
    }
}
