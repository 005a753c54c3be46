/*
 * Exposes the property reference SearchMessage::submissionToken as an inline top-level value.
 */
package unnamed

public inline val SubmissionTokenReference
    get() = SearchMessage::submissionToken
