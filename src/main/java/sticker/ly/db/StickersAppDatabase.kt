/*
 * A Room database for stickers and sticker packs, served as one cached instance that carries the
 * DataConvertor type converter. When the database is first created, SQLite triggers are installed
 * that keep each StickerPack row in step with its Sticker rows.
 */
package sticker.ly.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.sticker.db.StickerDao
import sticker.ly.R
import sticker.ly.data.DataConvertor

abstract class StickersAppDatabase : RoomDatabase() {
    abstract fun getDao(): StickerDao
    companion object {

        @Volatile
        var instance: StickersAppDatabase? = null
        val triggerCallback = TriggerCallback()

        @JvmStatic
        fun getInstance(context: Context): StickersAppDatabase {
            // Returns the cached instance if it is set; otherwise builds one under the companion
            // lock and stores it. A schema change drops the tables instead of migrating them.
            return instance ?: synchronized(this) {
                return Room.databaseBuilder(context, StickersAppDatabase::class.java, context.getString(R.string.db_name))
                    .addCallback(triggerCallback)
                    .addTypeConverter(DataConvertor())
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { instance = it }
            }
        }
    }

    class TriggerCallback : RoomDatabase.Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            try {
                // Only packs with publisherOwner '-' are updated, and stickersCount is recounted
                // rather than incremented. For example, a pack holding 3 stickers goes to 4 after
                // an insert.
                val B1 =
                    "CREATE TRIGGER addStickerTrg    AFTER  INSERT    ON Sticker BEGIN  UPDATE StickerPack SET imageDataVersion= imageDataVersion+1,lastUpdateDate=Datetime(),stickersCount = (SELECT COUNT(Sticker.id) FROM Sticker WHERE Sticker.packId = StickerPack.identifier ) where identifier=NEW.packid and publisherOwner='-';END"
                db.execSQL(B1)

                // The delete counterpart keys on OLD.packid.
                val B2 =
                        "CREATE TRIGGER deleteStickerTrg \n" + "   AFTER  DELETE \n" + "   ON Sticker\n" + "BEGIN\n" + " UPDATE StickerPack SET imageDataVersion= imageDataVersion+1,lastUpdateDate=datetime(),stickersCount = (SELECT COUNT(Sticker.id) FROM Sticker WHERE Sticker.packId = StickerPack.identifier ) where identifier=OLD.packid and publisherOwner='-';\n" + "END"
                db.execSQL(
                    B2
                )

                // The trigger's own UPDATE leaves name and publisher unchanged, so the WHEN clause
                // keeps it from firing again.
                val B3 =
                        "CREATE TRIGGER updatePackTrg \n" + "   AFTER  UPDATE \n" + "   ON StickerPack\n" + "   WHEN   (NEW.name <> OLD.name or NEW.publisher <> OLD.publisher  )\n" + "BEGIN\n" + " update StickerPack set imageDataVersion= imageDataVersion+1,lastUpdateDate=datetime() where identifier=NEW.identifier;\n" + "END"

                db.execSQL(B3)

                // Each cascaded sticker delete fires deleteStickerTrg, whose UPDATE then finds no
                // pack row.
                val B4 = "CREATE TRIGGER deletePackTrg \n" + "   AFTER  DELETE \n" + "   ON StickerPack\n" + "BEGIN\n" + " DELETE from Sticker where packid= OLD.identifier;\n" + "END"

                db.execSQL(B4)
            } catch (ignored: Exception) {

            }
        }
    }
}
