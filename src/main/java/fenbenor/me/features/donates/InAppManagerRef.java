/*
 * Captures the InAppManager type as a Kodein type token for dependency lookup.
 */
package fenbenor.me.features.donates;

import unnamed.InAppManager;

import org.kodein.type.TypeReference;

public final class InAppManagerRef extends TypeReference<InAppManager> {
}
