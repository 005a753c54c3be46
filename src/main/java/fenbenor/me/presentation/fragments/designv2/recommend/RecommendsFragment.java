/*
 * A fragment that shows recommendations in a RecyclerView and sizes each cover from the usable
 * window width. Shared data and a view model come from lazy Kodein delegates, and the view model
 * is resolved with this fragment as its argument. onCreateView inflates the list, computes item
 * width and height, and builds the adapter with a click handler. That handler looks up the clicked
 * cover's shelf in the view model's genres and opens the cover with tracking data. onViewCreated
 * starts observing genres for the view's lifetime. onDestroyView cancels the adapter's pending
 * callback and drops the binding.
 */
package fenbenor.me.presentation.fragments.designv2.recommend;

import kotlin.reflect.KProperty;

import unnamed.DelegateRefs;

import android.content.Context;
import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowMetrics;

import androidx.recyclerview.widget.RecyclerView;

import observers.FragmentObserver;

import androidx.core.view.WindowInsetsCompat;

import unnamed.AppLogger;

import unnamed.RecommendViewModel;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.Unit;

import unnamed.BaseFragment;

import kotlin.jvm.functions.Function2;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import fenbenor.me.entities.Cover;
import fenbenor.me.framework.Shelve;

import unnamed.CoverTrackingParams;
import unnamed.SharedDataStore;

import unnamed.DiExtensions;
import unnamed.TypeTokens;

import kotlin.jvm.internal.Lambda;

import adapters.RecommendAdapter;

import databinding.RecommendBinding;

import unnamed.MiddleOfEpisodePaywallNamesKt;

public final class RecommendsFragment extends BaseFragment {
    /**
     * Lazy SharedDataStore; onCreateView resolves it and passes it to the adapter.
     */
    public final Lazy sharedDataHolder;
    public final Lazy viewModelHolder;
    public static final KProperty<Object>[] delegates;

    public RecommendsFragment() {
        // Both delegates are lazy, so neither dependency is resolved while the fragment is being
        // constructed.
        this.sharedDataHolder = (Lazy) DiExtensions.instance(this, TypeTokens.of(new SharedDataRef().getSuperType()), null).provideDelegate(this, delegates[0]);
        // The RecommendViewModel binding takes a RecommendsFragment argument, supplied by
        // InstanceProvider(this) when the delegate is first read.
        this.viewModelHolder = DiExtensions.instanceWithArgument(this, TypeTokens.of(new FragmentRef().getSuperType()), TypeTokens.of(new ViewModelRef().getSuperType()), null,
                new InstanceProvider(this)).provideDelegate(this, delegates[1]);
    }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public RecommendBinding binding;
    /**
     * Replaced on each onCreateView and kept after onDestroyView, which only clears its handler
     * and pending callback.
     */
    public RecommendAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The layout root must be a RecyclerView; the cast below fails otherwise, and it serves as
        // both the binding root and the list.
        View inflate = layoutInflater.inflate(2131558503, viewGroup, false);
        Objects.requireNonNull(inflate, "rootView");
        RecyclerView recyclerView = (RecyclerView) inflate;
        this.binding = new RecommendBinding(recyclerView, recyclerView);
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "this.requireContext()");
        // Usable width without the system bars, from the window metrics or the decor view's insets
        Integer insetWidth = null;
        int itemWidth;
        // Tablets get three columns with four spacing gaps, and other devices get two columns with
        // three gaps.
        if (MiddleOfEpisodePaywallNamesKt.isTablet(requireContext)) {
            int composeItemWidth;
            // On API 30 and later, the width comes from the window bounds minus the left and right
            // system bar insets.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowMetrics currentWindowMetrics = requireActivity().getWindowManager().getCurrentWindowMetrics();
                Intrinsics.checkNotNullExpressionValue(currentWindowMetrics, "requireActivity().window\u2026ager.currentWindowMetrics");
                Insets insets = currentWindowMetrics.getWindowInsets().getInsets(WindowInsets.Type.systemBars());
                Intrinsics.checkNotNullExpressionValue(insets, "metrics.windowInsets.get\u2026Insets.Type.systemBars())");
                composeItemWidth = currentWindowMetrics.getBounds().width() - insets.left - insets.right;
            } else {
                View decorView = requireActivity().getWindow().getDecorView();
                Intrinsics.checkNotNullExpressionValue(decorView, "requireActivity().window.decorView");
                WindowInsets rootWindowInsets = decorView.getRootWindowInsets();
                if (rootWindowInsets != null) {
                    // Converts to WindowInsetsCompat to read the system bar insets on older APIs.
                    androidx.core.graphics.Insets systemBars = WindowInsetsCompat.toWindowInsetsCompat(rootWindowInsets, decorView).getInsets(7);
                    Intrinsics.checkNotNullExpressionValue(systemBars, "toWindowInsetsCompat(it,\u2026Compat.Type.systemBars())");
                    insetWidth = getResources().getDisplayMetrics().widthPixels - systemBars.left - systemBars.right;
                }
                composeItemWidth = insetWidth == null ? getResources().getDisplayMetrics().widthPixels : insetWidth.intValue();
            }
            Context requireContext2 = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
            // Example: 1600 px usable width with a 24 px spacing gives (1600 - 96) / 3 = 501,
            // since integer division truncates.
            itemWidth = (composeItemWidth - (requireContext2.getResources().getDimensionPixelSize(2131165536) * 4)) / 3;
        } else {
            int composeItemWidth2;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowMetrics currentWindowMetrics = requireActivity().getWindowManager().getCurrentWindowMetrics();
                Intrinsics.checkNotNullExpressionValue(currentWindowMetrics, "requireActivity().window\u2026ager.currentWindowMetrics");
                Insets insets = currentWindowMetrics.getWindowInsets().getInsets(WindowInsets.Type.systemBars());
                Intrinsics.checkNotNullExpressionValue(insets, "metrics.windowInsets.get\u2026Insets.Type.systemBars())");
                composeItemWidth2 = currentWindowMetrics.getBounds().width() - insets.left - insets.right;
            } else {
                View decorView = requireActivity().getWindow().getDecorView();
                Intrinsics.checkNotNullExpressionValue(decorView, "requireActivity().window.decorView");
                WindowInsets rootWindowInsets = decorView.getRootWindowInsets();
                if (rootWindowInsets != null) {
                    androidx.core.graphics.Insets systemBars = WindowInsetsCompat.toWindowInsetsCompat(rootWindowInsets, decorView).getInsets(7);
                    Intrinsics.checkNotNullExpressionValue(systemBars, "toWindowInsetsCompat(it,\u2026Compat.Type.systemBars())");
                    insetWidth = getResources().getDisplayMetrics().widthPixels - systemBars.left - systemBars.right;
                }
                composeItemWidth2 = insetWidth == null ? getResources().getDisplayMetrics().widthPixels : insetWidth.intValue();
            }
            Context requireContext3 = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
            // Example: 1080 px usable width with a 16 px spacing gives (1080 - 48) / 2 = 516.
            itemWidth = (composeItemWidth2 - (requireContext3.getResources().getDimensionPixelSize(2131165536) * 3)) / 2;
        }
        // Covers are 1.43 times as tall as they are wide, truncated; a width of 516 gives 737.
        int composeItemHeight = (int) (itemWidth * 1.43);
        // Reading the holder here resolves the shared data, at the latest, when the first view is
        // created.
        SharedDataStore sharedData = (SharedDataStore) this.sharedDataHolder.getValue();
        // Runs on each cover click with the cover and the id of the section it was shown in.
        final class CoverClickListener extends Lambda implements Function2 {
            public CoverClickListener() {
                super(2);
            }

            @Override
            public final Object invoke(Object cover, Object section) {
                Object obj;
                Cover coverItem2 = (Cover) cover;
                String sectionId = (String) section;
                Intrinsics.checkNotNullParameter(coverItem2, "cover");
                Intrinsics.checkNotNullParameter(sectionId, "sectionId");
                RecommendViewModel recommendViewModel = (RecommendViewModel) RecommendsFragment.this.viewModelHolder.getValue();
                Objects.requireNonNull(recommendViewModel);
                AppLogger.log(recommendViewModel.logTag, "coverClick " + coverItem2);
                // Genres can be null before the first value arrives; the cover then opens without
                // tracking parameters.
                List genres = (List) recommendViewModel.genres.getValue();
                if (genres != null) {
                    Iterator it = genres.iterator();
                    // Linear search for the first shelf whose id equals the section id; obj ends
                    // as null when no shelf matches.
                    while (true) {
                        if (it.hasNext()) {
                            obj = it.next();
                            if (Intrinsics.areEqual(((Shelve) obj).getId(), sectionId)) {
                                break;
                            }
                        } else {
                            obj = null;
                            break;
                        }
                    }
                } else {
                    obj = null;
                }
                Shelve genreSection = (Shelve) obj;
                // indexOf uses Cover.equals, so with duplicate covers the first match wins.
                int indexOf = genreSection != null && genreSection.getCovers() != null ? genreSection.getCovers().indexOf(coverItem2) : -1;
                // Tracking parameters are sent only when the cover is found in its shelf; the
                // position is zero-based, so the third cover reports 2, and the label falls back
                // to the shelf id when the title is null.
                recommendViewModel.coverClickHandler.getValue().openCover(coverItem2,
                        indexOf != -1 && genreSection != null
                        ? new CoverTrackingParams(indexOf, "filtered genre",
                                genreSection.getTitle() == null ? genreSection.getId() : genreSection.getTitle(), genreSection.getId(), null)
                        : null);
                return Unit.INSTANCE;
            }
        }
        // A new adapter is built for each created view, with the computed height, the shared data
        // and the click handler.
        this.adapter = new RecommendAdapter(composeItemHeight, sharedData, new CoverClickListener());
        RecommendBinding recommendBinding = this.binding;
        Intrinsics.checkNotNull(recommendBinding);
        // The binding is set a few lines above, so these checks pass within onCreateView.
        recommendBinding.recyclerView.setAdapter(this.adapter);
        RecommendBinding recommendBinding2 = this.binding;
        Intrinsics.checkNotNull(recommendBinding2);
        RecyclerView recyclerView2 = recommendBinding2.root;
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "_binding!!.root");
        return recyclerView2;
    }

    @Override
    public final void onDestroyView() {
        // Removing the pending runnable keeps it from running after the view is gone; clearing
        // both fields leaves the adapter holding no handler.
        RecommendAdapter recommendAdapter = this.adapter;
        if (recommendAdapter != null) {
            Runnable pendingRunnable = recommendAdapter.pendingRunnable;
            if (pendingRunnable != null) {
                Handler handler = recommendAdapter.handler;
                if (handler != null) {
                    handler.removeCallbacks(pendingRunnable);
                }
            }
            recommendAdapter.pendingRunnable = null;
            recommendAdapter.handler = null;
        }
        // Cleared before super.onDestroyView so that the destroyed view is not retained.
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ((RecommendViewModel) this.viewModelHolder.getValue()).genres.observe(getViewLifecycleOwner(), new FragmentObserver(this, 1));
    }

    // Property references handed to the Kodein delegates
    static {
        KProperty<Object> sharedDataProperty = DelegateRefs.property(RecommendsFragment.class, "sharedData", "getSharedData()Lzahleb/me/services/SharedData;", 0);
        // Index 0 goes to the shared data holder and index 1 to the view model holder in the
        // constructor.
        delegates = new KProperty[]{sharedDataProperty,
                DelegateRefs.property(RecommendsFragment.class, "viewModel",
                        "getViewModel()Lzahleb/me/presentation/viewmodels/designv2/main/RecommendViewModel;", 0)};
    }
}
