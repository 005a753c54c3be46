package unnamed;

public final class ConfigHolder {

    /** The holder's log tag (TemporalHandler reads it when it is built with a holder). */
    public static final String tag = "ConfigHolder";

    public final HolderRemoteConfig config;

    /**
     * Every holder owns a fresh ConfigCache, and the config is fixed at construction.
     */
    public final ConfigCache cache = new ConfigCache(6);

    public ConfigHolder(HolderRemoteConfig config) {
        this.config = config;
    }
}
