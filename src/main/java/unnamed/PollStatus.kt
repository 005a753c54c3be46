package unnamed

/** The first poll's draft status under the name the poll store and screen give it. */
typealias PollStatus = FirstPollStatus
