package unnamed

/**
 * The sign-in flow dialog that StoryRouter and the Google password setup open with "auth_flow_mode": StoryNavigator's
 * AuthDialogFragment, which reads the same argument.
 */
typealias AuthFlowFragment = AuthDialogFragment
