/*
 * RecyclerView adapter that shows one CharacterInfo per row as an avatar image and a name.
 * onCreateViewHolder inflates the row and gathers the image and text views into an ItemBinding.
 * onBindViewHolder fills them, loading the avatar from the network or from a file depending on
 * connectivity, and dims it by the shared highlighted flag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

import fenbenor.me.R;

public final class CharacterAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {
    /**
     * Applies to every row at bind time; rows that are already bound keep their old alpha until
     * they are rebound.
     */
    public boolean highlighted;
    /**
     * Must be non-null and hold CharacterInfo instances before the list is laid out; getItemCount
     * reads its size directly.
     */
    public List items;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder vVar, int i) {
        CharacterViewHolder characterViewHolder = (CharacterViewHolder) vVar;
        characterViewHolder.getClass();
        CharacterInfo data = (CharacterInfo) this.items.get(i);
        boolean z = this.highlighted;
        ItemBinding binding = characterViewHolder.binding;
        ShapeableImageView image = (ShapeableImageView) binding.image;
        data.getClass();
        String url = data.getAvatarUrl();
        if (url != null) {
            // Load from the network when online, otherwise from local storage.
            if (NetworkUtils.isNetworkAvailable(AppUtils.getAppContext())) {
                ImageLoader.load$default(image, url, null, null, Placeholders.defaultPlaceholder, 14);
            } else {
                ImageLoader.loadFile(image, url, Placeholders.defaultPlaceholder);
            }
        } else {
            // A load still pending from the holder's previous character would land afterwards.
            Picasso.get().cancelRequest(image);
            image.setImageDrawable(null);
        }
        // Full opacity when highlighted is true, otherwise 0.1, for every row alike.
        image.setAlpha(z ? 1.0f : 0.1f);
        ((TextView) binding.name).setText(data.getName());
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_character, viewGroup, false);
        // i2 always names the view currently being looked up, so the error below reports the first
        // missing ID: if the image exists but the text view does not, it names tv_character_name.
        int i2 = R.id.siv_character;
        ShapeableImageView shapeableImageView = (ShapeableImageView) Device.findChildViewById(i2, inflate);
        if (shapeableImageView != null) {
            i2 = R.id.tv_character_name;
            TextView textView = (TextView) Device.findChildViewById(i2, inflate);
            if (textView != null) {
                ConstraintLayout system = (ConstraintLayout) inflate;
                ItemBinding itemBinding = new ItemBinding(6, textView, system, shapeableImageView);
                return new CharacterViewHolder(itemBinding);
            }
        }
        // Reached only when one of the two lookups returned null.
        BindingErrors.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
        return null;
    }
}
