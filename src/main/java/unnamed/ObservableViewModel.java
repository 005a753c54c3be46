/*
 * View-model state holder whose shown behaviour is publishing int and boolean values to
 * EventLiveData holders, each created on first use. It also reports an alpha of 255 or 0 depending
 * on whether a PromptConfig is set. Values go out through postOrSetValue, which chooses setValue
 * or postValue by the calling thread.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.Executor;

public class ObservableViewModel extends BaseViewModel {
    public Executor executor;
    public ClientCallback callback;
    public PromptConfig promptConfig;
    public ActionBuilder primaryAction;
    public ActionBuilder secondaryAction;
    public CallbackProvider callbackProvider;
    public String label;
    public boolean active;
    public boolean closed;
    public boolean enabled;
    public boolean paused;
    public boolean session;
    public EventLiveData stateLive;
    public EventLiveData eventFlow;
    public EventLiveData stateFlow;
    public EventLiveData titleLive;
    public EventLiveData boolLive;
    public EventLiveData subtitleLive;
    public EventLiveData intLive;
    public EventLiveData config;
    public int state = 0;
    public boolean visible = true;
    public int retryCount = 0;

    // Sets the value directly on the main thread and posts it from any other thread.
    public static void postOrSetValue(EventLiveData eventLiveData, Object obj) {
        // The thread check compares against the main looper's thread, so any background or pool
        // thread takes the postValue path.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            eventLiveData.setValue(obj);
        } else {
            eventLiveData.postValue(obj);
        }
    }

    public final int getAlpha() {
        // Full opacity only once promptConfig has been assigned; a null config gives 0.
        return this.promptConfig != null ? 255 : 0;
    }

    public final void setIntValue(int i11) {
        EventLiveData eventLiveData = this.intLive;
        // Created on first use, so intLive stays null until the first setIntValue call and code
        // reading the field must allow for that.
        if (eventLiveData == null) {
            eventLiveData = new EventLiveData();
            this.intLive = eventLiveData;
        }
        postOrSetValue(eventLiveData, Integer.valueOf(i11));
    }

    public final void setBoolValue(boolean z) {
        EventLiveData eventLiveData = this.boolLive;
        // Same lazy creation as setIntValue, for boolLive.
        if (eventLiveData == null) {
            eventLiveData = new EventLiveData();
            this.boolLive = eventLiveData;
        }
        postOrSetValue(eventLiveData, Boolean.valueOf(z));
    }
}
