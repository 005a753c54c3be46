package unnamed

/** The story screen's pager, whose current page the merged suspend lambdas read (StatefulSuspendLambda case 21, DeferredAction case 2). */
typealias PageIndicator = androidx.compose.foundation.pager.PagerState
