/*
 * Concrete subclass of njf with the type argument set to a nullable Flow of STARecord lists.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

class EmptyRecordAdapter : njf<Flow<List<STARecord>>?>()
