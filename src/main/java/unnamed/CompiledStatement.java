package unnamed;

/**
 * A compiled SQL statement that runs as it is bound: execute runs it, the update or
 * delete form answers the rows changed, the insert form the new row id (-1 on failure).
 * SqliteStatementWrapper runs it on the framework's SQLiteStatement.
 */
public interface CompiledStatement {
    void execute();

    int executeUpdateDelete();

    long executeInsert();
}
