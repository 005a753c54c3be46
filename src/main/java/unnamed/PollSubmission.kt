package unnamed

import fenbenor.me.services.FirstPollAnswers
import kotlinx.coroutines.Deferred

/** The first-poll answers of an account that are being sent, and the task that sends them. */
data class PollSubmission(val answers: FirstPollAnswers, val task: Deferred<Any?>)
