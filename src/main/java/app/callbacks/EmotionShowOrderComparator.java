/*
 * Orders Emotion objects by ascending getShowOrder through compareValues, which places null before
 * any value. Both arguments must be Emotion.
 */
package app.callbacks;

import java.util.Comparator;

import sticker.ly.data.Emotion;

public final class EmotionShowOrderComparator<T> implements Comparator {
    @Override 
    public final int compare(Object first, Object second) {
        Emotion emotion = (Emotion) first;
        return kotlin.comparisons.ComparisonsKt.compareValues(emotion.getShowOrder(), ((Emotion) second).getShowOrder());
    }
}
