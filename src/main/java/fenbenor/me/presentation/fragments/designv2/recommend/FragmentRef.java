/*
 * Type token for RecommendsFragment, used as the argument type in the view model lookup.
 */
package fenbenor.me.presentation.fragments.designv2.recommend;

import org.kodein.type.TypeReference;

public final class FragmentRef extends TypeReference<RecommendsFragment> {
}
