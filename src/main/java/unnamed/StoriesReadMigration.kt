/*
 * Runs performMigration with a fixed sequence of six steps, two of which are RegisterJobAction
 * calls bound to the shared data store.
 */
package unnamed

import com.parse.ParseException

class StoriesReadMigration(val source: SharedDataStore) {

    suspend fun migrate() {
            try {
                performMigration(
                    EpisodeRetentionManager(1, 3, null),
                    RegisterJobEvent(11),
                    RegisterJobAction(source, 1),
                    LoadMoreUseCase(10),
                    TriggerStateChange(2, 11, null),
                    RegisterJobAction(source, 2),
                )
            } catch (e: ParseException) {
                // Only ParseException is caught and logged. Any other exception propagates to the
                // caller of migrate.
                Logger.logException("StoriesReadDataMigration", e)
            }
        }
}
