/*
 * Captures the RecommendViewModel type as a Kodein type token for dependency lookup.
 */
package fenbenor.me.presentation.fragments.designv2.recommend;

import unnamed.RecommendViewModel;

import org.kodein.type.TypeReference;

public final class ViewModelRef extends TypeReference<RecommendViewModel> {
}
