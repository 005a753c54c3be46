package unnamed;

import java.util.HashSet;

/** LottieLog's logger: the messages it has already written, so that each warning is logged once. */
public final class rt8 {
    public static final HashSet a = new HashSet();
}
