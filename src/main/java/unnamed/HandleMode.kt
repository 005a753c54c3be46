package unnamed

/** Which selection handle a text field shows. */
enum class HandleMode { None, Selection, Cursor }
