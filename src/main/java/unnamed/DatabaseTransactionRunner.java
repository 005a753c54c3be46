/*
 * Runs transaction blocks against a database taken from a shared holder, and closes that database
 * on close.
 */
package unnamed;

import java.io.IOException;

import kotlin.jvm.functions.Function2;

public final class DatabaseTransactionRunner implements TransactionRunner {
    public final DatabaseHolder database;

    public DatabaseTransactionRunner(DatabaseHolder databaseHolder) {
        this.database = databaseHolder;
    }

    @Override
    public final void close() throws IOException {
        ((DatabaseHelper) this.database.value).close();
    }

    @Override
    public final Object transaction(boolean readOnly, Function2 block, ContinuationFrame continuation) {
        // Builds a new adapter over the helper's writable database on each call. It passes the
        // continuation through and returns whatever the block returns.
        DatabaseHelper helper = (DatabaseHelper) this.database.value;
        DatabaseAdapter adapter = new DatabaseAdapter(new SupportDatabase(helper.getWritableDatabase()));
        return block.invoke(adapter, continuation);
    }
}
