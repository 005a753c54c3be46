/*
 * Captures the DonateUseCase type as a Kodein type token for dependency lookup.
 */
package fenbenor.me.features.donates;

import usecase.DonateUseCase;

import org.kodein.type.TypeReference;

public final class DonateUseCaseRef extends TypeReference<DonateUseCase> {
}
