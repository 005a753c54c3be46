/*
 * Four-argument function whose captured object and switchIndex choose one of three jobs. It can
 * resolve a Typeface from family, weight, style and synthesis through a captured loader. It can
 * bind a captured query's stored arguments into an SQLiteQuery and open an SQLiteCursor. Or it can
 * run captured content under a Composer, skipping it when allowed. Any switchIndex other than 0 or
 * 1 takes the content branch.
 */
package unnamed;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.graphics.Typeface;

import java.util.Objects;

import kotlin.Unit;
import androidx.compose.runtime.Composer;

public final class ResultFactory implements kotlin.jvm.functions.Function4 {
    public final int switchIndex;
    public final Object captured;

    public ResultFactory(Object obj, int i) {
        this.switchIndex = i;
        this.captured = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int switchIndex = this.switchIndex;
        // ORed into changed when composer.changed(tag) is false; true ORs in 4 instead.
        int unchanged = 2;
        boolean shouldRun = true;
        Object captured = this.captured;
        switch (switchIndex) {
            case 0:
                {
                    FontLoader fontLoader = (FontLoader) captured;
                    androidx.compose.ui.text.font.FontFamily family = (androidx.compose.ui.text.font.FontFamily) obj;
                    androidx.compose.ui.text.font.FontWeight weight = (androidx.compose.ui.text.font.FontWeight) obj2;
                    androidx.compose.ui.text.font.FontStyle style = (androidx.compose.ui.text.font.FontStyle) obj3;
                    FontSynthesisHolder synthesis = (FontSynthesisHolder) obj4;
                    // Resolution goes through the loader's resolver, which must be a
                    // FontResolverImpl or the cast fails.
                    FontResolverBase resolver = fontLoader.resolver;
                    int styleValue = style.getValue();
                    int synthesisValue = synthesis.value;
                    TypefaceResult result = ((FontResolverImpl) resolver).resolve(family, weight, styleValue,
                            synthesisValue);
                    Typeface typeface;
                    // An ImmutableTypefaceResult is returned as is. Any other result heads a new
                    // TypefaceState chained to the previous state, and the typeface is read from
                    // that new state.
                    if (!(result instanceof ImmutableTypefaceResult)) {
                        // keep the latest result so later lookups can observe it
                        Object value = (fontLoader.typefaceState = new TypefaceState(result,
                                fontLoader.typefaceState)).value;
                        // A null value throws NullPointerException here, before the Typeface cast.
                        value.getClass();
                        typeface = (Typeface) value;
                    } else {
                        Object value = ((ImmutableTypefaceResult) result).value;
                        value.getClass();
                        typeface = (Typeface) value;
                    }
                    return typeface;
                }
            case 1:
                {
                    QueryHolder holder = (QueryHolder) captured;
                    SQLiteDatabase database = (SQLiteDatabase) obj;
                    SQLiteCursorDriver driver = (SQLiteCursorDriver) obj2;
                    String editTable = (String) obj3;
                    SQLiteQuery query = (SQLiteQuery) obj4;
                    // Arguments are bound through a CursorQueryBinder wrapping the query, and a
                    // null query fails here with NullPointerException.
                    QueryBinder binder = new CursorQueryBinder(Objects.requireNonNull(query));
                    BoundQuery bound = (BoundQuery) holder.query;
                    // The binding arrays are read at the same indices as bindingTypes, so they
                    // must be at least as long, and slot 0 is never read.
                    int length = bound.bindingTypes.length;
                    // SQLite bind indices start at 1
                    for (int index = 1; index < length; index++) {
                        int bindingType = bound.bindingTypes[index];
                        // Type codes are 1 long, 2 double, 3 string, 4 blob and 5 null; any other
                        // code leaves that index unbound. For example, bindingTypes {0, 3, 1}
                        // binds stringBindings[1] at index 1 and longBindings[2] at index 2.
                        if (bindingType != 1) {
                            if (bindingType != 2) {
                                if (bindingType != 3) {
                                    if (bindingType != 4) {
                                        if (bindingType == 5) {
                                            binder.bindNull(index);
                                        }
                                    } else {
                                        // A null blob or string here throws NullPointerException
                                        // before anything is bound at that index.
                                        byte[] bytes = bound.blobBindings[index];
                                        bytes.getClass();
                                        binder.bindBlob(index, bytes);
                                    }
                                } else {
                                    String value = bound.stringBindings[index];
                                    value.getClass();
                                    binder.bindString(index, value);
                                }
                            } else {
                                binder.bindDouble(bound.doubleBindings[index], index);
                            }
                        } else {
                            binder.bindLong(index, bound.longBindings[index]);
                        }
                    }
                    // The cursor wraps the query just bound, together with the driver and edit
                    // table passed in.
                    return new SQLiteCursor(driver, editTable, query);
                }
            default:
                {
                    ComposableContent content = (ComposableContent) captured;
                    ChangeTag tag = (ChangeTag) obj;
                    ((Integer) obj2).getClass();
                    Composer scope = (Composer) obj3;
                    int changed = (Integer) obj4;
                    // When both bits of changed & 6 are clear, the caller supplied no change state
                    // for tag, so the composer is asked. The result is 4 if the value differs from
                    // the remembered one, otherwise 2.
                    if ((changed & 6) == 0) {
                        changed |= ((Composer) scope).changed(tag) ? 4 : unchanged;
                    }
                    // Rendering may be skipped only when changed & 0x83 equals 130, that is, bit 0
                    // clear and bits 1 and 7 set. For example, changed 130 gives false, while 132
                    // gives true.
                    boolean shouldRender = (changed & 0x83) == 130 ? false : shouldRun;
                    int force = changed & 1;
                    Composer composer = (Composer) scope;
                    // Composers.shouldExecute decides from the force bit and shouldRender. When it
                    // returns false, skipToGroupEnd skips the content's group.
                    if (Composers.shouldExecute(composer, force, shouldRender)) {
                        // Only bits 1 to 3 of changed, which hold the tag's state, are passed on
                        // to the content.
                        content.invoke(tag, composer, changed & 0xe);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
