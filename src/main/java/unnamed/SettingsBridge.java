/*
 * Adapter that implements many unrelated callback interfaces and routes each one through a single
 * untyped delegate. Each method casts the delegate to the type it needs, such as a lock, a file,
 * an analytics connector, a continuation or a class loader. The kind field selects behaviour where
 * one method serves several uses, as in onComplete. Each instance has to be built with the
 * delegate type its methods expect; any other type fails with ClassCastException at the cast.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import androidx.media3.exoplayer.drm.DrmSession$DrmSessionException;

import coil.memory.MemoryCache$Key;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingsBridge implements WebMessageListenerBoundaryInterface, SettingsReader, AnalyticsSubscriber, LoaderFactory, AssetOpener, ResponseAdapter, OnCompleteListener, EngagementLogger, BitmapCache, PropertyReader, Lockable, SessionErrorSource {
   public static final IndexedFactory FIRST_FACTORY = new IndexedFactory(1);
   public static final IndexedFactory SECOND_FACTORY = new IndexedFactory(0);
   /**
    * Only onComplete reads this here: 11 selects the sign-out branch, and any other value selects
    * the generic task-result branch.
    */
   public final int kind;
   /**
    * The kind-only constructor leaves this null, so any method that dereferences it then throws
    * NullPointerException.
    */
   public Object delegate;

   /**
    * Puts the bitmap into the delegate LRU cache together with its size as computed by
    * AndroidHelpers.allocationSize.
    */
   @Override
   public void onBitmapCached(MemoryCache$Key key, Bitmap bitmap, Map map) {
      ((BitmapLruCache) this.delegate).put(key, bitmap, map, AndroidHelpers.allocationSize(bitmap));
   }

   /**
    * Lookups always miss, because nothing is read back from the cache here.
    */
   @Override
   public CachedBitmap getCacheEntry(MemoryCache$Key key) {
      return null;
   }

   public void onSessionEvent(SessionEventDispatcher dispatcher) {
   }

   public void onSessionStart(SessionEventDispatcher dispatcher) {
   }

   /**
    * onPostMessage checks array-buffer support separately before it reads typed payloads.
    */
   @Override
   public String[] getSupportedFeatures() {
      return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
   }

   /**
    * Returns the delegate itself, which must already be that exception type.
    */
   public DrmSession$DrmSessionException getDrmException() {
      return (DrmSession$DrmSessionException) this.delegate;
   }

   @Override
   public Type responseType() {
      return (Type) this.delegate;
   }

   public DecryptionConfig getEmptyResult() {
      return null;
   }

   /**
    * lock and unlock act on the delegate ReentrantLock, so callers must pair them. Calling unlock
    * from a thread that does not hold the lock throws IllegalMonitorStateException.
    */
   @Override
   public void lock() {
      ((ReentrantLock) this.delegate).lock();
   }

	/**
	 * Logs first, then posts an AudioEventTask tagged 8 to the dispatcher's handler. With no
	 * handler, the event is only logged.
	 */
	public void onAudioSinkError(Exception error) {
		Logger3.error("MediaCodecAudioRenderer", "Audio sink error", error);
		AudioEventDispatcher dispatcher = ((AudioRenderer) this.delegate).eventDispatcher;
		Handler handler = dispatcher.handler;
		if (handler != null) {
			handler.post(new AudioEventTask(dispatcher, error, 8));
		}
	}

	/**
	 * Only methods that never touch the delegate work on an instance built this way.
	 */
	public SettingsBridge(int kind) {
		this.kind = kind;
	}

	/**
	 * Wraps the raw boundary objects for the delegate handler. Each port becomes a
	 * WebMessagePortAdapter, the payload becomes WebMessageData and the reply handler becomes an
	 * adapter peer.
	 */
	@Override
	public void onPostMessage(WebView webView, InvocationHandler invocationHandler, Uri uri, boolean z, InvocationHandler invocationHandler2) throws JSONException {
		WebMessageBoundaryInterface messageBoundaryInterface = (WebMessageBoundaryInterface) SafeFileNames.castToBoundary(WebMessageBoundaryInterface.class, invocationHandler);
		InvocationHandler[] ports = messageBoundaryInterface.getPorts();
		// One adapter is made per incoming port, in the same order, so an empty ports array gives
		// an empty adapter array.
		WebMessagePortAdapter[] ports2Support = new WebMessagePortAdapter[ports.length];
		for (int i = 0; i < ports.length; i++) {
			InvocationHandler portInvocationHandler = ports[i];
			ports2Support[i] = new WebMessagePortAdapter(13);
			ports2Support[i].boundary = (WebMessagePortBoundaryInterface) SafeFileNames.castToBoundary(WebMessagePortBoundaryInterface.class, portInvocationHandler);
		}

		WebMessageData message = null;
		// The payload type decides how it is read: 0 reads a string and 1 a byte array. Any other
		// type leaves message null, so the delegate is not called.
		if (WebViewFeatures.ARRAY_BUFFER_FEATURE.isSupported()) {
			WebMessagePayloadBoundaryInterface payloadBoundaryInterface = (WebMessagePayloadBoundaryInterface) SafeFileNames.castToBoundary(WebMessagePayloadBoundaryInterface.class, messageBoundaryInterface.getMessagePayload());
			switch (payloadBoundaryInterface.getType()) {
				case 0:
					String jsSafeString = payloadBoundaryInterface.getAsString();
					message = new WebMessageData(jsSafeString);
					break;
				case 1:
					byte[] bytes = payloadBoundaryInterface.getAsArrayBuffer();
					message = new WebMessageData(bytes);
					break;
			}
		} else {
			// Without array-buffer support, only string data can be read.
			String data = messageBoundaryInterface.getData();
			message = new WebMessageData(data);
		}
		if (message != null) {
			IsomorphicObjectBoundaryInterface replyProxyBoundaryInterface = (JsReplyProxyBoundaryInterface) SafeFileNames.castToBoundary(JsReplyProxyBoundaryInterface.class, invocationHandler2);
			// Gets the reply adapter as a peer of the reply proxy, with an ImageDownloadTask
			// acting as its factory.
			JsReplyProxyAdapter jsReplyProxyAdapter = (JsReplyProxyAdapter) replyProxyBoundaryInterface.getOrCreatePeer(new ImageDownloadTask(replyProxyBoundaryInterface, 6));
			((WebMessageHandler) this.delegate).onPostMessage(webView, message, uri, z, jsReplyProxyAdapter);
		}
	}

	public SettingsBridge(Object delegate, int kind) {
		this.kind = kind;
		this.delegate = delegate;
	}

	@Override
	public void unlock() {
		((ReentrantLock) this.delegate).unlock();
	}

   /**
    * The call must be an ObservableCall. A CallCallback tied to the returned future is registered
    * on it before the future is handed back.
    */
   @Override
   public Object adapt(ApiCall call) {
      ObservableCall observable;
      CallFuture future = new CallFuture(observable = (ObservableCall) call);
      observable.addCallback(new CallCallback(future, 8));
      return future;
   }

   public UUID getDefaultUuid() {
      return DrmConstants.DEFAULT_UUID;
   }

   @Override
   public AssetDataFetcher openAsset(AssetManager manager, String path) {
      return new AssetPathFetcher(manager, path, 0);
   }

	/**
	 * Registers under the "fiam" origin with a RetryController that wraps the listener. The
	 * returned handle is stored on the subscription, replacing any earlier one.
	 */
	@Override
	public void subscribeToAnalytics(AnalyticsEventListener listener) {
		FiamLogger.debug("Subscribing to analytics events.");
		AnalyticsSubscription firebaseAppAnalytics = (AnalyticsSubscription) delegate;
		EventAnalytics analytics = firebaseAppAnalytics.connector;
		RetryController retryController = new RetryController(18, false);
		retryController.listener = listener;
		firebaseAppAnalytics.handle = analytics.registerListener("fiam", retryController);
	}

	/**
	 * The holder is ignored; the loader reads from the delegate AssetManager and is given this
	 * bridge.
	 */
	@Override
	public ResourceLoader createReader(FontLoaderHolder holder) {
		return new AssetResourceLoader(0, (AssetManager) this.delegate, this);
	}

	/**
	 * Sends event "_ae" under origin "clx" with the given bundle as its parameters.
	 */
	@Override
	public void logAppEngagement(Bundle bundle) {
		EventAnalytics analyticsConnector = (EventAnalytics) delegate;
		analyticsConnector.logEvent("clx", "_ae", bundle);
	}

	/**
	 * Releases the GAID fetch wait lock first and only then records the milestone name on the
	 * tracker.
	 */
	public void notifyAdsFetchFinished() {
		InitTracker tracker = ((AdsInitializer) this.delegate).tracker;
		tracker.releaseLock(InitLock.GAID_FETCH_WAIT_LOCK);
		tracker.mark("onAdsParamsFetchFinished");
	}

	/**
	 * Loads java.util.function.Predicate by name through the delegate class loader, so the
	 * interface is visible to the loader that defines the proxy. Calls on the proxy go to
	 * PredicateHandler, and ClassNotFoundException is thrown if that loader lacks the interface.
	 */
	public Object createPredicateProxy(KClassRef type, Function1 predicate) throws ClassNotFoundException {
		PredicateHandler handler = new PredicateHandler(type, predicate, 1);
		Class[] interfaces = new Class[1];
		ClassLoader loader = (ClassLoader) this.delegate;
		interfaces[0] = loader.loadClass("java.util.function.Predicate");
		Object proxy = Proxy.newProxyInstance(loader, interfaces, handler);
		return proxy;
	}

	public int getVersion() {
		return 1;
	}

   /**
    * Returns the parsed settings, or null when the file is missing, unreadable or not valid JSON.
    * Every failure is logged and none is thrown.
    */
   public JSONObject readCachedSettings() {
      FileInputStream stream = null;
      // Levels 3 and 2 are Log.DEBUG and Log.VERBOSE, so these messages show only when the tag is
      // enabled at those levels.
      if (Log.isLoggable("FirebaseCrashlytics", 3)) {
         Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
      }
      JSONObject object = null;
      try {
         File file = (File) this.delegate;
         if (file.exists()) {
            stream = new FileInputStream(file);
            String content = IoUtils.readFully(stream);
            object = new JSONObject(content);
         } else if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
         }
      } catch (Exception e) {
         Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
         object = null;
      } finally {
         // Runs on every path, including when the file was absent and stream is still null.
         IoUtils.closeOrLog(stream, "Error while closing settings cache file.");
      }
      return object;
   }

   @Override
   public void onLevelChanged(int level) {
   }

	/**
	 * Resumes the delegate continuation once with the task's outcome. On success it resumes with
	 * Unit for kind 11 and with the task result otherwise. On failure it resumes with a
	 * FailureResult2 that wraps the task's exception.
	 */
	@Override
	public void onComplete(Task task) {
		switch (kind) {
			case 11:
				if (task.isSuccessful()) {
					Continuation cont = (Continuation) delegate;
					ResultSupport results = MainDispatchers.RESULTS;
					cont.resumeWith(Unit.INSTANCE);
				} else {
					Exception exc = task.getException();
					// A failed or cancelled Task can report no exception, so a substitute
					// IllegalStateException with a fixed message is used.
					if (exc == null) {
						exc = new IllegalStateException("Google sign out failed");
					}

					Continuation continuation = (Continuation) delegate;
					ResultSupport results = MainDispatchers.RESULTS;
					continuation.resumeWith(new FailureResult2(exc));
				}
				break;
			default:
				if (task.isSuccessful()) {
					ResultContinuation cont = (ResultContinuation) delegate;
					ResultSupport results = MainDispatchers.RESULTS;
					cont.resumeWith(task.getResult());
				} else {
					Exception exc = task.getException();
					if (exc == null) {
						exc = new IllegalStateException("Firebase Task cancelled");
					}

					ResultContinuation cont1 = (ResultContinuation) delegate;
					ResultSupport results = MainDispatchers.RESULTS;
					cont1.resumeWith(new FailureResult2(exc));
				}
				break;
		}
	}

   /**
    * Looks up the property's name in the delegate store and maps a string value to the StatusCode
    * constant of that name. Non-string values, missing values and names with no matching constant
    * all give null; for example, a stored Integer gives null.
    */
   @Override
	public Object getValue(Object thisRef, PropertyRef property) {
		Object value = ((ValueStore) this.delegate).get(property.getName());
		String name;
		if (value instanceof String) {
			name = (String) value;
		} else {
			name = null;
		}

		if (name != null) {
			try {
				return StatusCode.valueOf(name);
			} catch (IllegalArgumentException ignored) {
				return null;
			}
		}

		return null;
	}

	/**
	 * appStartTrace is not stored; only the flag becomes the delegate, with kind 1.
	 */
	public SettingsBridge(StartupTrace appStartTrace, CompletionFlag flag) {
		this.kind = 1;
		this.delegate = flag;
	}

	/**
	 * The delegate becomes the settings cache file inside the store's files directory, which
	 * readCachedSettings later opens.
	 */
	public SettingsBridge(FileStore pathProvider) {
		this.kind = 8;
		this.delegate = new File((File) pathProvider.filesDir, "com.crashlytics.settings.json");
	}
}
