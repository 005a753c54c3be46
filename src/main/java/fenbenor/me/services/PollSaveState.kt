package fenbenor.me.services

/** The first poll's save status under the name its serializer's companion gives it. */
typealias PollSaveState = unnamed.FirstPollStatus
