package unnamed;

/**
 * A thread of a crash report's execution, as {@link ThreadInfo} (its value class: name, importance,
 * frames) extends it. Its users read the fields of ThreadInfo only.
 */
public abstract class ReportThread {
}
