/*
 * Requests and abandons audio focus through the system AudioManager, choosing the API by SDK
 * level. On Android O and later it passes the request held by the lazily built focusRequest.
 * Before O it passes focusListenerAdapter with the music stream and full gain. Before O,
 * focusRequested remembers a granted request, so repeated requests skip the system call until
 * abandonFocus clears it.
 */
package unnamed;

import kotlin.Lazy;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

public final class AudioFocusHelper {
  public final Context context;
  public final CallbackHolder listener;
  public boolean focusRequested;
  public boolean focusGranted;
  public final Object lock;
  public final FontCache focusChangeListener;
  public final Lazy focusRequest;
  private final FocusListenerAdapter focusListenerAdapter;

  public AudioFocusHelper(Context context, CallbackHolder callbackHolder) {
    this.context = context;
    this.listener = callbackHolder;
    this.lock = new Object();
    this.focusChangeListener = new FontCache(this, 9);
    this.focusListenerAdapter = new FocusListenerAdapter(this.focusChangeListener, 0);
    // The request object is built only on the first getValue() call, and only the O-and-later
    // branches make that call.
    this.focusRequest = LazyFactory.create(new ScreenActionThunk(this, 6));
  }

  public final void abandonFocus() {
    Object obj = this.context.getSystemService("audio");
    // getClass() throws NullPointerException here if the context returns no audio service.
    obj.getClass();
    AudioManager audioManager = (AudioManager) obj;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      audioManager.abandonAudioFocusRequest(((FocusRequestHolder) this.focusRequest.getValue()).request);
      return;
    }
    audioManager.abandonAudioFocus(this.focusListenerAdapter);
    // Clearing the flag lets the next pre-O requestFocus call the system again.
    this.focusRequested = false;
  }

  public final int requestFocus() {
    Object obj = this.context.getSystemService("audio");
    obj.getClass();
    AudioManager audioManager = (AudioManager) obj;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      return audioManager.requestAudioFocus(((FocusRequestHolder) this.focusRequest.getValue()).request);
    }
    // For example, a second call after a grant returns AUDIOFOCUS_REQUEST_GRANTED without asking
    // the system.
    if (this.focusRequested) {
      return AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }
    int focusResult =
        audioManager.requestAudioFocus(this.focusListenerAdapter, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    // Only a granted result sets the flag, so a failed request is tried again on the next call.
    this.focusRequested = focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    return focusResult;
  }
}
