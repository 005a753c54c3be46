/*
 * Adapts one untyped delegate object to many unrelated callback interfaces. Each method casts
 * delegate to the type it needs, so only the methods that match the object chosen at construction
 * can run without a ClassCastException. The constructors take a given object, a Resources, or an
 * object picked by an int variant. The methods fall into groups by delegate type. Resources is
 * used for track naming, where getTrackName builds on getTrackLabel, getRoleFlagsLabel and
 * joinNonEmpty. A Logger from variant 27 is used for HTTP/2 frame logging, a StringBuilder for the
 * two jsoup node callbacks, a CompatWindowDelegate for the menu callbacks, and a ConcurrentHashMap
 * for the entry lookups.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Window;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.media3.common.Format;
import androidx.media3.ui.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import okio.Buffer;
import okio.ByteString;

public class MediaDelegate implements ThumbnailLookup, MenuPresenter.Callback, ResourceLoader, ByteBufferRewinder,
        retrofit2.CallAdapter, NodeVisitorCallback, ModelFactory, EventBundleHandler, HostCallback {
   /**
    * The constructors decide its runtime type, and every method casts it without a check.
    */
   public Object delegate;
   public MediaDelegate(Object object) {
   	this.delegate = object;
   }
   
   public MediaDelegate() {
   }

   // The variant selects which object this instance wraps.
   public MediaDelegate(int variant) {
       // Any variant not listed, including 0, falls back to an AtomicBoolean set to false.
       switch (variant) {
           case 5:
               delegate = new TextCodec(-1, null, true);
               return;
           case 11:
               delegate = new HashSet<>();
               return;
           case 17:
               delegate = new androidx.core.app.FrameMetricsAggregator(3);
               return;
           case 24:
               delegate = new IntervalLimiter(500L);
               return;
           case 25:
               delegate = new SharedStore();
               return;
           // Variant 27 wraps the Logger named after Http2Transport, which the frame-logging
           // methods below cast and use.
           case 27:
               {
                   Level level = Level.FINE;
                   Logger logger = Logger.getLogger(Http2Transport.class.getName());
                   Checks.checkNotNull(level, "level");
                   Checks.checkNotNull(logger, "logger");
                   delegate = logger;
                   return;
               }
           default:
               delegate = new AtomicBoolean(false);
               return;
       }
   }

   public MediaDelegate(Resources resources) {
       // getClass() dereferences resources, so a null argument fails here with
       // NullPointerException.
       resources.getClass();
       delegate = resources;
   }

    public static final String[] projection = {"_data"};

    /**
     * Needs a ContentResolver delegate. It treats the last path segment of contentUri as the image
     * id and passes it as a bound selection argument. The query selects only kind 1 thumbnail rows
     * of that image and returns just the _data column.
     */
    @Override
    public Cursor query(Uri contentUri) {
        ContentResolver resolver = (ContentResolver) this.delegate;
        Uri externalUri = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
        
        String lastSegment = contentUri.getLastPathSegment();
        
        String selection = "kind = 1 AND image_id = ?";
        
        String[] selectionArgs = new String[]{lastSegment};
        
        return resolver.query(externalUri, projection, selection, selectionArgs, (String) null);
    }
   
   
   @Override
   public void appendBlockSeparator(org.jsoup.nodes.Node node, int offset) {
    StringBuilder buffer = (StringBuilder) this.delegate;
    if (node instanceof DomElement) {
        DomElement element = (DomElement) node;
        org.jsoup.nodes.Node parent = node.nextSibling();
        
        int flags = element.tag.flags;
        if ((flags & 4) == 0) {
            return;
        }
        
        // The space is added when the next sibling is a text node, or a sibling element without bit 4.
        // Any other sibling adds nothing.
        boolean appendSpace = false;
        if (parent instanceof org.jsoup.nodes.TextNode) {
            appendSpace = true;
        } else if (parent instanceof DomElement) {
            int parentFlags = ((DomElement) parent).tag.flags;
            appendSpace = (parentFlags & 4) == 0;
        }

        if (appendSpace && !org.jsoup.nodes.TextNode.endsWithWhitespace(buffer)) {
            buffer.append(' ');
        }
    }
}
    @Override
    public void release() {
    }

   /**
    * Needs a ByteBuffer delegate. Setting the position back to 0 leaves the limit and the contents
    * as they are, so the same bytes can be read again.
    */
   @Override
   public Object rewindAndGet() {
      ByteBuffer buffer = (ByteBuffer) this.delegate;
      // Cast keeps the call binary-compatible with older runtimes.
      ((java.nio.Buffer) buffer).position(0);
      return buffer;
   }
   
   /**
    * Unpacks the seven fields of a ModelParts delegate into a ModelBundle, casting each field to
    * its part type. A field of any other type fails with ClassCastException.
    */
   @Override
   public Object buildModel() {
      ModelParts parts = (ModelParts) this.delegate;
      return new ModelBundle((PartSource) parts.firstSource, (PartSource) parts.secondSource, (PartSource) parts.thirdSource,
              (PartSource) parts.fourthSource, (PartTransform) parts.firstTransform, (PartTransform) parts.secondTransform,
              (PartOptions) parts.options);
   }
   
   /**
    * Text nodes are appended through DomElement.appendText. An element adds one space before its
    * content only when all of these hold: the buffer is non-empty, the tag has bit 4 or is br, and
    * the buffer does not already end in whitespace. Other node kinds add nothing.
    */
   @Override
   public void appendNode(org.jsoup.nodes.Node node, int offset) {
    StringBuilder buffer = (StringBuilder) this.delegate;
    if (node instanceof org.jsoup.nodes.TextNode) {
        DomElement.appendText(buffer, (org.jsoup.nodes.TextNode) node);
        return;
    }
    if (node instanceof DomElement) {
        DomElement element = (DomElement) node;
        int flags = element.tag.flags;
        if (buffer.length() > 0 && ((flags & 4) != 0 || element.hasTagName("br")) && !org.jsoup.nodes.TextNode.endsWithWhitespace(buffer)) {
            buffer.append(' ');
        }
    }
}
   /**
    * Builds the language's display name with its first code point upper-cased and joins it with
    * the role labels. If that join is empty, it falls back to format.label and then to "". An
    * empty language or "und" contributes no name.
    */
   public String getTrackLabel(Format format) {
        String joinNonEmpty;
        String locName = "";
        if (!TextUtils.isEmpty(format.language) && !"und".equals(format.language)) {
            Locale locale = Locale.forLanguageTag(format.language);
            String locDisplayName;
            // On SDK 24 and later, the display-category default locale is used both for the name
            // and for upper-casing.
            if (AudioUtil.SDK_INT >= 24) {
                locDisplayName = locale.getDisplayName(Locale.getDefault(Locale.Category.DISPLAY));
            } else {
                locDisplayName = locale.getDisplayName(Locale.getDefault());
            }
            if (!TextUtils.isEmpty(locDisplayName)) {
                try {
                    // offsetByCodePoints keeps a surrogate pair together, so a first character
                    // outside the BMP is upper-cased whole.
                    locDisplayName = locDisplayName.substring(0, locDisplayName.offsetByCodePoints(0, 1)).toUpperCase(AudioUtil.SDK_INT >= 24 ? Locale.getDefault(Locale.Category.DISPLAY) : Locale.getDefault()) + locDisplayName.substring(locDisplayName.offsetByCodePoints(0, 1));
                } catch (IndexOutOfBoundsException e) {
                    // keep the display name unchanged
                }
            }
            locName = locDisplayName;
        }
        String roleFlagsLabel = getRoleFlagsLabel(format);
        joinNonEmpty = joinNonEmpty(locName, roleFlagsLabel);
        if (!TextUtils.isEmpty(joinNonEmpty)) {
            return joinNonEmpty;
        }

        return !TextUtils.isEmpty(format.label) ? format.label : "";
    }
    /**
     * Only command 2 is handled. It passes the bundle's "events" string to the subscriber
     * delegate, and every other command is ignored.
     */
    @Override
    public void dispatchEvents(int command, Bundle bundle) {
      if (command == 2) {
         ((AbstractBasicSubscriber) this.delegate).emit(bundle.getString("events"));
      }

   }
   
   /**
    * Needs a ClassLoader delegate. Predicate is loaded by name through that loader, so the proxy
    * implements the loader's copy of the interface. Calls on the proxy go to a SafeSetBackedBlock
    * built from classRef and predicate. If the loader cannot find the class,
    * ClassNotFoundException propagates.
    */
   public Object createPredicateProxy(kotlin.reflect.KClass classRef, Function1 predicate) throws ClassNotFoundException {
      // This getClass() call and the later ones serve only as null checks.
      classRef.getClass();
      SafeSetBackedBlock handler = new SafeSetBackedBlock(classRef, predicate, 1);

      Class[] interfaces = new Class[1];
      ClassLoader loader = (ClassLoader) this.delegate;

      Class predicateClass = loader.loadClass("java.util.function.Predicate");
      interfaces[0] = predicateClass;
      predicateClass.getClass();
      
      Object newProxyInstance = Proxy.newProxyInstance(loader, interfaces, handler);
      
      newProxyInstance.getClass();
      return newProxyInstance;
   }
   
   /**
    * Each set bit adds its string in a fixed order: alternate, supplementary, commentary, closed
    * captions. The strings are merged through joinNonEmpty. Example: flags 10 (bits 2 and 8) give
    * alternate joined with commentary.
    */
   public String getRoleFlagsLabel(Format format) {
      Resources res = (Resources) this.delegate;
      int flags = format.roleFlags;
      String label;

      if ((flags & 2) != 0) {
         label = res.getString(R.string.exo_track_role_alternate);
      } else {
         label = "";
      }

      if ((flags & 4) != 0) {
         label = joinNonEmpty(label, res.getString(R.string.exo_track_role_supplementary));
      }

      if ((flags & 8) != 0) {
         label = joinNonEmpty(label, res.getString(R.string.exo_track_role_commentary));
      }

      // 1088 is 1024 + 64, so either bit adds the closed-captions label.
      if ((flags & 1088) != 0) {
         return joinNonEmpty(label, res.getString(R.string.exo_track_role_closed_captions));
      }

      return label;
   }
   
   /**
    * A columnSpec of 0 throws NullPointerException through throw null. When
    * EnumCompat.matches(columnSpec, 3) holds, the list comes back empty. Otherwise it holds the
    * secondary entry (only when matches(columnSpec, 2) holds) followed by the primary entry.
    */
   public ArrayList collectEntries(int columnSpec) {
   	KeyedEntry entry;
      if (columnSpec == 0) {
         throw null;
      } else {
         ArrayList entries = new ArrayList();
         if (!EnumCompat.matches(columnSpec, 3)) {
         	
         	    entry = EnumCompat.matches(columnSpec, 2) ? this.getSecondaryEntry() : null;
                  
                  if (entry != null) {
                     entries.add(entry);
                  }
                  entries.add(this.getPrimaryEntry());

         }

         return entries;
      }
   }
   
   /**
    * Throws NullPointerException when the map has no PRIMARY entry, because getClass dereferences
    * the result. getSecondaryEntry does the same for SECONDARY.
    */
   public KeyedEntry getPrimaryEntry() {
      KeyedEntry entry = (KeyedEntry)((ConcurrentHashMap)this.delegate).get(EntryKind.PRIMARY);
      entry.getClass();
      return entry;
   }

   public KeyedEntry getSecondaryEntry() {
      KeyedEntry entry = (KeyedEntry)((ConcurrentHashMap)this.delegate).get(EntryKind.SECONDARY);
      entry.getClass();
      return entry;
   }
   
   /**
    * Closes the panel whose menu matches. A submenu is first replaced by its root menu so that the
    * owning panel can be found. For a submenu, the panel-closed callback runs with the root menu
    * and the panel is closed with true. A root menu closes its panel with the given flag. A null
    * panel array or no matching panel does nothing.
    */
   @Override
   public void onCloseMenu(MenuBuilder item, boolean flag) {
      CompatWindowDelegate windowDelegate = (CompatWindowDelegate) this.delegate;
      MenuBuilder rootMenu = item.getRootMenu();
      boolean isSubMenu = rootMenu != item;
      if (isSubMenu) {
         item = rootMenu;
      }

      PanelState[] panels = windowDelegate.panels;
      int panelCount = 0;
      if (panels != null) {
         panelCount = panels.length;
      }

      int index = 0;

      PanelState panel;
      while (true) {
         if (index >= panelCount) {
            panel = null;
            break;
         }

         panel = panels[index];
         if (panel != null && panel.menu == item) {
            break;
         }

         ++index;
      }

      if (panel != null) {
         if (isSubMenu) {
            windowDelegate.callOnPanelClosed(panel.featureId, panel, rootMenu);
            windowDelegate.closePanel(panel, true);
         } else {
            windowDelegate.closePanel(panel, flag);
         }
      }

   }
   
   /**
    * Notifies the window callback only for a root menu, and only when the delegate has an action
    * bar, a callback exists and the delegate is not destroyed. It returns true in every case.
    */
   @Override
   public boolean onOpenSubMenu(MenuBuilder subMenu) {
   	CompatWindowDelegate windowDelegate = (CompatWindowDelegate) this.delegate;
   	Window.Callback callback;
    if (subMenu == subMenu.getRootMenu() && windowDelegate.hasActionBar) {
        callback = windowDelegate.window.getCallback();
        if (callback != null && !windowDelegate.destroyed) {
            // 108: support action bar feature id
            callback.onMenuOpened(108, subMenu);
        }
    }
    return true;
}
   /**
    * Decides the track type as video (2), audio (1) or other, using the sample MIME type first,
    * then codecs, then dimensions or audio fields. It then joins the parts that fit that type. An
    * empty result falls back to an unknown-name string with the language, or to a plain unknown
    * string.
    */
   public String getTrackName(Format format) {
      String mimeType = format.sampleMimeType;
      String codecs = format.codecs;
      
      Resources res = (Resources) this.delegate;
      int type = MimeTypeUtil.getTrackType(mimeType);
      if (type == -1) {
         if (MimeTypeUtil.getVideoMimeType(codecs) == null) {
            if (MimeTypeUtil.getAudioMimeType(codecs) == null) {
               // With no MIME hint, a known width or height means video. Otherwise a known channel
               // count or sample rate means audio.
               if (format.width != -1 || format.height != -1) {
                  type = 2;
               } else if (format.channelCount == -1 && format.sampleRate == -1) {
                  type = -1;
               } else {
                  type = 1;
               }
            } else {
               type = 1;
            }
         } else {
            type = 2;
         }
      }

      String bitrate = "";
      String trackName;
      if (type == 2) {
         String track = this.getRoleFlagsLabel(format);
         String resolution;
         if (format.width != -1 && format.height != -1) {
            resolution = res.getString(R.string.exo_track_resolution, Integer.valueOf(format.width), Integer.valueOf(format.height));
         } else {
            resolution = "";
         }

         if (format.bitrate != -1) {
            // The bitrate is divided by 1,000,000 before formatting, so 2,500,000 is passed as
            // 2.5.
            bitrate = res.getString(R.string.exo_track_bitrate, Float.valueOf(format.bitrate / 1000000.0F));
         }

         trackName = joinNonEmpty(track, resolution, bitrate);
      } else if (type == 1) {
         String label = getTrackLabel(format);
         int channelCount = format.channelCount;

         String channels;
         // 1 gives mono, 2 gives stereo, 6 or 7 give 5.1, and 8 gives 7.1. Any other count of 1 or
         // more gives generic surround, and -1 or a count below 1 adds nothing.
         if (channelCount != -1 && channelCount >= 1) {
            if (channelCount != 1) {
               if (channelCount != 2) {
                  if (channelCount != 6 && channelCount != 7) {
                     if (channelCount != 8) {
                        channels = res.getString(R.string.exo_track_surround);
                     } else {
                        channels = res.getString(R.string.exo_track_surround_7_point_1);
                     }
                  } else {
                     channels = res.getString(R.string.exo_track_surround_5_point_1);
                  }
               } else {
                  channels = res.getString(R.string.exo_track_stereo);
               }
            } else {
               channels = res.getString(R.string.exo_track_mono);
            }
         } else {
            channels = "";
         }

         if (format.bitrate != -1) {
            bitrate = res.getString(R.string.exo_track_bitrate, Float.valueOf(format.bitrate / 1000000.0F));
         }

         trackName = joinNonEmpty(label, channels, bitrate);
      } else {
         trackName = getTrackLabel(format);
      }

      if (trackName.length() != 0) {
         return trackName;
      } else {
         String language = format.language;
         // A language made only of whitespace counts as absent.
         return language != null && !language.trim().isEmpty() ? res.getString(R.string.exo_track_unknown_name, language) : res.getString(R.string.exo_track_unknown);
      }
   }
   /**
    * The delegate itself is the Type reported to Retrofit as the response type.
    */
   @Override
    public Type responseType() {
    	Type type;
        return type = (Type) this.delegate;
}
   
	/**
	 * Wraps the call in a CancelableCallFuture and enqueues it at once with a ServiceConfigRequest
	 * built around that future. The future is returned straight away.
	 */
	@Override
    public Object adapt(retrofit2.Call callback) {
        RemoteCall call = (RemoteCall) callback;
        CancelableCallFuture future = new CancelableCallFuture(call);
        call.enqueue(new ServiceConfigRequest(future));
        return future;
    }
    
    /**
     * Needs the FrameMetricsAggregator created by variant 17.
     */
    public void unregisterActivity(Activity activity) {
        // androidx's own aggregator: drops the activity's reference and removes its frame metrics listener.
        ((androidx.core.app.FrameMetricsAggregator) this.delegate).remove(activity);
    }
    
   /**
    * Hex of at most the first 64 bytes, with "..." appended when the buffer is longer. Example:
    * 100 bytes give 128 hex digits followed by "...".
    */
   public static String bufferToHex(Buffer buffer) {
		if (buffer.size() <= 64L) {
		   return buffer.snapshot().hex();
		} else {
		   return buffer.snapshot((int)Math.min(buffer.size(), 64L)).hex() + "...";
		}
	}

   /**
    * Empty strings are skipped. Each further piece is merged with the result so far through the
    * exo_item_list format string. Example: ("", "English", "Stereo") gives English and Stereo
    * joined by that format. A null element throws NullPointerException at length().
    */
   public String joinNonEmpty(String... strs) {
      String joinStr = "";
      int l = strs.length;

      for(int i = 0; i < l; ++i) {
         String current = strs[i];
         if (current.length() > 0) {
            if (TextUtils.isEmpty(joinStr)) {
               joinStr = current;
            } else {
               joinStr = ((Resources)this.delegate).getString(R.string.exo_item_list, joinStr, current);
            }
         }
      }

      return joinStr;
   }
   /**
    * Each frame logger checks isDebugLoggable first, so messages and hex dumps are built only when
    * FINE is enabled.
    */
   public void logDataFrame(int frameMode, int streamId, Buffer buffer, int length, boolean endStream) {
      if (this.isDebugLoggable()) {
         ((Logger) this.delegate).log(Level.FINE, (new StringBuilder(Http2FrameDirection.describe(frameMode))).append(" DATA: streamId=").append(streamId).append(" endStream=").append(endStream).append(" length=").append(length).append(" bytes=").append(bufferToHex(buffer)).toString());
      }
   }
   public void logGoAway(int direction, int lastStreamId, Http2ErrorCode errorCode, ByteString debugData) {
      if (this.isDebugLoggable()) {
         ((Logger) this.delegate).log(Level.FINE, new StringBuilder(Http2FrameDirection.describe(direction)).append(" GO_AWAY: lastStreamId=")
                 .append(lastStreamId).append(" errorCode=")
                 .append(errorCode).append(" length=")
                 .append(debugData.size()).append(" bytes=")
                 .append(bufferToHex(new Buffer().write(debugData))).toString());
      }
   }

   public void logPing(int direction, long payload) {
      if (this.isDebugLoggable()) {
         ((Logger) this.delegate).log(Level.FINE, new StringBuilder(Http2FrameDirection.describe(direction)).append(" PING: ack=false bytes=").append(payload).toString());
      }
   }

   public void logRstStream(int direction, int streamId, Http2ErrorCode errorCode) {
      if (this.isDebugLoggable()) {
         ((Logger) this.delegate).log(Level.FINE, new StringBuilder(Http2FrameDirection.describe(direction)).append(" RST_STREAM: streamId=").append(streamId).append(" errorCode=").append(errorCode).toString());
      }
   }

   /**
    * Lists only the ids whose bit is set in settings.mask, for example indexes 0 and 2 for mask 5.
    * EnumMap prints them in the enum's declaration order.
    */
   public void logSettings(int direction, Http2Settings settings) {
      if (this.isDebugLoggable()) {
      	Level level;
      	StringBuilder builder;
      	
         Logger logger = (Logger)this.delegate;
         level = Level.FINE;
         builder = (new StringBuilder(Http2FrameDirection.describe(direction))).append(" SETTINGS: ack=false settings=");
         EnumMap<Http2SettingId, Integer> map = new EnumMap<>(Http2SettingId.class);
         for (Http2SettingId id : Http2SettingId.values()) {
            int index = id.index;
            if ((1 << index & settings.mask) != 0) {
               map.put(id, Integer.valueOf(settings.values[index]));
            }
         }
         logger.log(level, builder.append(map.toString()).toString());
      }
   }

   public void logWindowUpdate(int direction, int streamId, long increment) {
      if (this.isDebugLoggable()) {
         ((Logger) this.delegate).log(Level.FINE, new StringBuilder(Http2FrameDirection.describe(direction)).append(" WINDOW_UPDATE: streamId=").append(streamId).append(" windowSizeIncrement=").append(increment).toString());
      }

   }

   /**
    * Needs the Logger delegate from variant 27, or any other Logger.
    */
   public boolean isDebugLoggable() {
      return ((Logger)this.delegate).isLoggable(Level.FINE);
   }

    /**
     * Needs a PageFetcherSnapshot delegate.
     */
    public void updateState(androidx.paging.ViewportHint hint) {
        // paging's own snapshot: its hint handler stores the access hint and updates both states under one lock.
        ((androidx.paging.PageFetcherSnapshot) this.delegate).accessHint(hint);
    }
    
    /**
     * Each call builds a new TextCodec through variant 5 instead of reusing one. decodeBytes does
     * the same.
     */
    public static byte[] encodeString(String text) {
        return ((TextCodec) new MediaDelegate(5).delegate).encode(text);
    }

    public static String decodeBytes(byte[] bytes) {
        return ((TextCodec) new MediaDelegate(5).delegate).decode(bytes);
    }

    /**
     * Wraps a CollectionInfo. obtain takes hierarchical before selectionMode, so the arguments are
     * passed in a different order from this method's parameters.
     */
    public static MediaDelegate obtainCollectionInfo(int rowCount, int columnCount, int selectionMode, boolean hierarchical) {
        return new MediaDelegate(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode));
    }
}
