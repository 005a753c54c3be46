package fenbenor.me.presentation.fragments.designv2.recommend;

import org.kodein.di.i0_2;

/**
 * Subclass that keeps RecommendsFragment as a concrete superclass type argument at runtime.
 */
public final class FragmentRef extends i0_2<RecommendsFragment> {
}
