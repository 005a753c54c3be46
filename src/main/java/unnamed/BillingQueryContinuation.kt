package unnamed

/**
 * What the sign-in reducers (SocialAccountReducer, EntryPointReducer) and the payment checkout component hold beside
 * their suspend blocks; none of them calls a member of it, so it has none here.
 */
interface BillingQueryContinuation
