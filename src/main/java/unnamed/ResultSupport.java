package unnamed;

/** Another name of {@link ResultUtils}, under which some callers use Result's failure check. */
public final class ResultSupport extends ResultUtils {
    private ResultSupport() {
    }
}
