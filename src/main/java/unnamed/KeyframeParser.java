/*
 * Reads the keyframe list of an animated value from a JSON reader. The value under "k" can be a
 * single value, an array read as one static value, or an array of keyframes, and each is read
 * through KeyframeReader. Afterwards, setEndFrames links each keyframe to the next one.
 */
package unnamed;

import java.util.ArrayList;

public abstract class KeyframeParser {

    public static final FieldNameList keyName = FieldNameList.of("k");

    public static ArrayList parseKeyframes(JsonTokenReader reader, com.airbnb.lottie.LottieComposition composition, float scaleFactor, ValueParser valueFactory, boolean parseFlag) {
        ArrayList keyframes = new ArrayList();
        // A next token of kind 6 records a warning on the composition and returns the empty list
        // without reading the object.
        if (reader.peekToken() == 6) {
            composition.addWarning("Lottie doesn't support expressions.");
            return keyframes;
        } else {
            reader.beginObject();

            while(reader.hasNext()) {
                // Names other than "k" are skipped with their values; selectName returns 0 only
                // for that one listed name.
                if (reader.selectName(keyName) != 0) {
                    reader.skipValue();
                } else if (reader.peekToken() == 1) {
                    reader.beginArray();
                    // When the array's first element has token kind 7, the whole array is read as
                    // one keyframe with the fifth argument false; otherwise each element is read
                    // as its own keyframe with that argument true.
                    if (reader.peekToken() == 7) {
                        keyframes.add(KeyframeReader.parse(reader, composition, scaleFactor, valueFactory, false, parseFlag));
                    } else {
                        while(reader.hasNext()) {
                            keyframes.add(KeyframeReader.parse(reader, composition, scaleFactor, valueFactory, true, parseFlag));
                        }
                    }

                    reader.endArray();
                } else {
                    // A "k" value that is not an array becomes exactly one keyframe.
                    keyframes.add(KeyframeReader.parse(reader, composition, scaleFactor, valueFactory, false, parseFlag));
                }
            }

            reader.endObject();
            setEndFrames(keyframes);
            return keyframes;
        }
    }

    /**
     * Expects at least one keyframe, since get(size - 1) is read even for an empty list.
     */
    public static void setEndFrames(ArrayList keyframes) {
        int size = keyframes.size();

        // Each keyframe ends where the next one starts; for example, start frames 0, 10 and 20
        // give the first two keyframes end frames 10 and 20.
        for(int i = 0; i < size - 1; ++i) {
            Keyframe keyframe1 = (Keyframe)keyframes.get(i);
            Keyframe keyframe2 = (Keyframe)keyframes.get(i + 1);
            keyframe1.endFrame = keyframe2.startFrame;
            // A missing end value is taken from the next keyframe's start value, and a
            // DerivedKeyframe is refreshed so it can pick up the new end.
            if (keyframe1.endValue == null && keyframe2.startValue != null) {
                keyframe1.endValue = keyframe2.startValue;
                if (keyframe1 instanceof DerivedKeyframe) {
                    ((DerivedKeyframe)keyframe1).refresh();
                }
            }
        }

        Keyframe keyframe = (Keyframe)keyframes.get(size - 1);
        // The last keyframe is dropped when it lacks a start or end value, but only if it is not
        // the only keyframe.
        if ((keyframe.startValue == null || keyframe.endValue == null) && keyframes.size() > 1) {
            keyframes.remove(keyframe);
        }

    }
}
