/*
 * Builds a list of line objects from a CharacterEntry's JSON blocks array, with kind choosing the
 * type: 0 gives TextLine, 1 gives MessageLine, and anything else gives DialogLine. Each branch
 * walks blocks from index 0 through entry.lastIndex() inclusive. The result is an empty list when
 * blocks is null or lastIndex is negative. Any exception, including checked JSONException, is
 * rethrown unchanged through sneakyThrow.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonListSupplier implements Function0 {
    public final int kind;
    public final CharacterEntry entry;

    public JsonListSupplier(CharacterEntry characterEntry, int i) {
        this.kind = i;
        this.entry = characterEntry;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        try {
            CharacterEntry entry = this.entry;
            switch (this.kind) {
                case 0:
                    {
                        ArrayList list = new ArrayList<>();
                        JSONArray blocks = entry.blocks;
                        if (blocks != null) {
                            // The loop bound comes from entry.lastIndex(), not from
                            // blocks.length(). If that index is past the array's end,
                            // getJSONObject throws and the whole call fails.
                            int lastIndex = entry.lastIndex();
                            if (lastIndex >= 0) {
                                int i = 0;
                                while (true) {
                                    JSONObject block = blocks.getJSONObject(i);
                                    String text;
                                    // Text is built by joining each child's "text" through
                                    // StringConcat.concat with a space, starting from an empty
                                    // string. A block without children gets empty text even if it
                                    // has its own "text". A child that is not an object, or that
                                    // lacks "text", aborts the whole list.
                                    if (block.has("children")) {
                                        JSONArray children = block.getJSONArray("children");
                                        int length = children.length();
                                        text = "";
                                        for (int j = 0; j < length; j++) {
                                            Object child = children.get(j);
                                            child.getClass();
                                            text = StringConcat.concat(text, " ", ((JSONObject) child).getString("text"));
                                        }
                                    } else {
                                        text = "";
                                    }
                                    // optString returns an empty string for a missing "align", so
                                    // requireNonNull does not trip.
                                    list.add(new TextLine(block.optBoolean("indent"), text,
                                            Objects.requireNonNull(block.optString("align"))));
                                    // After the block at entry.lastIndex(), an unindented TextLine
                                    // holding "\n" is appended, so three blocks produce four
                                    // entries.
                                    if (i == entry.lastIndex()) {
                                        list.add(new TextLine(false, "\n", ""));
                                    }
                                    // The exit check runs after adding, which makes the loop
                                    // inclusive of lastIndex.
                                    if (i == lastIndex) {
                                        return list;
                                    }
                                    i++;
                                }
                            }
                        }
                        return list;
                    }
                case 1:
                    {
                        ArrayList list = new ArrayList<>();
                        JSONArray blocks = entry.blocks;
                        if (blocks != null) {
                            int lastIndex = entry.lastIndex();
                            if (lastIndex >= 0) {
                                int i = 0;
                                while (true) {
                                    JSONObject block = blocks.getJSONObject(i);
                                    String text;
                                    if (block.has("children")) {
                                        JSONArray children = block.getJSONArray("children");
                                        int length = children.length();
                                        text = "";
                                        // Children's texts are joined with no separator: "Hi" and
                                        // "there" give "Hithere". A child that fails to read is
                                        // skipped instead of aborting the list.
                                        for (int j = 0; j < length; j++) {
                                            // children without readable text are skipped
                                            try {
                                                Object child = children.get(j);
                                                child.getClass();
                                                text = text + ((JSONObject) child).getString("text");
                                            } catch (Exception e) {
                                            }
                                        }
                                    } else {
                                        // Without children, the block's own "text" is used, which
                                        // is empty when absent.
                                        text = block.optString("text");
                                        text.getClass();
                                    }
                                    boolean indent = block.optBoolean("indent");
                                    String name = block.optString("name");
                                    name.getClass();
                                    String imageInMessage = block.optString("imageInMessage");
                                    // An empty imageInMessage or image becomes null, so
                                    // MessageLine sees null rather than "" for a missing image.
                                    String messageImage = imageInMessage.length() == 0 ? null : imageInMessage;
                                    String image = block.optString("image");
                                    String blockImage = image.length() == 0 ? null : image;
                                    String align = block.optString("align");
                                    align.getClass();
                                    boolean pause = block.optBoolean("pause");
                                    // The final MessageLine argument is always null.
                                    list.add(new MessageLine(indent, name, text, messageImage, blockImage, align, pause, null));
                                    if (i == lastIndex) {
                                        return list;
                                    }
                                    i++;
                                }
                            }
                        }
                        return list;
                    }
                default:
                    {
                        ArrayList list = new ArrayList<>();
                        JSONArray blocks = entry.blocks;
                        if (blocks != null) {
                            int lastIndex = entry.lastIndex();
                            if (lastIndex >= 0) {
                                int i = 0;
                                while (true) {
                                    JSONObject block = blocks.getJSONObject(i);
                                    // Dialog blocks read name, text, image and pause directly from
                                    // the block; nested children are ignored.
                                    String name = block.optString("name");
                                    name.getClass();
                                    String text = block.optString("text");
                                    text.getClass();
                                    String image = block.optString("image");
                                    String blockImage = image.length() == 0 ? null : image;
                                    boolean pause = block.optBoolean("pause");
                                    // The last DialogLine argument is always false.
                                    list.add(new DialogLine(name, text, blockImage, pause, false));
                                    if (i == lastIndex) {
                                        return list;
                                    }
                                    i++;
                                }
                            }
                        }
                        return list;
                    }
            }
        } catch (Throwable thrown) {
            // Lets JSONException from getJSONObject or getString leave invoke without being
            // declared or wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked JSON exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T makes the compiler treat any Throwable as unchecked. The
        // RuntimeException return type is never produced; it only lets callers write throw.
        throw (T) thrown;
    }
}
