/*
 * Holds the views of one layout in eleven shared fields. Five constructors each fix a different
 * variant number and store differently typed views in those same fields. getRoot casts the root
 * back to the class that matches the variant. inflate builds only variant 0, from
 * R.layout.item_comment. It looks up every required child by ID in a fixed order and records the
 * ID it is seeking before each lookup. At the first missing view it reports that view's resource
 * name through ResourceLookupError.fail.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import fenbenor.me.R;

public final class CommentItemBinding implements BindingHolder {
    
    /**
     * Set by each constructor to a value from 0 to 4. It tells which concrete classes the other
     * fields hold, and getRoot switches on it to pick the cast.
     */
    public final int variant;
    public final ViewGroup rootView;
    /**
     * The field names match the IDs that inflate uses for variant 0. Other variants store
     * unrelated views here, such as a LinearLayout in variant 4, so cast a field only after
     * checking variant.
     */
    public final View avatarImage;
    public final View commentTime;
    public final View nicknameText;
    /**
     * This is the only child field typed TextView, so every constructor must supply a TextView for
     * it. Variant 4 passes its last argument.
     */
    public final TextView commentText;
    public final View replyToComment;
    public final View expandRepliesText;
    /**
     * Typed Object rather than View because variant 3 stores a CommentData here.
     */
    public final Object previewGroup;
    public final View nicknamePlusComment;
    public final View expandRepliesIcon;
    public final View repliesLayout;

    /**
     * Returns rootView cast to the root class each constructor accepts: ConstraintLayout for
     * variants 0 to 2, MotionLayout for 3, and NestedScrollView for anything else. The casts hold
     * because each constructor sets the variant and the root type together.
     */
    @Override
    public final View getRoot() {
        ViewGroup viewGroup = this.rootView;
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) viewGroup;
            case 1:
                return (ConstraintLayout) viewGroup;
            case 2:
                return (ConstraintLayout) viewGroup;
            case 3:
                return (MotionLayout) viewGroup;
            default:
                return (NestedScrollView) viewGroup;
        }
    }

    /**
     * Variant 0, the only one inflate creates. The parameters follow the order in which inflate
     * looks the views up, starting with avatar_image_view and ending with text_expand_replies.
     */
    public CommentItemBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2, Group group, ImageView imageView2, View view, LinearLayoutCompat linearLayoutCompat, TextView textView3, TextView textView4, TextView textView5) {
        this.variant = 0;
        this.rootView = constraintLayout;
        this.avatarImage = imageView;
        this.commentText = textView;
        this.commentTime = textView2;
        this.previewGroup = group;
        this.expandRepliesIcon = imageView2;
        this.nicknamePlusComment = view;
        this.repliesLayout = linearLayoutCompat;
        this.nicknameText = textView3;
        this.replyToComment = textView4;
        this.expandRepliesText = textView5;
    }

    /**
     * Variant 1 stores a second ConstraintLayout in previewGroup, a plain TextView in
     * repliesLayout and a ShapeableImageView in expandRepliesIcon. Readers must not assume variant
     * 0 types.
     */
    public CommentItemBinding(ConstraintLayout constraintLayout, ShapeableImageView shapeableImageView, TextView textView, TextView textView2, TextView textView3, TextView textView4, ConstraintLayout constraintLayout2, ImageView imageView, TextView textView5, TextView textView6, View view) {
        this.variant = 1;
        this.rootView = constraintLayout;
        this.expandRepliesIcon = shapeableImageView;
        this.commentText = textView;
        this.commentTime = textView2;
        this.nicknameText = textView3;
        this.replyToComment = textView4;
        this.previewGroup = constraintLayout2;
        this.avatarImage = imageView;
        this.expandRepliesText = textView5;
        this.repliesLayout = textView6;
        this.nicknamePlusComment = view;
    }

    /**
     * Variant 2 stores ImageViews in nicknamePlusComment and repliesLayout and a LinearLayout in
     * previewGroup.
     */
    public CommentItemBinding(ConstraintLayout constraintLayout, TextView textView, ImageView imageView, ImageView imageView2, TextView textView2, LinearLayout linearLayout, ImageView imageView3, ImageView imageView4, TextView textView3, TextView textView4, TextView textView5) {
        this.variant = 2;
        this.rootView = constraintLayout;
        this.commentText = textView;
        this.avatarImage = imageView;
        this.expandRepliesIcon = imageView2;
        this.commentTime = textView2;
        this.previewGroup = linearLayout;
        this.nicknamePlusComment = imageView3;
        this.repliesLayout = imageView4;
        this.nicknameText = textView3;
        this.replyToComment = textView4;
        this.expandRepliesText = textView5;
    }

    /**
     * Variant 3 has a MotionLayout root, and a second MotionLayout goes into nicknamePlusComment.
     * commentTime and nicknameText hold ImageButtons, expandRepliesText holds a ProgressBar, and
     * previewGroup holds the CommentData.
     */
    public CommentItemBinding(MotionLayout motionLayout, ImageView imageView, ImageButton imageButton, ImageButton imageButton2, TextView textView, ImageFilterView imageFilterView, ProgressBar progressBar, CommentData commentData, MotionLayout motionLayout2, ImageView imageView2, ImageView imageView3) {
        this.variant = 3;
        this.rootView = motionLayout;
        this.avatarImage = imageView;
        this.commentTime = imageButton;
        this.nicknameText = imageButton2;
        this.commentText = textView;
        this.replyToComment = imageFilterView;
        this.expandRepliesText = progressBar;
        this.previewGroup = commentData;
        this.nicknamePlusComment = motionLayout2;
        this.expandRepliesIcon = imageView2;
        this.repliesLayout = imageView3;
    }

    /**
     * Variant 4 has a NestedScrollView root, which reaches getRoot through its default branch.
     * Most fields hold layouts, buttons or progress bars, and the TextView comes last.
     */
    public CommentItemBinding(NestedScrollView nestedScrollView, LinearLayout linearLayout, LinearLayout linearLayout2, MaterialButton materialButton, MaterialButton materialButton2, MaterialButton materialButton3, ProgressBar progressBar, ProgressBar progressBar2, FrameLayout frameLayout, FrameLayout frameLayout2, TextView textView) {
        this.variant = 4;
        this.rootView = nestedScrollView;
        this.avatarImage = linearLayout;
        this.expandRepliesIcon = linearLayout2;
        this.commentTime = materialButton;
        this.nicknameText = materialButton2;
        this.replyToComment = materialButton3;
        this.expandRepliesText = progressBar;
        this.previewGroup = progressBar2;
        this.nicknamePlusComment = frameLayout;
        this.repliesLayout = frameLayout2;
        this.commentText = textView;
    }

    /**
     * Each lookup sits inside the success branch of the one before, so the first null ends the
     * chain. At that point i still holds the ID of the view that was missing.
     */
    public static CommentItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // viewGroup is passed only so the parent can supply layout parameters. False leaves the
        // inflated view detached, and the caller attaches it.
        View inflate = layoutInflater.inflate(R.layout.item_comment, viewGroup, false);
        int i = R.id.avatar_image;
        CardView cardView = (CardView) ViewFinder.find(R.id.avatar_image, inflate);
        if (cardView != null) {
            i = R.id.avatar_image_view;
            ImageView imageView = (ImageView) ViewFinder.find(R.id.avatar_image_view, inflate);
            if (imageView != null) {
                i = R.id.comment_text;
                TextView textView = (TextView) ViewFinder.find(R.id.comment_text, inflate);
                if (textView != null) {
                    i = R.id.comment_time;
                    TextView textView2 = (TextView) ViewFinder.find(R.id.comment_time, inflate);
                    if (textView2 != null) {
                        i = R.id.group_in_preview;
                        Group group = (Group) ViewFinder.find(R.id.group_in_preview, inflate);
                        if (group != null) {
                            i = R.id.icon_expand_replies;
                            ImageView imageView2 = (ImageView) ViewFinder.find(R.id.icon_expand_replies, inflate);
                            if (imageView2 != null) {
                                i = R.id.image_in_preview;
                                ImageView imageView3 = (ImageView) ViewFinder.find(R.id.image_in_preview, inflate);
                                if (imageView3 != null) {
                                    // The root of item_comment must be a ConstraintLayout, or this
                                    // cast throws ClassCastException. The cast only runs after the
                                    // first seven lookups succeed.
                                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                    i = R.id.item_comment_nickname_plus_comment;
                                    // Kept as a plain View with no cast, so the layout may use any
                                    // view class for this ID.
                                    View nicknamePlusCommentView = ViewFinder.find(R.id.item_comment_nickname_plus_comment, inflate);
                                    if (nicknamePlusCommentView != null) {
                                        i = R.id.ll_replies;
                                        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewFinder.find(R.id.ll_replies, inflate);
                                        if (linearLayoutCompat != null) {
                                            i = R.id.nickname_text;
                                            TextView textView3 = (TextView) ViewFinder.find(R.id.nickname_text, inflate);
                                            if (textView3 != null) {
                                                i = R.id.reply_to_comment;
                                                TextView textView4 = (TextView) ViewFinder.find(R.id.reply_to_comment, inflate);
                                                if (textView4 != null) {
                                                    i = R.id.text_expand_replies;
                                                    TextView textView5 = (TextView) ViewFinder.find(R.id.text_expand_replies, inflate);
                                                    if (textView5 != null) {
                                                        i = R.id.text_in_preview;
                                                        TextView textView6 = (TextView) ViewFinder.find(R.id.text_in_preview, inflate);
                                                        if (textView6 != null) {
                                                            // Reached only when all thirteen lookups return
                                                            // non-null.
                                                            return new CommentItemBinding(constraintLayout, imageView, textView, textView2, group, imageView2, nicknamePlusCommentView, linearLayoutCompat, textView3, textView4, textView5);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if comment_time is absent, i equals R.id.comment_time, and its full resource
        // name is appended to the message. The following return runs only if fail returns
        // normally.
        ResourceLookupError.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }
}
