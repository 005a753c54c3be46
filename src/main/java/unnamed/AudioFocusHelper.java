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
    this.focusRequest = LazyFactory.create(new ScreenActionThunk(this, 6));
  }

  public final void abandonFocus() {
    Object obj = this.context.getSystemService("audio");
    obj.getClass();
    AudioManager audioManager = (AudioManager) obj;
    // From API 26, the lazily built request is used. Older versions use the listener-based calls.
    if (Build.VERSION.SDK_INT >= 26) {
      audioManager.abandonAudioFocusRequest(((FocusRequestHolder) this.focusRequest.getValue()).request);
      return;
    }
    audioManager.abandonAudioFocus(this.focusListenerAdapter);
    // Only the pre-26 path clears this, so the next request asks the system again.
    this.focusRequested = false;
  }

  public final int requestFocus() {
    Object obj = this.context.getSystemService("audio");
    obj.getClass();
    AudioManager audioManager = (AudioManager) obj;
    if (Build.VERSION.SDK_INT >= 26) {
      return audioManager.requestAudioFocus(((FocusRequestHolder) this.focusRequest.getValue()).request);
    }
    // Below API 26, a repeated request returns 1 (granted) without calling AudioManager.
    if (this.focusRequested) {
      return 1;
    }
    int focusResult =
        audioManager.requestAudioFocus(this.focusListenerAdapter, 3, 1);
    // Only a granted result (1) counts as requested.
    this.focusRequested = focusResult == 1;
    return focusResult;
  }
}
