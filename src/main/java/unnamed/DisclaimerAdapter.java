/*
 * Adapter with exactly one static disclaimer row. It inflates the disclaimer layout, checks that
 * its text and title views exist, and wraps the root in an ItemViewHolder; binding does nothing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fenbenor.me.R;

public final class DisclaimerAdapter extends RecyclerView.Adapter {
    @Override
    public final int getItemCount() {
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Static content, nothing to bind
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_fanfiction_disclaimer, viewGroup, false);
        // missingId always holds the view being checked, so a failed lookup names that view. Text
        // is checked first, so if both views are absent the text ID is reported.
        int missingId = R.id.disclaimer_text;
        TextView textView = (TextView) ViewFinder.findById(missingId, view);
        if (textView != null) {
            missingId = R.id.disclaimer_title;
            TextView textView2 = (TextView) ViewFinder.findById(missingId, view);
            if (textView2 != null) {
                // The layout's root must be a LinearLayout, or this cast fails.
                return new ItemViewHolder((LinearLayout) view);
            }
        }
        ResourceLookupError.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }
}
