package unnamed

/** The account screen's untracked link actions (cases 1 and 2) are cases of the fragment's action dispatcher, whose
 *  other cases PersonalAccountFragment calls AccountScreenAction; nothing else uses cases 1 and 2. */
typealias AccountScreenInput = AccountScreenAction
