package fenbenor.me.presentation.fragments.designv2.recommend;

import unnamed.SharedDataStore;

import org.kodein.di.i0_2;

/**
 * Subclass that keeps SharedData as a concrete superclass type argument at runtime.
 */
public final class SharedDataRef extends i0_2<SharedDataStore> {
}
