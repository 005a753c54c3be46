/*
 * Binds one comment into a RecyclerView row: its text, nickname, avatar and time, a faded look
 * while pending, and a replies counter with its toggle. The holder keeps the callbacks and the row
 * binding. bind does nothing for a null comment. Otherwise it wires the reply button, expand text
 * and expand icon to listeners that carry the callbacks or the comment.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import kotlin.text.StringsKt;

import fenbenor.me.R;

public final class CommentViewHolder extends RecyclerView.ViewHolder {
    public final CommentCallbacks callbacks;
    public final CommentItemBinding binding;

    public CommentViewHolder(CommentCallbacks callbacks, CommentItemBinding commentItemBinding) {
        super((ConstraintLayout) commentItemBinding.rootView);
        this.callbacks = callbacks;
        this.binding = commentItemBinding;
    }

    public final void bind(final CommentItemBinding binding, final Comment comment) {
        TextView textView = (TextView) binding.expandRepliesText;
        if (comment != null) {
            final String str = comment.avatarUri;
            final CommentStatus commentStatus = comment.status;
            TextView replyToComment = (TextView) binding.replyToComment;
            TextView commentTime = (TextView) binding.commentTime;
            TextView nicknameText = (TextView) binding.nicknameText;
            boolean z = true;
            TextView commentText = binding.commentText;
            ImageView avatarImage = (ImageView) binding.avatarImage;
            List<Comment> list = comment.replies;
            // 8 is View.GONE and 0 is View.VISIBLE, so the expand text and icon show only when the
            // reply list is non-null and non-empty.
            textView.setVisibility((list == null || list.isEmpty()) ? 8 : 0);
            binding.expandRepliesIcon.setVisibility((list == null || list.isEmpty()) ? 8 : 0);
            commentText.setText(comment.text);
            CharSequence text = comment.nickname;
            // A null nickname falls back to the anonymous-nickname string resource; an empty
            // nickname is shown as it is.
            if (text == null) {
                text = itemView.getResources().getText(R.string.comments_anonymousNickname);
            }
            nicknameText.setText(text);
            // A null or blank avatar URI uses the bundled avatar drawable; any other URI is loaded
            // by Picasso and resized to 25 by 25.
            if (str != null && !StringsKt.isBlank(str)) {
                Picasso.get().load(str).resize(25, 25).into(avatarImage);
            } else {
                avatarImage.setImageResource(R.drawable.ic_comment_avatar);
            }
            commentTime.setText(comment.timestamp);
            // z is true only for PENDING comments. In that case the preview group shows, the reply
            // button hides, and the text, nickname, time and avatar fade to 0.25 alpha.
            if (commentStatus != CommentStatus.PENDING) {
                z = false;
            }
            Group group = (Group) binding.previewGroup;
            group.setVisibility(z ? 0 : 8);
            replyToComment.setVisibility(commentStatus == CommentStatus.PENDING ? 8 : 0);
            for (View viewToFade : ListUtils.listOf(new View[]{commentText, nicknameText, commentTime, avatarImage})) {
                viewToFade.setAlpha(commentStatus == CommentStatus.PENDING ? 0.25f : 1.0f);
            }
            if (list != null && !list.isEmpty()) {
                textView.setVisibility(View.VISIBLE);
                List<Comment> list2 = comment.replies;
                if (list2 != null) {
                    int size = list2.size();
                    // The counter chooses a Russian plural suffix by count: 1 gives "1 ответ", 3
                    // gives "3 ответа", and 7 gives "7 ответов".
                    if (size == 1) {
                        textView.setText(StringFormatter.concat(comment.replies.size(), " ответ"));
                    } else {
                        if (2 <= size && size < 5) {
                            textView.setText(StringFormatter.concat(comment.replies.size(), " ответа"));
                        } else {
                            textView.setText(StringFormatter.concat(comment.replies.size(), " ответов"));
                        }
                    }
                }
                // Only rows with replies get the toggle listener. Rows without replies have their
                // replies layout emptied, so a reused holder shows no replies left over from an
                // earlier comment.
                textView.setOnClickListener(new RepliesToggleListener(binding, comment, this, 1));
            } else {
                ((LinearLayoutCompat) binding.repliesLayout).removeAllViews();
            }
            replyToComment.setOnClickListener(new ClickDispatcher(14, this.callbacks, comment));
            binding.expandRepliesIcon.setOnClickListener(new RetryClickListener(this.callbacks, 29));
        }
    }
}
