/*
 * Huawei task failure listener that ignores every failure, since onFailure has an empty body.
 */
package unnamed;

import com.huawei.hmf.tasks.OnFailureListener;

public final class FailureLogger implements OnFailureListener {
    @Override // com.huawei.hmf.tasks.OnFailureListener
    public void onFailure(Exception e) {
    }
}
