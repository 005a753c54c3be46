package unnamed;

import com.google.android.gms.tasks.Task;

/** Called when a task that held a wakeful intent ends (the messaging service's completion listener). */
public interface WorkCompletionListener {
    void completeWakefulIntent(Task<?> result);
}
