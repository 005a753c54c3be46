package unnamed

/**
 * The size an image is loaded at (ImageLoader's placeholderSize): its width and height in dp, which
 * CommonUtils.selectByScale turns into pixels for the screen's density. Without a spec the view's
 * measured size is used.
 */
open class SizeSpec(@JvmField val widthDp: Int, @JvmField val heightDp: Int)
