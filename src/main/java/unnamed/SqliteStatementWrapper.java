/*
 * Exposes a framework SQLiteStatement through CompiledStatement. Binding comes from
 * FrameworkSQLiteProgram, which receives the same statement, and the three execute methods forward
 * straight to it.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

public final class SqliteStatementWrapper extends androidx.sqlite.db.framework.FrameworkSQLiteProgram implements CompiledStatement {

    public final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override // unnamed.CompiledStatement
    public final void execute() {
        this.statement.execute();
    }

    @Override // unnamed.CompiledStatement
    public final int executeUpdateDelete() {
        return this.statement.executeUpdateDelete();
    }

    @Override // unnamed.CompiledStatement
    public final long executeInsert() {
        // SQLiteStatement returns the new row ID, or -1 when the insert fails.
        return this.statement.executeInsert();
    }
}
