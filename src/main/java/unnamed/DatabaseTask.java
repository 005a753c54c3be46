/*
 * Runs one of two event-store jobs, picked by mode, against the owner's store. Mode 0 answers,
 * inside a transaction, whether any event row exists for the context id resolved from the
 * argument. Every other mode hands the store a StoreQuery built with code 2 and returns its result
 * as an Iterable.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class DatabaseTask implements Executable {
    public final int mode;
    public final TaskOwner owner;
    public final TaskArgument argument;

    public DatabaseTask(TaskOwner taskOwner, TaskArgument taskArgument, int mode) {
        this.mode = mode;
        this.owner = taskOwner;
        this.argument = taskArgument;
    }

    @Override
    public final Object execute() {
        TaskArgument taskArgument = this.argument;
        TaskOwner taskOwner = this.owner;
        switch (this.mode) {
            case 0:
                EventStore eventStore = (EventStore) taskOwner.store;
                SQLiteDatabase database = eventStore.getDatabase();
                database.beginTransaction();
                Boolean hasEvents;
                try {
                    Long contextId = EventStore.getContextId(database, taskArgument);
                    // With no matching context id, the answer is false and the events table is not
                    // queried.
                    if (contextId == null) {
                        hasEvents = Boolean.FALSE;
                    } else {
                        Cursor cursor = eventStore.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
                        try {
                            hasEvents = cursor.moveToNext();
                        } finally {
                            cursor.close();
                        }
                    }
                    // This is marked only when no exception was thrown; endTransaction in the
                    // finally block then commits, or rolls back if this step was skipped.
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return hasEvents;
            default:
                EventStore eventStore2 = (EventStore) taskOwner.store;
                eventStore2.getClass();
                return (Iterable) eventStore2.runQuery(new StoreQuery(2, eventStore2, taskArgument));
        }
    }
}
