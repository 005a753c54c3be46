/*
 * Single-method callback interface that is handed a FragmentActivity.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public interface FragmentActivityListener {
    void onFragmentActivity(FragmentActivity activity);
}
