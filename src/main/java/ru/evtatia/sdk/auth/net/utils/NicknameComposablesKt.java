// The nickname screen's content under the name its scaffold lambda calls: the built NicknameScreen's ContentState.
package ru.evtatia.sdk.auth.net.utils;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import ru.evtatia.sdk.auth.nickname.presentation.NicknameContentState;
import ru.evtatia.sdk.auth.nickname.presentation.NicknameScreenKt;
import ru.evtatia.sdk.auth.nickname.presentation.NicknameUiState;

public final class NicknameComposablesKt {
    private NicknameComposablesKt() {}

    /** The title field and the action button for the nickname in state; title is the screen's heading. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void NicknameContent(NicknameContentState state, String title, Function1 onNicknameChanged,
            Function0 onActionClick, Composer composer, int changed) {
        NicknameScreenKt.ContentState(new NicknameUiState.Content(state.isProgress(), state.getNickname()), title,
                onNicknameChanged, onActionClick, composer, 0);
    }
}
