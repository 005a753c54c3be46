package unnamed

/** The search list's viewport (left, top, right, bottom in pixels) that row visibility is measured in. */
typealias AnalyticsRect = android.graphics.Rect
