package unnamed

/** An entry of an OverlayHost (ActionHandler's case 2); its callers read no member of it. */
interface OverlayEntry
