/*
 * Builds a list of lines from an Episode when invoked, with the format fixed by the integer type
 * given at construction. Types 0 and 1 delegate to getLines with two TrailerMode values. Types 2,
 * 3 and any other value parse the episode's chat JSON array into ComboLine, PlainLine or
 * DialogLine objects. Types 2 and default drop pause entries at both ends, reinsert one mid-list
 * if no pause remains, and pad with empty non-pause entries back to the pre-trim size. Any
 * throwable, checked JSONException included, escapes unwrapped through sneakyThrow.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChatListSupplier implements Function0 {
    /**
     * Chooses the output form in invoke: 0 and 1 delegate to getLines, 2 builds ComboLines, 3
     * builds PlainLines, and any other value builds DialogLines.
     */
    public final int type;
    /**
     * Read afresh on every invoke; getChatJson is called several times per call and nothing is
     * cached here.
     */
    public final Episode source;

    public ChatListSupplier(Episode source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.type) {
                case 0:
                    return this.source.getLines(TrailerMode.usual);
                case 1:
                    return this.source.getLines(TrailerMode.voiceActing);
                case 2:
                    {
                        ArrayList pool = new ArrayList();
                        JSONArray chat = this.source.getChatJson();
                        if (chat != null) {
                            JSONArray chat2 = this.source.getChatJson();
                            // last is the final index, or -1 for an empty array, which skips the
                            // item loop entirely; the loop runs i from 0 through last inclusive.
                            int last = (chat2 != null ? chat2.length() : 0) - 1;
                            if (last >= 0) {
                                int i = 0;
                                // Accumulates the current item's child text and is reset to empty
                                // after each item.
                                String text = "";
                                while (true) {
                                    JSONObject item = chat.getJSONObject(i);
                                    // Child texts are concatenated with no separator, e.g.
                                    // children "Hi" and " all" give "Hi all"; items without
                                    // children take their own text field instead, empty if absent.
                                    if (item.has("children")) {
                                        JSONArray children = item.getJSONArray("children");
                                        int last2 = children.length();
                                        if (1 <= last2) {
                                            int i2 = 1;
                                            while (true) {
                                                // i2 counts from 1 up to the child count, so i3 is
                                                // the zero-based child index.
                                                int i3 = i2 - 1;
                                                // A child with no text field throws JSONException;
                                                // it is logged with the item and child indices plus
                                                // the exception message and skipped, so later
                                                // children still append.
                                                try {
                                                    Object obj = children.get(i3);
                                                    String str3 = ((JSONObject) obj).getString("text");
                                                    text = text + str3;
                                                } catch (JSONException e) {
                                                    Object[] objArr = new Object[1];
                                                    String message = TemplateStrings.concat(i, i2, "msg index: ", ", child index: ");
                                                    AppLogger.log("Episode", message);
                                                    objArr[0] = e.getMessage();
                                                    AppLogger.log("Episode", objArr);
                                                }
                                                if (i2 == last2) {
                                                    break;
                                                }
                                                i2++;
                                            }
                                        }
                                    } else {
                                        text = item.optString("text");
                                    }
                                    // Seconds become milliseconds, and the fraction is kept
                                    // when scaling: 1.75 gives 1750.
                                    Long l = item.has("time") ? Long.valueOf((long) (item.getDouble("time") * 1000)) : null;
                                    if (item.has("timeAuto")) {
                                        item.getDouble("timeAuto");
                                    }
                                    // optString and optBoolean yield empty strings and false for
                                    // missing keys, and l stays null when time is absent.
                                    pool.add(new ComboLine(item.optBoolean("indent"), item.optString("name"), text, item.optString("imageInMessage"), item.optString("image"), item.optString("align"), item.optBoolean("pause"), l));
                                    if (i == last) {
                                        break;
                                    }
                                    i++;
                                    text = "";
                                }
                            }
                            // A trailing pause is always appended and counted in normalizedTo, so
                            // the edge trimming below always removes at least one pause.
                            pool.add(new ComboLine(false, "", "", null, null, "", true, null));
                            int normalizedTo = pool.size();
                            boolean pauseRemoved = false;
                            // Pauses at the edges are dropped; one is put back in the middle if none is left
                            ComboLine comboLine = (ComboLine) CollectionsKt.firstOrNull(pool);
                            if (comboLine != null && comboLine.pause) {
                                pool.remove(0);
                                pauseRemoved = true;
                            }
                            ComboLine comboLine2 = (ComboLine) CollectionsKt.lastOrNull(pool);
                            if (comboLine2 != null && comboLine2.pause) {
                                pool.remove(pool.size() - 1);
                                pauseRemoved = true;
                            }
                            boolean hasPause = false;
                            Iterator it = pool.iterator();
                            while (it.hasNext()) {
                                if (((ComboLine) it.next()).pause) {
                                    hasPause = true;
                                    break;
                                }
                            }
                            // Example: items pause, A, B plus the trailing pause give size 4;
                            // trimming both edges leaves A, B; with no pause left one is inserted
                            // at index 1, giving A, pause, B; one empty non-pause line then pads
                            // the list back to 4.
                            if (!hasPause && pauseRemoved) {
                                // The index is size/2 rounded down: with 2 lines the pause goes at
                                // 1, with 3 lines also at 1.
                                pool.add(pool.size() / 2, new ComboLine(false, "", "", null, null, "", true, null));
                            }
                            // Pad the list back to its original size
                            if (pool.size() < normalizedTo) {
                                // Padding lines have pause set to false, so they never count as
                                // pauses.
                                int count = normalizedTo - pool.size();
                                for (int i5 = 0; i5 < count; i5++) {
                                    pool.add(new ComboLine(false, "", "", null, null, "", false, null));
                                }
                            }
                        }
                        return pool;
                    }
                case 3:
                    {
                        // Only children text, indent and align feed each PlainLine; an item
                        // without children gets empty text, and its own text field is not read.
                        ArrayList pool2 = new ArrayList();
                        JSONArray chat3 = this.source.getChatJson();
                        if (chat3 != null) {
                            JSONArray chat4 = this.source.getChatJson();
                            int last3 = (chat4 != null ? chat4.length() : 0) - 1;
                            if (last3 >= 0) {
                                int i6 = 0;
                                while (true) {
                                    JSONObject item2 = chat3.getJSONObject(i6);
                                    String name = item2.optString("name");
                                    String text2 = "";
                                    if (item2.has("children")) {
                                        JSONArray children2 = item2.getJSONArray("children");
                                        int last4 = children2.length();
                                        if (1 <= last4) {
                                            int i7 = 1;
                                            while (true) {
                                                // Unlike case 2, a failing child is not caught here,
                                                // so one bad child aborts the whole invoke through
                                                // sneakyThrow.
                                                Object obj3 = item2.getJSONArray("children").get(i7 - 1);
                                                String str4 = ((JSONObject) obj3).getString("text");
                                                // StringUtils.join receives the running text, a
                                                // space and the child text, so the pieces are
                                                // space-separated.
                                                text2 = StringUtils.join(text2, " ", str4);
                                                if (i7 == last4) {
                                                    break;
                                                }
                                                i7++;
                                            }
                                        }
                                    }
                                    pool2.add(new PlainLine(item2.optBoolean("indent"), text2, item2.optString("align")));
                                    // After the last item a newline PlainLine is appended, checked
                                    // against a freshly fetched array length.
                                    JSONArray chat5 = this.source.getChatJson();
                                    int last5 = chat5 != null ? chat5.length() : 0;
                                    if (i6 == last5 - 1) {
                                        pool2.add(new PlainLine(false, "\n", ""));
                                    }
                                    if (i6 == last3) {
                                        break;
                                    }
                                    i6++;
                                }
                            }
                        }
                        return pool2;
                    }
                default:
                    {
                        // Each item maps directly to one DialogLine: text comes from the item's
                        // own text field, children are not read, and image goes through
                        // JsonUtils.optNullableString.
                        ArrayList pool4 = new ArrayList();
                        JSONArray chat8 = this.source.getChatJson();
                        if (chat8 != null) {
                            JSONArray chat9 = this.source.getChatJson();
                            int last7 = (chat9 != null ? chat9.length() : 0) - 1;
                            if (last7 >= 0) {
                                int i10 = 0;
                                while (true) {
                                    JSONObject item4 = chat8.getJSONObject(i10);
                                    String name3 = item4.optString("name");
                                    pool4.add(new DialogLine(item4.optString("name"), item4.optString("text"), JsonUtils.optNullableString(item4, "image"), item4.optBoolean("pause"), false));
                                    if (i10 == last7) {
                                        break;
                                    }
                                    i10++;
                                }
                            }
                            // Unlike case 2, no trailing pause is added and normalizedTo is taken
                            // before trimming, so a list without edge pauses is returned
                            // unchanged.
                            int normalizedTo3 = pool4.size();
                            DialogLine dialogLine3 = (DialogLine) CollectionsKt.firstOrNull(pool4);
                            boolean pauseRemoved3 = dialogLine3 != null && dialogLine3.pause;
                            if (pauseRemoved3) {
                                pool4.remove(0);
                            }
                            DialogLine dialogLine4 = (DialogLine) CollectionsKt.lastOrNull(pool4);
                            if (dialogLine4 != null && dialogLine4.pause) {
                                pool4.remove(pool4.size() - 1);
                                pauseRemoved3 = true;
                            }
                            boolean hasPause3 = false;
                            Iterator it6 = pool4.iterator();
                            while (it6.hasNext()) {
                                if (((DialogLine) it6.next()).pause) {
                                    hasPause3 = true;
                                    break;
                                }
                            }
                            // Example: pause, A, pause has size 3; trimming leaves A; 1/2 is 0, so
                            // the pause goes in front, giving pause, A, and one empty line pads it
                            // to pause, A, empty.
                            if (!hasPause3 && pauseRemoved3) {
                                pool4.add(pool4.size() / 2, new DialogLine("", "", null, true, false));
                            }
                            if (pool4.size() < normalizedTo3) {
                                int count3 = normalizedTo3 - pool4.size();
                                for (int i11 = 0; i11 < count3; i11++) {
                                    pool4.add(new DialogLine("", "", null, false, false));
                                }
                            }
                        }
                        return pool4;
                    }
            }
        } catch (Throwable thrown) {
            // Any throwable, including checked JSONException from getJSONObject or getString,
            // leaves invoke unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked JSON exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as-is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
