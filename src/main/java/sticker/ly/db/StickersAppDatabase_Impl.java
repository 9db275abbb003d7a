/*
 * Room's concrete database for StickersAppDatabase. A RoomOpenHelper at schema version 1 creates
 * the five tables from SCHEMA in a fresh file and drops them by TABLES on a destructive migration.
 * On each open it records the database and starts the invalidation tracker over the same TABLES.
 * clearAllTables empties those tables in one transaction. getDao builds one StickerDao2 on its
 * first call and returns that instance on every later call.
 */
package sticker.ly.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.sticker.db.StickerDao;
import app.sticker.db.StickerDao2;
import sticker.ly.data.DataConvertor;

/**
 * The implementation Room's builder looks up by name, as room-compiler would write it for
 * StickersAppDatabase: version 1 of the tables that StickerDao2's SQL reads and writes.
 */
public final class StickersAppDatabase_Impl extends StickersAppDatabase {
   /**
    * Table names in the order SCHEMA creates them. The invalidation tracker, dropAllTables and
    * clearAllTables all read this one list, so a new table must be added here as well as in
    * SCHEMA.
    */
   static final String[] TABLES = {"Sticker", "StickerPack", "StickersCollection", "Emotion", "PackList"};
   /**
    * Every statement uses IF NOT EXISTS, so running them on a file that already has a table leaves
    * that table and its rows as they are.
    */
   static final String[] SCHEMA = {
      "CREATE TABLE IF NOT EXISTS `Sticker` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT NOT NULL, `packName` TEXT NOT NULL, `packId` TEXT NOT NULL, `fileUri` TEXT NOT NULL, `size` INTEGER NOT NULL, `downloads` INTEGER NOT NULL, `animated` INTEGER NOT NULL, `lastUpdateDate` INTEGER, `isFavorite` INTEGER NOT NULL, `emojis` TEXT NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `StickerPack` (`identifier` TEXT NOT NULL, `name` TEXT NOT NULL, `publisher` TEXT NOT NULL, `publisherEmail` TEXT NOT NULL, `publisherWebsite` TEXT NOT NULL, `privacyPolicyWebsite` TEXT NOT NULL, `licenseAgreementWebsite` TEXT NOT NULL, `imageDataVersion` TEXT NOT NULL, `avoidCache` INTEGER NOT NULL, `publisherOwner` TEXT NOT NULL, `trayImageFile` TEXT NOT NULL, `androidPlayStoreLink` TEXT NOT NULL, `iosAppStoreLink` TEXT NOT NULL, `isNew` INTEGER NOT NULL, `isAnimated` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `listId` TEXT NOT NULL, `downloads` INTEGER NOT NULL, `stickersCount` INTEGER NOT NULL, `downloadSize` INTEGER NOT NULL, `createDate` INTEGER, `lastUpdateDate` INTEGER, `tags` TEXT NOT NULL, `previewImages` TEXT NOT NULL, `packUrl` TEXT NOT NULL, `shareUrl` TEXT NOT NULL, `telegramScheme` TEXT NOT NULL, `isDownloaded` INTEGER NOT NULL, `isWhiteListed` INTEGER NOT NULL, `trayImageUrl` TEXT NOT NULL, `resourceUrl` TEXT NOT NULL, `isUploaded` INTEGER NOT NULL, PRIMARY KEY(`identifier`))",
      "CREATE TABLE IF NOT EXISTS `StickersCollection` (`stype` INTEGER NOT NULL, `activeType` INTEGER NOT NULL, `stickerType` INTEGER NOT NULL, `itemPerRow` INTEGER NOT NULL, `startVersion` INTEGER NOT NULL, `sorder` INTEGER NOT NULL, `orderInTab` INTEGER NOT NULL, `count` INTEGER NOT NULL, `defaultScale` REAL NOT NULL, `showInTab` INTEGER NOT NULL, `isDownloaded` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL, `unlockDate` INTEGER NOT NULL, `iconURL` TEXT NOT NULL, `packageID` TEXT NOT NULL, `unlockIconUrl` TEXT NOT NULL, `packageURL` TEXT NOT NULL, `headImageURL` TEXT NOT NULL, `headImageSize` TEXT NOT NULL, `titleColor` TEXT NOT NULL, `packageSize` TEXT NOT NULL, `title` TEXT NOT NULL, `sampleImages` TEXT NOT NULL, `sampleImageSizes` TEXT NOT NULL, `items` TEXT NOT NULL, `rootUrl` TEXT NOT NULL, `createDate` INTEGER, PRIMARY KEY(`packageID`))",
      "CREATE TABLE IF NOT EXISTS `Emotion` (`Id` INTEGER NOT NULL, `Title` TEXT NOT NULL, `Image` TEXT NOT NULL, `ShowOrder` INTEGER NOT NULL, PRIMARY KEY(`Id`))",
      "CREATE TABLE IF NOT EXISTS `PackList` (`Id` TEXT NOT NULL, `icon` TEXT NOT NULL, `lang` TEXT NOT NULL, `showList` INTEGER NOT NULL, `showOrder` INTEGER NOT NULL, `packsCount` INTEGER NOT NULL, `newCount` INTEGER NOT NULL, `animated` INTEGER NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`Id`))"
   };
   /**
    * Volatile so that a thread reading a non-null dao outside the lock in getDao sees a fully
    * built StickerDao2.
    */
   private volatile StickerDao dao;

   @Override
   protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // Delegate(1) sets the schema version. The two "stickers-1" strings are the identity and
      // legacy hashes that Room stores in the file and compares on each open.
      RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
         @Override
         public void createAllTables(SupportSQLiteDatabase db) {
            for (String sql : SCHEMA) db.execSQL(sql);
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase db) {
            for (String table : TABLES) db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
            // Callbacks hear of the destructive migration only after every table is gone.
            if (mCallbacks != null) for (Callback c : mCallbacks) c.onDestructiveMigration(db);
         }

         @Override
         public void onCreate(SupportSQLiteDatabase db) {
            if (mCallbacks != null) for (Callback c : mCallbacks) c.onCreate(db);
         }

         @Override
         public void onOpen(SupportSQLiteDatabase db) {
            // The connection is stored and the tracker is set up on it before the callbacks run,
            // so a callback's onOpen already sees a ready database.
            mDatabase = db;
            internalInitInvalidationTracker(db);
            if (mCallbacks != null) for (Callback c : mCallbacks) c.onOpen(db);
         }
      }, "stickers-1", "stickers-1");
      // The helper comes from the factory given to Room's builder and opens the file named in the
      // configuration with the callback above.
      return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name).callback(callback).build());
   }

   @Override
   protected InvalidationTracker createInvalidationTracker() {
      // The empty maps mean no shadow tables and no views, so only the five named tables are
      // watched for changes.
      return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
   }

   @Override
   public void clearAllTables() {
      // Rows are deleted and the tables kept. If one delete fails, the transaction ends unmarked
      // and none of the deletes stay.
      SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
      beginTransaction();
      try {
         for (String table : TABLES) db.execSQL("DELETE FROM `" + table + "`");
         setTransactionSuccessful();
      } finally {
         endTransaction();
      }
   }

   @Override
   protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      // StickerDao needs a DataConvertor; Room matches this class against the converter instances
      // supplied to its builder.
      return Collections.singletonMap(StickerDao.class, Arrays.asList(DataConvertor.class));
   }

   @Override
   public StickerDao getDao() {
      // Double-checked locking: the unlocked read serves later calls without a lock, and the
      // second check inside the lock keeps two racing threads from each building a StickerDao2.
      if (dao == null) {
         synchronized (this) {
            if (dao == null) dao = new StickerDao2(this);
         }
      }
      return dao;
   }
}
