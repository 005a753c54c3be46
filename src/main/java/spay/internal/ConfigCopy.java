/*
 * Wraps a new ConfigSnapshot built from the given snapshot's value.
 */
package spay.internal;

public final class ConfigCopy {
    public final ConfigSnapshot config;

    public ConfigCopy(ConfigSnapshot config) {
        this.config = new ConfigSnapshot(config.value);
    }
}
