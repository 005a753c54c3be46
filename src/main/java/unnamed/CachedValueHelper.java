/*
 * Remembers a saveable CachedValueState inside a Compose composition. It builds a saver from
 * FileCreator.SAVE_LAMBDA and a KeyedLambda restore step, keeps the initializer lambda in the
 * composer's slot, and passes both to RememberSaveable with an empty key array.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public abstract class CachedValueHelper {

    public static final IndexedEffectFactory defaultCache;
    static {
        defaultCache = new IndexedEffectFactory(256, null, 6);
    }

    public static final CachedValueState rememberCachedValue(Composer composer) {
        AlwaysTrueLambda key = AlwaysTrueLambda.INSTANCE;
        Object[] keys = new Object[0];
        FileCreator saveLambda = FileCreator.SAVE_LAMBDA;
        KeyedLambda restoreLambda = new KeyedLambda(key, 0);
        TypeDescriptor saver = new TypeDescriptor(4, saveLambda, restoreLambda);
        // changed(key) compares the key with the one stored at this slot. The key is the single
        // AlwaysTrueLambda.INSTANCE, so after the first composition the remembered ActionLambda is
        // normally reused instead of rebuilt.
        boolean changed = ((Composer) composer).changed(key);
        Composer c = (Composer) composer;
        Object next = c.rememberedValue();
        // Recreate the initializer when the key changed or nothing is remembered yet
        if (changed || next == ComposerSentinels.EMPTY) {
            next = new ActionLambda(key, 13);
            c.updateRememberedValue(next);
        }

        return (CachedValueState) RememberSaveable.rememberSaveable(keys, saver, (Function0) next, c, 0, 4);
    }
}
