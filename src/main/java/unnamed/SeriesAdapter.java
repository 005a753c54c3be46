/*
 * RecyclerView adapter serving three kinds of list, fixed in mode by whichever constructor runs:
 * player settings rows with title, subtext and icon; one header row; or series video cards. The
 * generic fields items, labels, icons and host hold different types per mode, and each override
 * casts them for its own mode. Series cards show a small bitmap decoded from a packed Base64
 * string as a still image in the player's image view, both when bound and again when detached.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.R;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class SeriesAdapter extends RecyclerView.Adapter {
   // 0: player settings list, 1: single header item, 2: series video pages
   public final int mode;
   /**
    * Mode 0: row titles array; mode 1: header data; mode 2: list of packed strings read by
    * decodeBlurHash.
    */
   public final Object items;
   /**
    * Mode 0: subtexts, one per title; mode 1: header listener; mode 2: episode list whose size is
    * the item count.
    */
   public final Object labels;
   /**
    * Mode 0: icons by row; mode 2: the activity handed to each video holder.
    */
   public Object icons;
   /**
    * Mode 0: the control view that inflates rows and supplies the player; mode 2: the title shown
    * on every card.
    */
   public Object host;

   /**
    * Series-card constructor: the activity goes into icons and the title into host.
    */
   public SeriesAdapter(List items, List labels, SeriesDataSource dataSource, FragmentActivity icons, String host) {
      this.mode = 2;
      this.items = items;
      this.labels = labels;
      this.icons = icons;
      this.host = host;
   }

   public SeriesAdapter(HeaderData items, HeaderListener labels) {
      this.mode = 1;
      this.items = items;
      this.labels = labels;
   }

   public SeriesAdapter(androidx.media3.ui.PlayerControlView host, String[] items, Drawable[] icons) {
      this.mode = 0;
      this.host = host;
      this.items = items;
      // Subtexts start all null, one slot per title, so a row hides its subtext until its slot is
      // filled.
      this.labels = new String[items.length];
      this.icons = icons;
   }

   // Decodes the packed hash stored at the given position into a small placeholder bitmap.
   public Bitmap decodeBlurHash(int index) {
      // A bad Base64 string throws here, and a string too short for the header bytes fails on
      // array access.
      java.util.Base64.Decoder decoder = java.util.Base64.getDecoder();
      String blurHash = (String)((List)this.items).get(index);
      byte[] blurBytes = decoder.decode(blurHash);
      // Bytes 0 to 2 form a 24-bit little-endian header: bits 0-5 base l, 6-11 p, 12-17 q, 18-22
      // the l coefficient scale, bit 23 the alpha flag.
      int flags = blurBytes[0] & 255 | (blurBytes[1] & 255) << 8 | (blurBytes[2] & 255) << 16;
      // Bytes 3 and 4 form a 16-bit header: bits 0-2 a grid size, 3-8 and 9-14 scales for the p
      // and q coefficients, bit 15 the orientation flag.
      int extraFlags = blurBytes[3] & 255 | (blurBytes[4] & 255) << 8;
      float wd = (float)(flags & 63) / 63.0F;
      // Six-bit p and q map to -1 through 1: raw 0 gives -1, 63 gives 1.0; base l and the scales
      // map to 0 through 1.
      float hd = (float)(flags >> 6 & 63) / 31.5F - 1.0F;
      float ad = (float)(flags >> 12 & 63) / 31.5F - 1.0F;
      float md = (float)(flags >> 18 & 31) / 31.0F;
      boolean hasAlpha = (flags >> 23 != 0);
      float ds = (float)(extraFlags >> 3 & 63) / 63.0F;
      float ys = (float)(extraFlags >> 9 & 63) / 63.0F;
      boolean isLandscape = (extraFlags >> 15 != 0);
      // Grid for l: ys1 columns, vs rows, each at least 3; the flag picks which axis takes 7 (5
      // with alpha) and which the low 3 bits. Flag clear, no alpha, low bits 4: ys1 4, vs 7.
      int ys1 = Math.max(3, isLandscape ? (hasAlpha ? 5 : 7) : extraFlags & 7);
      int vs = Math.max(3, isLandscape ? extraFlags & 7 : (hasAlpha ? 5 : 7));
      // Without alpha data the alpha base is 1.0; otherwise byte 5 gives the base in its low
      // nibble and the alpha scale in its high nibble.
      float ds1 = hasAlpha ? (float)(blurBytes[5] & 15) / 15.0F : 1.0F;
      float as = (float)(blurBytes[5] >> 4 & 15) / 15.0F;
      // Coefficient nibbles start after the 5 header bytes, or after 6 when byte 5 holds alpha
      // values.
      int offset = hasAlpha ? 6 : 5;

      int limit1 = 0;
      // Counts l coefficients over a triangle, skipping the base term at row 0 column 0; the
      // render loop walks the same pattern so indexes match. ys1 = vs = 3 gives 2 + 2 + 1 = 5.
      for(int row = 0; row < vs; ++row) {
         for(int col = row > 0 ? 0 : 1; col * vs < (vs - row) * ys1; ++col) {
            ++limit1;
         }
      }

      float[] acRed = new float[limit1];
      int limit2 = 0;
      // p and q each use a fixed 3 by 3 triangle, 5 coefficients each.
      for(int row = 0; row < 3; ++row) {
         for(int col = row > 0 ? 0 : 1; col * 3 < (3 - row) * 3; ++col) {
            ++limit2;
         }
      }

      float[] acBlue = new float[limit2];
      int limit3 = 0;
      for(int row = 0; row < 3; ++row) {
         for(int col = row > 0 ? 0 : 1; col * 3 < (3 - row) * 3; ++col) {
            ++limit3;
         }
      }

      float[] acGreen = new float[limit3];
      // index of the next packed 4-bit coefficient
      int ss = 0;

      // Even ss reads the low 4 bits of byte offset + ss/2, odd ss the high 4; value v becomes (v
      // / 7.5 - 1) times the scale, so 15 gives +scale and 0 gives -scale.
      for(int i = 0; i < limit1; ++i) {
         acRed[i] = ((float)(blurBytes[offset + (ss >> 1)] >> ((ss & 1) << 2) & 15) / 7.5F - 1.0F) * md;
         ++ss;
      }

      // p and q scales get an extra 1.25 factor; ss runs on across sets, so nibbles are laid out
      // as l, then p, then q, then alpha.
      float blueScale = ds * 1.25F;
      for(int i = 0; i < limit2; ++i) {
         acBlue[i] = ((float)(blurBytes[offset + (ss >> 1)] >> ((ss & 1) << 2) & 15) / 7.5F - 1.0F) * blueScale;
         ++ss;
      }

      float greenScale = ys * 1.25F;
      for(int i = 0; i < limit3; ++i) {
         acGreen[i] = ((float)(blurBytes[offset + (ss >> 1)] >> ((ss & 1) << 2) & 15) / 7.5F - 1.0F) * greenScale;
         ++ss;
      }

      kotlin.jvm.internal.Ref.ObjectRef aco = null;
      // Alpha coefficients use a fixed 5 by 5 triangle: 4 + 4 + 3 + 2 + 1 = 14 values.
      if (hasAlpha) {
         aco = new kotlin.jvm.internal.Ref.ObjectRef();
         int limit4 = 0;

         for(int row = 0; row < 5; ++row) {
            for(int col = row > 0 ? 0 : 1; col * 5 < (5 - row) * 5; ++col) {
               ++limit4;
            }
         }

         aco.element = new float[limit4];
         int i = 0;

         while(true) {
            float[] alphaCoefs = (float[])aco.element;
            if (i >= alphaCoefs.length) {
               break;
            }

            alphaCoefs[i] = ((float)(blurBytes[offset + (ss >> 1)] >> ((ss & 1) << 2) & 15) / 7.5F - 1.0F) * as;
            ++ss;
            ++i;
         }
      }

      float[] acoefs = hasAlpha ? (float[])aco.element : null;
      // Output size recomputes the same grid straight from the bytes, without the minimum of 3:
      // bit 7 of byte 2 is the alpha flag, bit 7 of byte 4 the orientation flag.
      int variant = blurBytes[3];
      boolean alphaBit;
      if ((blurBytes[2] & 128) != 0) {
         alphaBit = true;
      } else {
         alphaBit = false;
      }

      boolean landscapeBit;
      if ((blurBytes[4] & 128) != 0) {
         landscapeBit = true;
      } else {
         landscapeBit = false;
      }

      limit1 = landscapeBit ? (alphaBit ? 5 : 7) : variant & 7;
      limit2 = landscapeBit ? variant & 7 : (alphaBit ? 5 : 7);
      // The longer side is 32 pixels: ratio 7/5 gives 32 wide by round(22.86) = 23 high; ratio 5/7
      // gives 23 by 32.
      float ratio = (float)limit1 / (float)limit2;
      int w = Math.round(ratio > 1.0F ? 32.0F : 32.0F * ratio);
      int h = Math.round(ratio > 1.0F ? 32.0F / ratio : 32.0F);
      byte[] pixels = new byte[w * h * 4];
      // Cosine tables cover the largest grid used: the l grid, or at least 3, or 5 when alpha is
      // present.
      float[] cx = new float[Math.max(ys1, hasAlpha ? 5 : 3)];
      float[] cy = new float[Math.max(vs, hasAlpha ? 5 : 3)];
      int pos = 0;

      for(int y = 0; y < h; ++y) {
         for(int x = 0; x < w; ++x) {
            for(int n = 0; n < cx.length; ++n) {
               // Per pixel, cx[n] = cos(pi * n * (x + 0.5) / w), with cy the same over y and h,
               // sampling at pixel centers.
               cx[n] = (float) Math.cos(Math.PI / (double) w * ((float) x + 0.5F) * (double) n);
            }

            for(int n = 0; n < cy.length; ++n) {
               cy[n] = (float) Math.cos((double) n * (((float) y + 0.5F) * (Math.PI / (double) h)));
            }

            float l = wd;
            int j = 0;
            // l starts from its base and adds each coefficient times the column cosine times twice
            // the row cosine, in the order the nibbles were read.
            for(int row = 0; row < vs; ++row) {
               float fy = cy[row] * 2.0F;
               for(int col = row > 0 ? 0 : 1; col * vs < (vs - row) * ys1; ++col) {
                  l += acRed[j] * cx[col] * fy;
                  ++j;
               }
            }

            float p = hd;
            float q = ad;
            j = 0;
            for(int row = 0; row < 3; ++row) {
               float fy = cy[row] * 2.0F;
               // Bound written as col < 3 - row, the same triangle as the counting loops, so j
               // stays in step with acBlue and acGreen.
               for(int col = row > 0 ? 0 : 1; col < 3 - row; ++col) {
                  float f = cx[col] * fy;
                  p += acBlue[j] * f;
                  q += acGreen[j] * f;
                  ++j;
               }
            }

            float a = ds1;
            if (hasAlpha) {
               j = 0;
               for(int row = 0; row < 5; ++row) {
                  float fy = cy[row] * 2.0F;
                  for(int col = row > 0 ? 0 : 1; col < 5 - row; ++col) {
                     a += acoefs[j] * cx[col] * fy;
                     ++j;
                  }
               }
            }

            // Converts to RGB: b = l - 2p/3, r = (3l - b + q) / 2, g = r - q. l 0.5 with p and q 0
            // gives 0.5 in each channel, stored as round(127.5) = 128.
            float b = l - p * 0.6666667F;
            float r = (l * 3.0F - b + q) / 2.0F;
            float g = r - q;
            // Each channel is capped at 1 and floored at 0 before narrowing, so 1.2 stores 255 and
            // -0.3 stores 0 instead of wrapping.
            pixels[pos] = (byte) Math.max(0, Math.round(Math.min(1.0F, r) * 255.0F));
            pixels[pos + 1] = (byte) Math.max(0, Math.round(Math.min(1.0F, g) * 255.0F));
            pixels[pos + 2] = (byte) Math.max(0, Math.round(Math.min(1.0F, b) * 255.0F));
            pixels[pos + 3] = (byte) Math.max(0, Math.round(Math.min(1.0F, a) * 255.0F));
            pos += 4;
         }
      }

      int[] ints = new int[w * h];

      for(int i = 0; i < ints.length; ++i) {
         // Repacks RGBA bytes into ARGB ints; masking with 255 undoes the sign of bytes above 127.
         ints[i] = Color.argb(pixels[i * 4 + 3] & 255, pixels[i * 4] & 255, pixels[i * 4 + 1] & 255, pixels[i * 4 + 2] & 255);
      }

      Bitmap bitmap = Bitmap.createBitmap(ints, w, h, Bitmap.Config.ARGB_8888);
      bitmap.getClass();
      return bitmap;
   }

   /**
    * Settings row 0 needs command 13, row 1 needs both 30 and 29, later rows are always enabled;
    * with no player every row is disabled.
    */
   public boolean isItemEnabled(int item) {
      androidx.media3.ui.PlayerControlView controlView = (androidx.media3.ui.PlayerControlView)this.host;
      androidx.media3.common.Player player = controlView.getPlayer();
      if (player != null) {
         if (item == 0) {
            return player.isCommandAvailable(13);
         } else if (item == 1) {
            return player.isCommandAvailable(30) && controlView.getPlayer().isCommandAvailable(29);
         } else {
            return true;
         }
      } else {
         return false;
      }
   }

   @Override
   public final int getItemCount() {
      // Mode 2 counts labels, not the packed strings in items.
      switch (this.mode) {
         case 0:
            return ((String[])this.items).length;
         case 1:
            return 1;
         default:
            return ((List)this.labels).size();
      }
   }

   @Override
   public long getItemId(int position) {
      // Settings and header rows use their position as id; series cards use the base behavior.
      switch (this.mode) {
         case 0:
            return position;
         case 1:
            return position;
         default:
            return super.getItemId(position);
      }
   }

   @Override
   public int getItemViewType(int position) {
      switch (this.mode) {
         case 1:
            return 0;
         default:
            return super.getItemViewType(position);
      }
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      switch (this.mode) {
         case 0: {
            SettingViewHolder settingHolder = (SettingViewHolder)holder;
            // Disabled rows stay in the list at 0 by 0 size, so positions still match the arrays;
            // enabled rows fill the width (-1) and wrap height (-2).
            if (this.isItemEnabled(position)) {
               settingHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            } else {
               settingHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            }

            settingHolder.mainText.setText(((String[])this.items)[position]);
            String subText = ((String[])this.labels)[position];
            TextView subTextView = settingHolder.subText;
            // A null subtext or icon hides its view with GONE; a non-null one sets VISIBLE again,
            // since a recycled holder may still be hidden.
            if (subText == null) {
               subTextView.setVisibility(View.GONE);
            } else {
               subTextView.setVisibility(View.VISIBLE);
               subTextView.setText(subText);
            }

            Drawable icon = ((Drawable[])this.icons)[position];
            ImageView iconView = settingHolder.icon;
            if (icon == null) {
               iconView.setVisibility(View.GONE);
            } else {
               iconView.setVisibility(View.VISIBLE);
               iconView.setImageDrawable(icon);
            }
            return;
         }
         case 1: {
            // The header holder already got its data when it was created.
            holder.getClass();
            return;
         }
         default:
            break;
      }

      SeriesViewHolder seriesViewHolder = (SeriesViewHolder)holder;
      seriesViewHolder.getClass();
      // Decodes the still image for this position and puts it in the player's image view.
      Bitmap blurred = this.decodeBlurHash(position);
      SeriesVideoBinding seriesVideoCardBinding = seriesViewHolder.binding;
      PlayerView playerView = (PlayerView)seriesVideoCardBinding.playerView;
      ImageView imageView = playerView.findViewById(R.id.exo_image);
      imageView.setImageBitmap(blurred);
      PlayerView playerViewBackdrop = (PlayerView)seriesVideoCardBinding.playerView;
      LinearLayout backdropLayout = playerViewBackdrop.findViewById(fenbenor.me.R.id.custom_exoplayer_backdrop);
      backdropLayout.getClass();
      backdropLayout.setVisibility(View.VISIBLE);
      TextView backdropTitle = backdropLayout.findViewById(fenbenor.me.R.id.custom_exoplayer_backdrop_title);
      String title = (String)this.host;
      title.getClass();
      backdropTitle.setText(title);
      TextView backdropEpisodes = backdropLayout.findViewById(fenbenor.me.R.id.custom_exoplayer_backdrop_episodes);
      // Counter arguments are 1-based: position 0 among 12 labels passes 1 and 12.
      backdropEpisodes.setText(seriesViewHolder.context.getString(fenbenor.me.R.string.videoplayer_backdrop_episodes_counter, new Object[]{position + 1, ((List)this.labels).size()}));
      backdropLayout.setOnClickListener(new HolderClickListener(seriesViewHolder, 15));
      PlayerView playerViewR = (PlayerView)seriesVideoCardBinding.playerView;
      View controllerPanel = playerViewR.findViewById(R.id.exo_bottom_bar);
      PlayerView playerViewRR = (PlayerView)seriesVideoCardBinding.playerView;
      View exoProgressBar = playerViewRR.findViewById(R.id.exo_progress);
      PlayerView playerViewRRR = (PlayerView)seriesVideoCardBinding.playerView;
      View exoContentFrame = playerViewRRR.findViewById(R.id.exo_content_frame);
      exoProgressBar.getClass();
      // The bottom margin is captured now, or 0 when the params carry no margins, and passed with
      // the content frame, bottom bar, progress bar and backdrop to the visibility listener.
      android.view.ViewGroup.LayoutParams layoutParams = exoProgressBar.getLayoutParams();
      MarginLayoutParams marginParams;
      if (layoutParams instanceof MarginLayoutParams) {
         marginParams = (MarginLayoutParams)layoutParams;
      } else {
         marginParams = null;
      }

      int progressMargin = 0;
      if (marginParams != null) {
         progressMargin = marginParams.bottomMargin;
      }

      PlayerView playerViewRRRR = (PlayerView)seriesVideoCardBinding.playerView;
      playerViewRRRR.setControllerVisibilityListener(new BackdropVisibilityListener(seriesViewHolder, exoContentFrame, controllerPanel, exoProgressBar, backdropLayout, progressMargin));
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
      switch (this.mode) {
         case 0: {
            androidx.media3.ui.PlayerControlView controlView = (androidx.media3.ui.PlayerControlView)this.host;
            // Rows inflate with the control view's context and are not attached (false), because
            // RecyclerView adds them itself.
            View itemView = LayoutInflater.from(controlView.getContext()).inflate(R.layout.exo_styled_settings_list_item, parent, false);
            return new SettingViewHolder(controlView, itemView);
         }
         case 1: {
            parent.getClass();
            return new HeaderViewHolder(this, HeaderItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent), (HeaderData)this.items);
         }
         default:
            break;
      }

      parent.getClass();
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      View root = inflater.inflate(fenbenor.me.R.layout.item_series_video, parent, false);
      // id holds whichever lookup ran last, so if either child view is missing the failure message
      // names that view's resource.
      int id = fenbenor.me.R.id.media_container;
      FrameLayout mediaContainer = (FrameLayout)ViewFinder.findChildViewById(id, root);
      if (mediaContainer != null) {
         id = fenbenor.me.R.id.series_player_view;
         PlayerView playerView = (PlayerView)ViewFinder.findChildViewById(id, root);
         if (playerView != null) {
            // With both child views found, the binding wraps the root and both views, and the
            // holder gets the activity kept in icons.
            SeriesVideoBinding card = new SeriesVideoBinding((ConstraintLayout)root, mediaContainer, playerView);
            return new SeriesViewHolder(card, (FragmentActivity)this.icons);
         }
      }

      ResourceLookupError.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
      return null;
   }

   @Override
   public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
      switch (this.mode) {
         case 2: {
            // A detached card drops its player and gets the still image for its layout position
            // back, shown again.
            SeriesViewHolder viewHolder = (SeriesViewHolder)holder;
            viewHolder.getClass();
            super.onViewDetachedFromWindow(viewHolder);
            Bitmap blurred = this.decodeBlurHash(viewHolder.getLayoutPosition());
            SeriesVideoBinding seriesVideoCardBinding = viewHolder.binding;
            ((PlayerView)seriesVideoCardBinding.playerView).setPlayer(null);
            PlayerView playerView = (PlayerView)seriesVideoCardBinding.playerView;
            ImageView placeholder = playerView.findViewById(R.id.exo_image);
            placeholder.setImageBitmap(blurred);
            placeholder.setVisibility(View.VISIBLE);
            return;
         }
         default:
            super.onViewDetachedFromWindow(holder);
            return;
      }
   }
}
