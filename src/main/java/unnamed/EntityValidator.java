package unnamed;

/** Whether a value is valid for what checks it. */
public interface EntityValidator {
    boolean isValid(Object value);
}
