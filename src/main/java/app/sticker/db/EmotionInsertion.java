package app.sticker.db;

import b2.j_2;
import b2.y_2;
import f2.f_2;
import sticker.ly.data.Emotion;

public final class EmotionInsertion extends j_2 {
    public EmotionInsertion(y_2 supportDatabase) {
        super(supportDatabase, 1);
    }

    @Override
    public final void e(f_2 supportStatement, Object obj) {
        Emotion emotion = (Emotion) obj;
        // Bind positions 1 to 4 follow the column order Id, Title, Image, ShowOrder in c().
        supportStatement.J(1, emotion.getId());
        if (emotion.getTitle() == null) {
            supportStatement.e0(2);
        } else {
            supportStatement.s(2, emotion.getTitle());
        }
        if (emotion.getImage() == null) {
            supportStatement.e0(3);
        } else {
            supportStatement.s(3, emotion.getImage());
        }
        supportStatement.J(4, (long) emotion.getShowOrder());
    }

    @Override
    public final String c() {
        // OR REPLACE means an existing Emotion with a conflicting key is overwritten rather than
        // making the insert fail.
        return "INSERT OR REPLACE INTO `Emotion` (`Id`,`Title`,`Image`,`ShowOrder`) VALUES (?,?,?,?)";
    }
}
