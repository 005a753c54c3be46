package unnamed;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

/**
 * Receives the result that an activity asked for. The variant is the number the caller gives this
 * use: 2 is MainActivity's notification permission prompt, whose answer is logged.
 */
public class ResultCallback implements ActivityResultCallback<Object> {
    public final Object owner;
    public final int variant;

    public ResultCallback(Object owner, int variant) {
        this.owner = owner;
        this.variant = variant;
    }

    @Override
    public void onActivityResult(Object result) {
        onResult(result);
    }

    public void onResult(Object result) {
        Log.d("ResultCallback", "result of request " + variant + ": " + result);
    }
}
