/*
 * Captures the SharedDataStore type as a Kodein type token for dependency lookup.
 */
package fenbenor.me.presentation.fragments.designv2.recommend;

import unnamed.SharedDataStore;

import org.kodein.type.TypeReference;

public final class SharedDataRef extends TypeReference<SharedDataStore> {
}
