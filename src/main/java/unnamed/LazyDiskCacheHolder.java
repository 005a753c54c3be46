/*
 * Shared holder whose volatile value and untyped delegate take a different role in each method.
 * These roles are a set consumer with a fallback HashSet, a lazily created disk cache, a
 * subchannel picker over a ChannelHub, a connectivity state with a listener list, and a generic
 * lazy supplier. Every method casts value and delegate to the types it expects, so an instance
 * must only be used through the methods that match what it was built with. The lazy paths use
 * double-checked locking on this, which relies on value being volatile.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LazyDiskCacheHolder implements SetConsumer, LazySupplier {
    public LazyDiskCacheHolder() {
    }

    public LazyDiskCacheHolder(Object delegate) {
        this.delegate = delegate;
    }

    /**
     * Checks value in order: the UNINITIALIZED sentinel drops the set, a stored consumer receives
     * it, and a null value adds the elements to the HashSet in delegate under the lock.
     */
    @Override
    public void accept(Set set) {
        SetConsumer consumer = (SetConsumer) this.value;
        if (consumer == UNINITIALIZED) {
            return;
        }
        if (consumer != null) {
            consumer.accept(set);
            return;
        }
        synchronized (this) {
            ((HashSet) this.delegate).addAll(set);
        }
    }

    /**
     * Resolves the cache once, then serves later calls without locking. It uses an
     * "image_manager_disk_cache" folder under the app cache directory, creating it if needed.
     */
    public FileResolver getDiskCache() {
        if ((FileResolver) this.value == null) {
            synchronized (this) {
                if ((FileResolver) this.value == null) {
                    File cacheDir = ((AppComponent) ((ComponentHolder) this.delegate).component).context.getCacheDir();
                    File file;
                    if (cacheDir == null) {
                        file = null;
                    } else {
                        file = new File(cacheDir, "image_manager_disk_cache");
                    }
                    // Example: a null cache directory gives a null file, so value stays null and
                    // the fallback below installs NoOpDiskCache. A directory that exists or can be
                    // created yields a FileDiskCache.
                    this.value = file != null && (file.isDirectory() || file.mkdirs()) ? new FileDiskCache(file) : null;
                }
                // Fall back to a cache that stores nothing when no cache directory is usable.
                if ((FileResolver) this.value == null) {
                    this.value = new NoOpDiskCache(13);
                }
            }
        }
        return (FileResolver) this.value;
    }

    /**
     * Always returns a subchannel, never null. The hub's failingSubchannel stands in after
     * shutdown, before any picker is set, or when the pick gives no transport.
     */
    public Subchannel pickSubchannel(PickRequest request) {
        SubchannelPicker picker = ((ChannelHub) this.delegate).picker;
        if (((ChannelHub) this.delegate).shutdown.get()) {
            return ((ChannelHub) this.delegate).failingSubchannel;
        } else if (picker == null) {
            ((ChannelHub) this.delegate).syncContext.execute(new TaskRunner(this, 23));
            return ((ChannelHub) this.delegate).failingSubchannel;
        } else {
            PickResult result = picker.pick(request);
            RequestOptions options = request.options;
            // waitForReady counts as true only when the option is exactly Boolean.TRUE; null is
            // treated as false.
            Subchannel subchannel = SubchannelUtils.transportFor(result, Boolean.TRUE.equals(options.waitForReady));
            if (subchannel != null) {
                return subchannel;
            } else {
                return ((ChannelHub) this.delegate).failingSubchannel;
            }
        }
    }

    /**
     * A repeated state is ignored, and once SHUTDOWN is stored every later state is ignored too.
     */
    public void setState(ConnectivityState state) {
        Checks.checkNotNull(state, "newState");
        if ((ConnectivityState) this.value != state && (ConnectivityState) this.value != ConnectivityState.SHUTDOWN) {
            this.value = state;
            if (!((ArrayList) this.delegate).isEmpty()) {
                ArrayList listeners = (ArrayList) this.delegate;
                // The listener list in delegate is swapped for a fresh list before the old one is
                // walked.
                this.delegate = new ArrayList();
                Iterator iterator = listeners.iterator();
                if (iterator.hasNext()) {
                    throw Exceptions.unexpectedElement(iterator);
                }
            }
        }
    }

    @Override
    public Object get() {
        if (this.value == null) {
            synchronized (this) {
                if (this.value == null) {
                    Object created = ((LazySupplier) this.delegate).get();
                    ComposeFlags.checkNotNull(created, "Argument must not be null");
                    this.value = created;
                }
            }
        }

        return this.value;
    }

    /**
     * Compared by identity in accept, so only this exact object counts as uninitialized.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Object value;
    public Object delegate;
}
