package unnamed

/**
 * What the SMS confirmation screen hands to its code-entry content to drive the code field; the content that
 * uses it is lost, and no file made or read one, so it has no members.
 */
class SmsInputController
