/*
 * Hands out PollSaveState's serializer by reading the cachedSerializer value of
 * PollSaveStateSerializerHolder on each call.
 */
package fenbenor.me.services

import kotlinx.serialization.KSerializer
import unnamed.PollSaveStateSerializerHolder

public class `PollSaveState$Companion`() {
    public fun serializer(): KSerializer<PollSaveState> {
        return PollSaveStateSerializerHolder.cachedSerializer.value
    }
}
