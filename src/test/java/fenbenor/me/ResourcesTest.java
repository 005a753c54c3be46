package fenbenor.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The resources that aapt packs reach Robolectric, with the ids that the code knows. A plain
 * Application hosts them: this tests the resources, not App's start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    private Context themed() {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    /** MainActivity.onCreate inflates activity_main and binds each of these views by id and type. */
    @Test
    public void mainLayoutHasTheViewsMainActivityBinds() {
        View root = LayoutInflater.from(themed()).inflate(R.layout.activity_main, null, false);
        assertTrue(root instanceof CoordinatorLayout);
        assertTrue(root.findViewById(R.id.bottom_fragment_container) instanceof FrameLayout);
        assertTrue(root.findViewById(R.id.download_toasts_host) instanceof ComposeView);
        assertTrue(root.findViewById(R.id.main_fragment_container) instanceof FrameLayout);
        assertTrue(root.findViewById(R.id.mini_player_blank_space) instanceof Space);
        assertTrue(root.findViewById(R.id.player_drag_view) instanceof FragmentContainerView);
        assertTrue(root.findViewById(R.id.upgrade_tariff_plate) instanceof LinearLayout);
        assertTrue(root.findViewById(R.id.upgrade_tariff_plate_timer) instanceof TextView);
    }

    /** The R$ records' ids and the plain numbers in RecommendsFragment name the same resources. */
    @Test
    public void knownIdsKeepTheirValues() {
        assertEquals(2131558429, R.layout.activity_main);
        assertEquals(2131558692, R.layout.fragment_recommend);
        Context context = themed();
        assertEquals("dimen", context.getResources().getResourceTypeName(2131165536));
        View recommends = LayoutInflater.from(context).inflate(2131558503, null, false);
        assertTrue(recommends instanceof RecyclerView);
    }

    /** SearchFiltersSheet inflates this; its MaterialButtons' colour lists read ColorStateListItem_android_lStar. */
    @Test
    public void searchFiltersSheetInflatesItsMaterialButtons() {
        View sheet = LayoutInflater.from(themed()).inflate(R.layout.search_filters_sheet, null, false);
        assertTrue(sheet.findViewById(R.id.apply) instanceof MaterialButton);
        assertTrue(sheet.findViewById(R.id.reset) instanceof MaterialButton);
    }
}
