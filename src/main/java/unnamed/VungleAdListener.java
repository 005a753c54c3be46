/*
 * Callbacks for the stages of an ad's life. Each event except failure gets an ad id that may be
 * null, while onFailure gets a VungleError that is never null.
 */
package unnamed;

import com.vungle.ads.VungleError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface VungleAdListener {

    void onAdClick(@Nullable String vungleId);

    void onFailure(@NotNull VungleError vungleError);

    void onAdStart(@Nullable String vungleId);

    void onAdEnd(@Nullable String vungleId);

    void onAdRewarded(@Nullable String vungleId);

    void onAdLeftApplication(@Nullable String vungleId);

    void onAdImpression(@Nullable String vungleId);


}
