package fenbenor.me.features.donates;

import unnamed.InAppManager;

import org.kodein.di.i0_2;

/**
 * Subclass that keeps InAppManager as a concrete superclass type argument at runtime.
 */
public final class InAppManagerRef extends i0_2<InAppManager> {
}
