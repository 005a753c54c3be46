package unnamed

/** The lazily made value that a screen's icon button acts on (SwitchDispatchFunction's case 7). */
typealias StateTarget = Lazy<Any?>
