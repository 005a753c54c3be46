/*
 * Holds one concurrent map for shared use. Class loading compiles a hex-digit pattern that is not
 * stored.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public final class ConcurrentCache
{
    static
    {
        Pattern.compile("\\p{XDigit}+");
    }

    public final ConcurrentHashMap cache = new ConcurrentHashMap();

    public ConcurrentCache()
    {
    }
}
