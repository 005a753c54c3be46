/*
 * Saves, loads and archives the journal of one account deletion as a JSON object in an AtomicFile.
 * All three operations synchronize on the storage's lock, so a save never interleaves with a load
 * or an archive.
 */
package unnamed

import android.util.AtomicFile
import java.io.File
import java.io.FileNotFoundException
import org.json.JSONObject

// The journal of the running account deletion in AccountDeletionStorage's file, so that a deletion
// cut short by a restart resumes from its last step. An archived record is moved beside it and no
// longer resumed.

fun AccountDeletionStorage.save(record: DeletionRecord) = synchronized(lock) {
    // Null fields are written as JSONObject.NULL so that every key is always present. load's
    // isNull check then turns them back into null.
    val json = JSONObject()
        .put("id", record.id)
        .put("userId", record.userId)
        .put("attempt", record.attempt)
        .put("phase", record.phase.name)
        .put("code", record.code ?: JSONObject.NULL)
        .put("message", record.message ?: JSONObject.NULL)
        .put("guestObjectId", record.guestObjectId ?: JSONObject.NULL)
        .put("pendingGuestId", record.pendingGuestId ?: JSONObject.NULL)
    write(file, json.toString())
}

fun AccountDeletionStorage.load(): DeletionRecord? = synchronized(lock) {
    val json = try {
        JSONObject(String(file.readFully(), Charsets.UTF_8))
    } catch (e: FileNotFoundException) {
        // With no file there is no deletion to resume, so the caller gets null.
        return null
    }
    fun text(key: String): String? = if (json.isNull(key)) null else json.getString(key)
    // valueOf throws if the stored phase name matches none of OperationPhase's constants.
    DeletionRecord(
        json.getLong("id"),
        json.getString("userId"),
        json.getInt("attempt"),
        OperationPhase.valueOf(json.getString("phase")),
        text("code"),
        text("message"),
        text("guestObjectId"),
        text("pendingGuestId"),
    )
}

fun AccountDeletionStorage.archive() = synchronized(lock) {
    val record = try {
        String(file.readFully(), Charsets.UTF_8)
    } catch (e: FileNotFoundException) {
        return
    }
    val base = file.baseFile
    // Writing the ".archived" copy replaces any earlier archived record. Only the latest archived
    // record is kept.
    write(AtomicFile(File(base.parentFile, base.name + ".archived")), record)
    // Deleting the live file makes the next load return null, so the archived attempt is not
    // resumed.
    file.delete()
}

private fun write(file: AtomicFile, text: String) {
    val out = file.startWrite()
    try {
        out.write(text.toByteArray(Charsets.UTF_8))
        file.finishWrite(out)
    } catch (e: Throwable) {
        // failWrite discards the partial write, so the file keeps its previous contents. The error
        // is then rethrown to the caller.
        file.failWrite(out)
        throw e
    }
}
