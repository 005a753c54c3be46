package unnamed;

public abstract class Defaults2 {
    /**
     * The same object as StoryFilter.DEFAULT, exposed through this class.
     */
    public static final StoryFilter defaultConfig = StoryFilter.DEFAULT;

    // Reading this field makes sure BaseDefaults is initialized together with this class.
    static {
        int level = BaseDefaults.level;
    }
}
