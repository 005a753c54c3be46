/*
 * Holds a media player's core state, built in one step from a MediaPlayerCoreConfig. The context,
 * clock, renderers factory and event listener come from the config. The handler queue, renderer
 * array, listener set and pipeline are created fresh per instance. Position, pending index and
 * state start at sentinel or zero values until later updates set them.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;

import java.util.concurrent.CopyOnWriteArraySet;

public final class MediaPlayerCore {
    public static final IndexedListener FALLBACK_LISTENER = new IndexedListener(1);
    public final Context context;
    public final PlayerPipeline pipeline;
    public final HandlerQueue handlerQueue;
    public final PlayerEventListener eventListener;
    public final SparseArray renderers;
    public final ClockSource clock;
    public final RendererProvider renderersFactory;
    public final CopyOnWriteArraySet listeners;
    public int state;
    public long lastUpdateTime;
    public int pendingIndex;
    public long positionUs;
    public Pair pendingSeek;
    public MediaSourceRef mediaSource;

    public MediaPlayerCore(MediaPlayerCoreConfig config) {
        this.context = config.context;
        this.handlerQueue = new HandlerQueue();
        PlayerEventListener listener = config.eventListener;
        // The listener is checked before being stored, so construction stops here when the config
        // lacks one.
        Checks.checkNotNull(listener);
        this.eventListener = listener;
        this.renderers = new SparseArray<>();
        this.clock = config.clock;
        this.renderersFactory = config.renderersFactory;
        // The pipeline is built only after renderersFactory is assigned, since it takes that
        // factory from the field.
        this.pipeline = new PlayerPipeline(config.pipelineConfig, this.renderersFactory);
        // A CopyOnWriteArraySet lets listeners be iterated while others are added or removed, and
        // ignores duplicate adds.
        this.listeners = new CopyOnWriteArraySet<>();
        MetadataBuilder mediaMetadata = new MetadataBuilder();
        new androidx.media3.common.b(mediaMetadata);
        // positionUs starts at Long.MIN_VALUE + 1 and pendingIndex at -1, both outside any real
        // position or index.
        this.positionUs = -9223372036854775807L;
        this.pendingIndex = -1;
        this.state = 0;
    }
}
