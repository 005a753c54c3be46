package unnamed;

/**
 * The base of BatchedLogRequest (the abstract request that the data transport's generated
 * value class extends; its users call no member of it).
 */
public abstract class LogRequestBase {
}
