package unnamed

/** The callback of a bytes upload that MultiCallback.uploadBytes submits (kind 1); the stand-in sender never calls it. */
class UploadResultCallback(@JvmField val kind: Int)
