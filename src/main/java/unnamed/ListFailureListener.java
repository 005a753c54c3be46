/*
 * Failure listener that passes its held list of entries, together with the exception, to
 * AsyncQueueImpl.failAll.
 */
package unnamed;

import com.huawei.hmf.tasks.OnFailureListener;

import java.util.List;

public final class ListFailureListener implements OnFailureListener {
    public final List entries;

    public ListFailureListener(List entries) {
        this.entries = entries;
    }


    @Override
    public final void onFailure(Exception e) {
        AsyncQueueImpl.failAll(this.entries, e);
    }
}
