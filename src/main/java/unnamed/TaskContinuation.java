/*
 * Bolts task continuation whose kind selects one of six static Parse SDK helpers. It passes the
 * two stored objects, cast to the types that helper takes, plus the finished task. Kinds 0 and 1
 * call ParseObject, kind 2 calls ParseQuery, and kinds 3 and 4 call ParseUser. Any other kind
 * takes the default branch, which also calls ParseUser.
 */
package unnamed;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

import java.util.ArrayList;

public final class TaskContinuation implements Continuation {

    public final int kind;
    public final Object first;
    public final Object second;

    public TaskContinuation(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object then(Task task) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        // The stored objects must match the casts for their kind, for example a ParseQuery and a
        // TaskCompletionSource for kind 2, or a ClassCastException is thrown.
        switch (kind) {
            case 0:
                return ParseObject.U((ArrayList) first, (String) second, task);
            case 1:
                return ParseObject.W((ArrayList) first, (Task) second, task);
            case 2:
                return ParseQuery.e((ParseQuery) first, (TaskCompletionSource) second, task);
            case 3:
                return ParseUser.J0((ParseUser) first, (String) second, task);
            case 4:
                return ParseUser.p0((ParseUser) first, (Task) second, task);
            default:
                // Here the order flips: first must be a Continuation and second a ParseUser.
                return ParseUser.C0((Continuation) first, (ParseUser) second, task);
        }
    }

}
