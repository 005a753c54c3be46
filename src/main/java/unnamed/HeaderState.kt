package unnamed

/** The old chat reader's header (SwitchedAction case 9), flagged when the last episode is shown; nothing implements it. */
interface HeaderState {
    var hasTail: Boolean
}
