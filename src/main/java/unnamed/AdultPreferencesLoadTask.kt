/*
 * Subclasses BaseAdapter2 for AdultPreferences and adds only two constructors.
 */
package unnamed

public class AdultPreferencesLoadTask : BaseAdapter2<AdultPreferences> {
    public constructor()

    public constructor(i: Int)
}
