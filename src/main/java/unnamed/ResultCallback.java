package unnamed;

/**
 * Has a single abstract method, so it can be written as a lambda.
 */
public interface ResultCallback {
    void onResult(Object result, gz4 completion);
}
