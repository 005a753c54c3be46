/*
 * Holds a list item with two cover slots, a top and a bottom view found once at construction, and
 * fills either slot from a Cover through bindCover. Binding sets the title, up to two tags, the
 * subtitle and the image, hides a slot whose cover is null, and attaches a click listener carrying
 * the adapter, cover and position; the image background comes from the adapter's backgroundStyle
 * and the position.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import fenbenor.me.R;
import fenbenor.me.entities.Cover;
import fenbenor.me.entities.Tag;

public final class CoverViewHolder2 extends RecyclerView.ViewHolder {

  public final BestsellerAdapter adapter;
  public final View coverTopView;
  public final View coverBottomView;

  public CoverViewHolder2(BestsellerAdapter adapter, View itemView) {
    super(itemView);
    this.adapter = adapter;
    View view = itemView.findViewById(R.id.cover_top);
    this.coverTopView = view;
    view = itemView.findViewById(R.id.cover_bottom);
    this.coverBottomView = view;
  }

  public final void bindCover(View view, Cover cover, int position) {
    int hiddenVisibility = 8;
    if(cover == null) {
      // 8 and 0 are View.GONE and View.VISIBLE, so a null cover hides the whole slot and a
      // non-null one shows it again after recycling.
      view.setVisibility(8);
    } else {
      String subtitle = cover.subtitle;
      view.setVisibility(0);
      // Lookups run inside the given slot view, so the top and bottom slots can reuse the same
      // child ids.
      ImageView imageView = (ImageView)view.findViewById(R.id.cover_image);
      TextView titleView = (TextView)view.findViewById(R.id.cover_title);
      TextView tag1View = (TextView)view.findViewById(R.id.cover_tag_1);
      TextView tag2View = (TextView)view.findViewById(R.id.cover_tag_2);
      TextView subtitleView = (TextView)view.findViewById(R.id.cover_subtitle);
      titleView.setText(cover.title);
      List tags = cover.tags;
      if(tags == null) {
         tags = StoryFilter.EMPTY;
      }

      if(tags.isEmpty() ^ true) {
         tag1View.setText(((Tag)tags.get(0)).title);
         tag1View.setVisibility(0);
      } else {
         tag1View.setVisibility(8);
      }

      // Only the first two tags are shown: with one tag the second view is hidden, and with five
      // tags the last three are not displayed.
      if(tags.size() > 1) {
         tag2View.setText(((Tag)tags.get(1)).title);
         tag2View.setVisibility(0);
      } else {
         tag2View.setVisibility(8);
      }

      subtitleView.setText(subtitle);
      subtitleView.setVisibility(subtitle != null && subtitle.length() != 0 ? 0 : hiddenVisibility);
      String coverImage = cover.coverImage;
      View itemView = this.itemView;
      BestsellerAdapter adapter = this.adapter;
      ImageLoading.load(imageView, coverImage, null, BackgroundFactory.create(itemView, adapter.backgroundStyle, position), null, 26);
      // A new listener is set on every bind and replaces the previous one, so a recycled slot
      // never reports its old cover or position.
      view.setOnClickListener(new CoverClickListener(adapter, cover, position, 0));
    }
  }
}
