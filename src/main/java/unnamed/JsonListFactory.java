/*
 * Lazy producer that turns a StoryEpisode's data into a list or a marker, depending on kind. Kinds
 * 0 and 1 fetch timestamps for the usual and voice-acting playback modes. Kind 2 parses the
 * episode's JSON content array into ComboLine rows, kind 4 into Paragraphs, and any other kind
 * into MessageItems. Kind 3 reports TimedContent when any timing row has a time, otherwise
 * UntimedContent. Kind 2 and the default kind share one edge-pause normalisation. Any throwable,
 * checked or not, is rethrown unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonListFactory implements Function0 {
    /**
     * Chooses the branch in invoke; fixed at construction.
     */
    public final int kind;
    public final StoryEpisode source;

    public JsonListFactory(StoryEpisode storyEpisode, int i) {
        this.kind = i;
        this.source = storyEpisode;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0:
                    return this.source.getTimestamps(PlaybackMode.usual);
                case 1:
                    return this.source.getTimestamps(PlaybackMode.voiceActing);
                case 2: {
                    ArrayList lines = new ArrayList();
                    StoryEpisode storyEpisode = this.source;
                    JSONArray contentArray = storyEpisode.getContentArray();
                    // With no content array, the result is an empty list.
                    if (contentArray != null) {
                        JSONArray lengthSource = storyEpisode.getContentArray();
                        // The length comes from a second getContentArray call and counts as 0 when
                        // that call gives null.
                        int length = lengthSource != null ? lengthSource.length() : 0;
                        for (int index = 0; index < length; index++) {
                            JSONObject item = contentArray.getJSONObject(index);
                            String text = Logger3.collectText("", item);
                            // JSON times are seconds and are turned into milliseconds rounded to a
                            // long, e.g. 2.5 becomes 2500. isNull is true both for a JSON null and
                            // for a missing key, and either case gives null.
                            Long time = item.isNull("time") ? null : Long.valueOf(MathUtils.roundToLong(item.getDouble("time") * 1000.0d));
                            Long timeAuto;
                            if (item.isNull("timeAuto")) {
                                timeAuto = null;
                            } else {
                                timeAuto = Long.valueOf(MathUtils.roundToLong(item.getDouble("timeAuto") * 1000.0d));
                            }
                            // optString gives an empty string for a missing name or align, so
                            // requireNonNull passes; image fields stay null when absent.
                            lines.add(new ComboLine(item.optBoolean("indent"), Objects.requireNonNull(item.optString("name")), text, ParseExtensions.optStringOrNull(item, "imageInMessage"), ParseExtensions.optStringOrNull(item, "image"), Objects.requireNonNull(item.optString("align")), item.optBoolean("pause"), time, timeAuto));
                        }
                        // A blank pause row is always appended, so the trailing-edge check below
                        // always finds a pause to drop.
                        lines.add(new ComboLine(false, "", "", null, null, "", true, null, null));
                        // The count before trimming, including the appended pause; the list is
                        // padded back up to it at the end.
                        int size = lines.size();
                        boolean removedPause = false;
                        // Pauses are dropped from the first and last positions only; inner pauses
                        // stay where they are.
                        ComboLine firstLine = (ComboLine) CollectionsKt.firstOrNull(lines);
                        if (firstLine != null && firstLine.pause) {
                            lines.remove(0);
                            removedPause = true;
                        }
                        ComboLine lastLine = (ComboLine) CollectionsKt.lastOrNull(lines);
                        if (lastLine != null && lastLine.pause) {
                            lines.remove(lines.size() - 1);
                            removedPause = true;
                        }
                        boolean hasPause = false;
                        Iterator it = lines.iterator();
                        while (it.hasNext()) {
                            if (((ComboLine) it.next()).pause) {
                                hasPause = true;
                                break;
                            }
                        }
                        // A pause removed from an edge moves to the middle when none is left
                        if (!hasPause && removedPause) {
                            lines.add(lines.size() / 2, new ComboLine(false, "", "", null, null, "", true, null, null));
                        }
                        // Pads with blank non-pause rows to keep the pre-trim count. For example,
                        // rows [pause, A, B] become [pause, A, B, pause] (size 4), trim to [A, B],
                        // regain a middle pause as [A, pause, B], then get one blank row to reach
                        // 4.
                        if (lines.size() < size) {
                            int missing = size - lines.size();
                            for (int i = 0; i < missing; i++) {
                                lines.add(new ComboLine(false, "", "", null, null, "", false, null, null));
                            }
                        }
                    }
                    return lines;
                }
                case 3: {
                    // The timings are scanned as ComboLine rows; an empty collection skips the
                    // scan and yields UntimedContent.
                    Iterable iterable = (Iterable) this.source.getTimings();
                    if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                        Iterator it = iterable.iterator();
                        while (it.hasNext()) {
                            // One row with a non-null time is enough; timeAuto is not consulted.
                            if (((ComboLine) it.next()).time != null) {
                                return TimedContent.INSTANCE;
                            }
                        }
                    }
                    return UntimedContent.INSTANCE;
                }
                case 4: {
                    ArrayList paragraphs = new ArrayList();
                    StoryEpisode storyEpisode = this.source;
                    JSONArray contentArray = storyEpisode.getContentArray();
                    if (contentArray == null) {
                        return paragraphs;
                    }
                    JSONArray lengthSource = storyEpisode.getContentArray();
                    int length = lengthSource != null ? lengthSource.length() : 0;
                    // An empty array returns at once, because the loop below reads item 0 before
                    // checking the bound.
                    if (length <= 0) {
                        return paragraphs;
                    }
                    int index = 0;
                    while (true) {
                        JSONObject item = contentArray.getJSONObject(index);
                        item.optString("name");
                        // Items with a children key are collected with a space argument and get a
                        // leading space; other items use an empty argument.
                        String text = item.has("children") ? " ".concat(Logger3.collectText(" ", item)) : Logger3.collectText("", item);
                        boolean indent = item.optBoolean("indent");
                        String align = item.optString("align");
                        paragraphs.add(new Paragraph(indent, text, Objects.requireNonNull(align)));
                        JSONArray currentArray = storyEpisode.getContentArray();
                        int currentLength = currentArray != null ? currentArray.length() : 0;
                        // The length is read again on each pass; at the last index of that array,
                        // a newline paragraph with empty align is added after the item.
                        if (index == currentLength - 1) {
                            paragraphs.add(new Paragraph(false, "\n", ""));
                        }
                        // The loop exits after the last index of the length read before the loop.
                        if (index == length - 1) {
                            return paragraphs;
                        }
                        index++;
                    }
                }
                default: {
                    ArrayList messages = new ArrayList();
                    StoryEpisode storyEpisode = this.source;
                    JSONArray contentArray = storyEpisode.getContentArray();
                    if (contentArray != null) {
                        JSONArray lengthSource = storyEpisode.getContentArray();
                        int length = lengthSource != null ? lengthSource.length() : 0;
                        for (int index = 0; index < length; index++) {
                            JSONObject item = contentArray.getJSONObject(index);
                            item.optString("name");
                            messages.add(new MessageItem(Objects.requireNonNull(item.optString("name")), Objects.requireNonNull(item.optString("text")), ParseExtensions.optStringOrNull(item, "image"), item.optBoolean("pause"), false));
                        }
                        // Unlike kind 2, no trailing separator is appended, so the last message is
                        // trimmed only if it is itself a separator. This count before trimming is
                        // restored below with blank non-separator messages.
                        int size = messages.size();
                        boolean removedSeparator = false;
                        MessageItem firstMessage = (MessageItem) CollectionsKt.firstOrNull(messages);
                        if (firstMessage != null && firstMessage.separator) {
                            messages.remove(0);
                            removedSeparator = true;
                        }
                        MessageItem lastMessage = (MessageItem) CollectionsKt.lastOrNull(messages);
                        if (lastMessage != null && lastMessage.separator) {
                            messages.remove(messages.size() - 1);
                            removedSeparator = true;
                        }
                        boolean hasSeparator = false;
                        Iterator it = messages.iterator();
                        while (it.hasNext()) {
                            if (((MessageItem) it.next()).separator) {
                                hasSeparator = true;
                                break;
                            }
                        }
                        // A separator removed from an edge moves to the middle when none is left
                        if (!hasSeparator && removedSeparator) {
                            messages.add(messages.size() / 2, new MessageItem("", "", null, true, false));
                        }
                        if (messages.size() < size) {
                            int missing = size - messages.size();
                            for (int i = 0; i < missing; i++) {
                                messages.add(new MessageItem("", "", null, false, false));
                            }
                        }
                    }
                    return messages;
                }
            }
        } catch (Throwable th) {
            // Any throwable, including JSONException from getJSONObject or getDouble, leaves
            // unwrapped.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
