package fenbenor.me.presentation.fragments.designv2.recommend;

import unnamed.RecommendViewModel;

import org.kodein.di.i0_2;

/**
 * Subclass that keeps RecommendViewModel as a concrete superclass type argument at runtime.
 */
public final class ViewModelRef extends i0_2<RecommendViewModel> {
}
