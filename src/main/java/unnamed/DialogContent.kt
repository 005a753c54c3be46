package unnamed

/** SwitchedAction's case 26: the content a dialog's state holds (another version's class; nothing builds one). */
interface DialogContent
