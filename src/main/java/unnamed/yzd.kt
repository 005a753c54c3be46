package unnamed

/** The shrinker's name of Material 3's bottom sheet value (Hidden, Expanded, PartiallyExpanded). */
typealias yzd = androidx.compose.material3.SheetValue
