package unnamed

/** PersonalAccountFragment's status toggle (fragment, toggle state, account state, case 22) is case 22 of the merged
 *  dispatcher, which takes the same three arguments in that order. */
typealias ScreenStateAction = SwitchDispatchFunction
