/*
 * Transforms a nullable OnboardingRecord as a function, in one of two modes fixed by which
 * constructor ran. Mode 0 keeps the given record or, when there is none, builds one from the
 * repository's draft for recordId. Mode 1 marks the given record acknowledged, and saved if it was
 * not, provided its id matches recordId.
 */
package unnamed

import fenbenor.me.services.OnboardingRecord

class OnboardingRecordUpdater : (OnboardingRecord?) -> OnboardingRecord? {
    /** 0 supplies a record when none exists, 1 acknowledges the record matching [recordId]. */
    val mode: Int
    val recordId: String
    val repository: OnboardingRepository

    /**
     * Taking recordId first selects mode 1. The two constructors differ only in parameter order,
     * so swapping the arguments changes the behaviour.
     */
    constructor(recordId: String, repository: OnboardingRepository) {
        mode = 1
        this.recordId = recordId
        this.repository = repository
    }

    constructor(repository: OnboardingRepository, recordId: String) {
        mode = 0
        this.repository = repository
        this.recordId = recordId
    }

    override fun invoke(current: OnboardingRecord?): OnboardingRecord? {
        return when (mode) {
            0 -> {
                // The repository is consulted only when current is null; an existing record is
                // returned unchanged.
                val source =
                    current ?: OnboardingRecord.copyOf(
                        repository.createDraftRecord(recordId), null, null, null, null, null, null, null, null,
                        null, null, null, 122879
                    )
                source
            }
            else -> {
                var updated: OnboardingRecord? = null
                if (current != null) {
                    if (current.id == recordId) {
                        // A record that is already saved keeps its save state and time; only the
                        // ack state and recordId are written.
                        updated = if (current.isSaved()) {
                            OnboardingRecord.copyOf(
                                current, null, null, RecordAckState.ACKNOWLEDGED, null, recordId, null, null,
                                null, null, null, null, 130751
                            )
                        } else {
                            // An unsaved record is also marked SAVED and stamped with the current
                            // time, as the repository stamps its confirmations.
                            OnboardingRecord.copyOf(
                                current, null, RecordSaveState.SAVED, RecordAckState.ACKNOWLEDGED, null, recordId,
                                null, null, System.currentTimeMillis(), null, null, null, 128671
                            )
                        }
                    } else {
                        // An id mismatch is reported and leaves updated null.
                        ErrorReporter.instance.report("Failed requirement.")
                    }
                } else {
                    // A missing record is reported in the same way and also leaves updated null.
                    ErrorReporter.instance.report("Required value was null.")
                }
                updated
            }
        }
    }
}
