/*
 * Callback that binds episode data into an EpisodeFragment's views, with mode choosing the input.
 * Mode 0 expects an EpisodeInfo for the header and part title. Any other mode takes a ContentState
 * and hands it to ContentStateBinder with the content binding. A null argument changes no view,
 * and each call returns Unit.
 */
package unnamed;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import fenbenor.me.R;

public final class EpisodeTextBinder implements Function1 {
    public final int mode;
    public final EpisodeFragment owner;

    public EpisodeTextBinder(EpisodeFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p1) {
        int mode = this.mode;
        EpisodeFragment owner = this.owner;
        switch (mode) {
            case 0: {
                EpisodeInfo it = (EpisodeInfo) p1;
                if (it != null) {
                    String partTitle = it.partTitle;
                    if (partTitle == null) {
                        // Without a part title, the text is built from a string resource with a
                        // 1-based number, so partIndex 0 shows as 1.
                        partTitle = owner.getString(R.string.episode_story_part, new Object[]{Integer.valueOf(it.partIndex + 1)});
                        // getClass() throws at once if the formatted string is null.
                        partTitle.getClass();
                    }

                    owner.binding.partTitleView.setText(partTitle);
                    TextView tvEpisodeTitle = (TextView) ((EpisodeHeaderBinding) owner.binding.header).episodeTitleView;
                    String episodeTitle = it.episodeTitle;
                    // A missing episode title is shown as an empty string; caption and subtitle
                    // are set as given.
                    TextViews.setText(tvEpisodeTitle, episodeTitle == null ? "" : episodeTitle);
                    ((TextView) ((EpisodeHeaderBinding) owner.binding.header).captionView).setText(it.caption);
                    ((TextView) ((EpisodeHeaderBinding) owner.binding.header).subtitleView).setText(it.subtitle);
                } else {
                    Flag[] properties = EpisodeFragment.properties;
                }
                return Unit.INSTANCE;
            }
            default: {
                ContentState state = (ContentState) p1;
                if (state != null) {
                    ContentStateBinder.bind(state, owner, (EpisodeFragmentBinding) owner.binding.content);
                } else {
                    Flag[] properties = EpisodeFragment.properties;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
