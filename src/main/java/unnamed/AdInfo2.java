/*
 * Declares two nullable getters: one for a list of impression URLs and one for a placement
 * reference id.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface AdInfo2 {

    @Nullable
    public List<String> getImpressionUrls();


    @Nullable
    public String getPlacementRefId();
}
