package unnamed

/** A size in pixels (width, height), as CommonUtils.selectByScale gives it to ImageLoader. */
class Dimensions(@JvmField val width: Int, @JvmField val height: Int)
