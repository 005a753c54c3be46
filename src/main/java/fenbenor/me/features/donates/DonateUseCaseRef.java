package fenbenor.me.features.donates;

import usecase.DonateUseCase;

import org.kodein.di.i0_2;

/**
 * Subclass that keeps DonateUseCase as a concrete superclass type argument at runtime.
 */
public final class DonateUseCaseRef extends i0_2<DonateUseCase> {
}
