/*
 * Submits first-poll answers for one onboarding key and returns a confirmation. It reports stages
 * along the way. Under the repository's poll lock it reads the stored record: a confirmed record
 * returns at once, and otherwise the record is updated and a submission is built. Sending happens
 * after the lock is released. On failure it tries to recover a confirmed record before rethrowing.
 */
package unnamed

import fenbenor.me.services.FirstPollAnswers
import fenbenor.me.services.PollSubmissions

class SubmitPollCoroutine(
    private val repository: OnboardingRepository,
    private val key: OnboardingState,
    private val answers: FirstPollAnswers,
    private val sourceTag: String,
) {
    suspend fun submit(): FirstPollConfirmation {
        val jobs = repository.pollJobs
        try {
            repository.reportStage(key, "submission_prepared", null)
            val lock = repository.pollLock
            // The early return below still passes through the inner finally, so the lock is
            // released on every path out of this block.
            lock.lock()
            val submission = try {
                val stored = repository.loadRecord(key)
                // An already confirmed record needs no second submission.
                if (stored != null && stored.isSubmissionConfirmed()) {
                    return FirstPollConfirmation(key, stored)
                }
                repository.updateRecord(key, ResultMapper(9))
                PollSubmissions.create(key, answers)
            } finally {
                lock.unlock(null)
            }
            repository.reportStage(key, "submission_started", null)
            // A throw from send skips the poll_saved update and goes to the recovery path.
            submission.send()
            val record = repository.updateRecord(key, PollSavedMapper(sourceTag, repository))
            repository.reportStage(key, "poll_saved", null)
            return FirstPollConfirmation(key, record)
        } catch (e: Exception) {
            // The submission may still have been recorded; recover it before failing.
            if (repository.isRecoverable(key)) {
                val record = repository.updateRecord(key, ResultMapper(10))
                if (record.isSubmissionConfirmed()) {
                    return FirstPollConfirmation(key, record)
                }
            }
            throw e
        } finally {
            // Runs on success, early return and rethrow alike, so the key never stays in pollJobs.
            jobs.remove(key)
        }
    }
}
