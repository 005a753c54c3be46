package unnamed;

/** The profile installer's result: its code and the data (a Throwable for the error codes). */
public interface ProfileResultCallback {
    void onResultReceived(int code, Object data);
}
