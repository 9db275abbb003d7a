/*
 * Writes Emotion objects with INSERT OR REPLACE: Room's insertion adapter compiles createQuery
 * once and calls bind for each entity. A row that clashes on a unique constraint is replaced
 * rather than raising an error.
 */
package app.sticker.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import sticker.ly.data.Emotion;

public final class EmotionInsertion extends EntityInsertionAdapter {
    public EmotionInsertion(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement supportStatement, Object obj) {
        Emotion emotion = (Emotion) obj;
        supportStatement.bindLong(1, emotion.getId());
        // Title and Image may be null, so they are bound as SQL NULL instead of being passed to
        // bindString.
        if (emotion.getTitle() == null) {
            supportStatement.bindNull(2);
        } else {
            supportStatement.bindString(2, emotion.getTitle());
        }
        if (emotion.getImage() == null) {
            supportStatement.bindNull(3);
        } else {
            supportStatement.bindString(3, emotion.getImage());
        }
        supportStatement.bindLong(4, (long) emotion.getShowOrder());
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `Emotion` (`Id`,`Title`,`Image`,`ShowOrder`) VALUES (?,?,?,?)";
    }
}
