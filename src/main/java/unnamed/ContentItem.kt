package unnamed

/** An item of another version's content screen (SwitchDispatchFunction's case 13); its callers read no member of it. */
interface ContentItem
