/*
 * Maps rows of the StickerPack, Sticker, StickersCollection, Emotion and PackList tables of a Room
 * database to objects, and binds those objects back into SQL for inserts, updates and deletes.
 * Suspend methods wrap their work in a Callable for CoroutinesRoom.execute: reads run on Room's
 * query dispatcher without a transaction, and writes run on the transaction dispatcher, where the
 * callable opens its own transaction. Flow methods give a Callable to CoroutinesRoom.createFlow,
 * which runs it again whenever one of the listed tables changes. A few blocking methods run
 * directly on the calling thread after Room's suspending-transaction guard. Reads and writes
 * convert dates and string lists through one DataConvertor, which is fetched lazily from the
 * database and then shared by all of them.
 */
package app.sticker.db;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;

import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import sticker.ly.data.DataConvertor;
import sticker.ly.data.Emotion;
import sticker.ly.data.PackList;
import sticker.ly.data.Sticker;
import sticker.ly.data.StickerPack;
import sticker.ly.maker.models.StickersCollection;

/**
 * The only constructor assigns every final field, so the adapters and shared statements can be
 * used as soon as an instance exists. All queries, cursors and transactions of the class go
 * through the one RoomDatabase passed to that constructor.
 */
public final class StickerDao2 implements StickerDao {
   /**
    * Cached type converter. It stays null until getDataConvertor first runs and fills it from the
    * database, so code that reads this field directly instead of through the getter can find null.
    */
   public DataConvertor dataConvertor;
   /**
    * The database behind every statement, cursor and transaction here. The row mappers pass it to
    * DBUtil.query, and the write callables begin, mark and end their transactions on it.
    */
   public final RoomDatabase db;
   /**
    * Batch insert adapter for Emotion rows. insertEmotions hands it the whole list inside one
    * transaction.
    */
   public final EmotionInsertion emotionInsertAdapter;
   /**
    * Writes StickersCollection rows with INSERT OR REPLACE. A row that clashes on a unique key is
    * replaced whole, so fields left unset on the new object overwrite the stored values.
    */
   public final EntityInsertionAdapter collectionInsertAdapter;
   /**
    * Writes Sticker rows with INSERT OR REPLACE. Both insertSticker and the two list inserts use
    * it, and the constructor shows how an id of 0 is bound.
    */
   public final EntityInsertionAdapter stickerInsertAdapter;
   /**
    * Inserts StickerPack rows with INSERT OR REPLACE. savePacks calls it only after the update
    * adapter has changed no row for that pack.
    */
   public final EntityInsertionAdapter packInsertAdapter;
   /**
    * Deletes Sticker rows. deleteSticker passes one object to handle inside a transaction.
    */
   public final StickerDeletion stickerDeleteAdapter;
   /**
    * Deletes StickerPack rows. deletePack passes one pack to handle inside a transaction.
    */
   public final StickerPackDeletion packDeleteAdapter;
   /**
    * Updates every StickerPack column of the row with the pack's identifier. handle returns the
    * number of rows changed, and savePacks uses that count to choose between updating and
    * inserting.
    */
   public final EntityDeletionOrUpdateAdapter packUpdateAdapter;
   public final StickerPackImageVersionUpdate packImageVersionStatement;
   /**
    * Shared statement of setFavorite. Each call acquires it, binds the flag and then the
    * identifier, and releases it after the transaction ends.
    */
   public final StickerPackFavoriteUpdate packFavoriteStatement;
   /**
    * Shared statement of deletePackById. It runs through execute with the identifier as its only
    * argument.
    */
   public final StickerPackDeleteByIdentifier packDeleteByIdentifierStatement;
   /**
    * Shared statement of updateStickerDetails. It is bound with the favorite flag, the timestamp,
    * the pack id and the file name, in that order.
    */
   public final StickerFavoriteByPackFileUpdate stickerFavoriteStatement;
   public final StickerPackCountByIdUpdate packCountByIdStatement;
   public final StickerPackUploadedUpdate packUploadedStatement;
   public final StickerDeleteByPackFile stickerDeleteByPackFileStatement;
   public final StickersCollectionShowInTabUpdate collectionShowInTabStatement;
   /**
    * Shared statement of incrementDownloads. It is bound with the pack identifier as its only
    * argument.
    */
   public final StickerPackDownloadsIncrement packDownloadsStatement;
   /**
    * Upsert adapter for PackList rows, built from a PackList insertion adapter and a PackList
    * update adapter. Room's upsert tries the insert first and falls back to the update when the
    * insert fails on a unique-key conflict.
    */
   public final EntityUpsertionAdapter packListUpsertAdapter;
   /**
    * Shared statement of resetPacks. It runs through execute with no arguments.
    */
   public final StickerPackClearNewUpdate clearNewStatement;
   /**
    * Shared statement of deleteStickersByPackId. It is bound with the pack id.
    */
   public final StickerDeleteByPack stickerDeleteByPackStatement;
   public final StickersCollectionDeleteAll clearListStatement;
   public final StickersCollectionDownloadedUpdate collectionDownloadedStatement;
   public final StickerTimestampByPackFileUpdate stickerTimestampStatement;

   /**
    * Suspend read of at most 100 packs that have isNew=1 and a publisherOwner other than '-',
    * newest createDate first. The test publisherOwner<>'-' is never true for a NULL owner, so
    * packs with a NULL owner are left out. The callable maps the cursor column by column into
    * StickerPack objects.
    */
   @Override
   public final Object getAllPacks(Continuation<? super List<StickerPack>> continuation) {
      // The query has no bind arguments, so it is acquired with a count of 0. The limit of 100 is
      // part of the SQL text here, whereas getRandomPacks binds its limit.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM StickerPack where publisherOwner<>'-' and isNew=1 order by createDate desc limit 100", 0);
      // Passed to CoroutinesRoom.execute, which cancels the signal if the calling coroutine is
      // cancelled.
      CancellationSignal signal = new CancellationSignal();
      // The callable runs on Room's query dispatcher. It owns the cursor and the pooled statement,
      // and its finally block closes the one and releases the other whether mapping succeeds or
      // throws.
      Callable<List<StickerPack>> callable = new Callable<List<StickerPack>>() {
         @Override
         public final List<StickerPack> call() throws Exception {
            // maybeCopy is false, so the cursor is read directly. The null argument attaches no
            // cancellation signal to this cursor.
            Cursor cursor = DBUtil.query(db, statement, false, null);
            ArrayList<StickerPack> _result;
            try {
               // Column positions are looked up by name once, before the loop.
               // getColumnIndexOrThrow throws IllegalArgumentException if the SELECT * result
               // lacks a named column, and then no rows are mapped.
               int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
               int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(cursor, "publisher");
               int _cursorIndexOfPublisherEmail = CursorUtil.getColumnIndexOrThrow(cursor, "publisherEmail");
               int _cursorIndexOfPublisherWebsite = CursorUtil.getColumnIndexOrThrow(cursor, "publisherWebsite");
               int _cursorIndexOfPrivacyPolicyWebsite = CursorUtil.getColumnIndexOrThrow(cursor, "privacyPolicyWebsite");
               int _cursorIndexOfLicenseAgreementWebsite = CursorUtil.getColumnIndexOrThrow(cursor, "licenseAgreementWebsite");
               int _cursorIndexOfImageDataVersion = CursorUtil.getColumnIndexOrThrow(cursor, "imageDataVersion");
               int _cursorIndexOfAvoidCache = CursorUtil.getColumnIndexOrThrow(cursor, "avoidCache");
               int _cursorIndexOfPublisherOwner = CursorUtil.getColumnIndexOrThrow(cursor, "publisherOwner");
               int _cursorIndexOfTrayImageFile = CursorUtil.getColumnIndexOrThrow(cursor, "trayImageFile");
               int _cursorIndexOfAndroidPlayStoreLink = CursorUtil.getColumnIndexOrThrow(cursor, "androidPlayStoreLink");
               int _cursorIndexOfIosAppStoreLink = CursorUtil.getColumnIndexOrThrow(cursor, "iosAppStoreLink");
               int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(cursor, "isNew");
               int _cursorIndexOfIsAnimated = CursorUtil.getColumnIndexOrThrow(cursor, "isAnimated");
               int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
               int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(cursor, "listId");
               int _cursorIndexOfDownloads = CursorUtil.getColumnIndexOrThrow(cursor, "downloads");
               int _cursorIndexOfStickersCount = CursorUtil.getColumnIndexOrThrow(cursor, "stickersCount");
               int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(cursor, "downloadSize");
               int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(cursor, "createDate");
               int _cursorIndexOfLastUpdateDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdateDate");
               int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
               int _cursorIndexOfPreviewImages = CursorUtil.getColumnIndexOrThrow(cursor, "previewImages");
               int _cursorIndexOfPackUrl = CursorUtil.getColumnIndexOrThrow(cursor, "packUrl");
               int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(cursor, "shareUrl");
               int _cursorIndexOfTelegramScheme = CursorUtil.getColumnIndexOrThrow(cursor, "telegramScheme");
               int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(cursor, "isDownloaded");
               int _cursorIndexOfIsWhiteListed = CursorUtil.getColumnIndexOrThrow(cursor, "isWhiteListed");
               int _cursorIndexOfTrayImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "trayImageUrl");
               int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(cursor, "resourceUrl");
               int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(cursor, "isUploaded");
               // The list is sized to the row count so it does not grow while it fills. An empty
               // result gives an empty list, not null.
               _result = new ArrayList<>(cursor.getCount());
               // moveToNext starts before the first row, so the first call lands on row one. The
               // loop ends after the last row, and at once for an empty cursor.
               while (cursor.moveToNext()) {
                  // Each text column is checked with isNull first, so SQL NULL becomes Java null
                  // rather than whatever getString would return for it.
                  String _tmpIdentifier = cursor.isNull(_cursorIndexOfIdentifier) ? null : cursor.getString(_cursorIndexOfIdentifier);
                  String _tmpName = cursor.isNull(_cursorIndexOfName) ? null : cursor.getString(_cursorIndexOfName);
                  String _tmpPublisher = cursor.isNull(_cursorIndexOfPublisher) ? null : cursor.getString(_cursorIndexOfPublisher);
                  String _tmpPublisherEmail = cursor.isNull(_cursorIndexOfPublisherEmail) ? null : cursor.getString(_cursorIndexOfPublisherEmail);
                  String _tmpPublisherWebsite = cursor.isNull(_cursorIndexOfPublisherWebsite) ? null : cursor.getString(_cursorIndexOfPublisherWebsite);
                  String _tmpPrivacyPolicyWebsite = cursor.isNull(_cursorIndexOfPrivacyPolicyWebsite) ? null : cursor.getString(_cursorIndexOfPrivacyPolicyWebsite);
                  String _tmpLicenseAgreementWebsite = cursor.isNull(_cursorIndexOfLicenseAgreementWebsite) ? null : cursor.getString(_cursorIndexOfLicenseAgreementWebsite);
                  String _tmpImageDataVersion = cursor.isNull(_cursorIndexOfImageDataVersion) ? null : cursor.getString(_cursorIndexOfImageDataVersion);
                  // Booleans are stored as integers. Any nonzero value reads as true and 0 reads
                  // as false.
                  boolean _tmpAvoidCache = cursor.getInt(_cursorIndexOfAvoidCache) != 0;
                  String _tmpPublisherOwner = cursor.isNull(_cursorIndexOfPublisherOwner) ? null : cursor.getString(_cursorIndexOfPublisherOwner);
                  String _tmpTrayImageFile = cursor.isNull(_cursorIndexOfTrayImageFile) ? null : cursor.getString(_cursorIndexOfTrayImageFile);
                  String _tmpAndroidPlayStoreLink = cursor.isNull(_cursorIndexOfAndroidPlayStoreLink) ? null : cursor.getString(_cursorIndexOfAndroidPlayStoreLink);
                  String _tmpIosAppStoreLink = cursor.isNull(_cursorIndexOfIosAppStoreLink) ? null : cursor.getString(_cursorIndexOfIosAppStoreLink);
                  boolean _tmpIsNew = cursor.getInt(_cursorIndexOfIsNew) != 0;
                  boolean _tmpIsAnimated = cursor.getInt(_cursorIndexOfIsAnimated) != 0;
                  boolean _tmpIsFavorite = cursor.getInt(_cursorIndexOfIsFavorite) != 0;
                  String _tmpListId = cursor.isNull(_cursorIndexOfListId) ? null : cursor.getString(_cursorIndexOfListId);
                  // downloads, stickersCount and downloadSize are read as primitive long with no
                  // null check. The insert adapters write these same three as longs.
                  long _tmpDownloads = cursor.getLong(_cursorIndexOfDownloads);
                  long _tmpStickersCount = cursor.getLong(_cursorIndexOfStickersCount);
                  long _tmpDownloadSize = cursor.getLong(_cursorIndexOfDownloadSize);
                  // Dates are stored as a nullable Long. fromTimestamp turns that Long, or null
                  // for a NULL column, into the Date the pack holds.
                  Long _tmpCreateTimestamp = cursor.isNull(_cursorIndexOfCreateDate) ? null : cursor.getLong(_cursorIndexOfCreateDate);
                  Date _tmpCreateDate = getDataConvertor().fromTimestamp(_tmpCreateTimestamp);
                  Long _tmpLastUpdateTimestamp = cursor.isNull(_cursorIndexOfLastUpdateDate) ? null : cursor.getLong(_cursorIndexOfLastUpdateDate);
                  Date _tmpLastUpdateDate = getDataConvertor().fromTimestamp(_tmpLastUpdateTimestamp);
                  // Tags are stored as one string. stringToStringList turns it back into the list
                  // form that the insert adapters wrote with stringListToString.
                  String _tmpTagsValue = cursor.isNull(_cursorIndexOfTags) ? null : cursor.getString(_cursorIndexOfTags);
                  List<String> _tmpTags = getDataConvertor().stringToStringList(_tmpTagsValue);
                  String _tmpPreviewImagesValue = cursor.isNull(_cursorIndexOfPreviewImages) ? null : cursor.getString(_cursorIndexOfPreviewImages);
                  List<String> _tmpPreviewImages = getDataConvertor().stringToStringList(_tmpPreviewImagesValue);
                  String _tmpPackUrl = cursor.isNull(_cursorIndexOfPackUrl) ? null : cursor.getString(_cursorIndexOfPackUrl);
                  String _tmpShareUrl = cursor.isNull(_cursorIndexOfShareUrl) ? null : cursor.getString(_cursorIndexOfShareUrl);
                  String _tmpTelegramScheme = cursor.isNull(_cursorIndexOfTelegramScheme) ? null : cursor.getString(_cursorIndexOfTelegramScheme);
                  boolean _tmpIsDownloaded = cursor.getInt(_cursorIndexOfIsDownloaded) != 0;
                  boolean _tmpIsWhiteListed = cursor.getInt(_cursorIndexOfIsWhiteListed) != 0;
                  String _tmpTrayImageUrl = cursor.isNull(_cursorIndexOfTrayImageUrl) ? null : cursor.getString(_cursorIndexOfTrayImageUrl);
                  String _tmpResourceUrl = cursor.isNull(_cursorIndexOfResourceUrl) ? null : cursor.getString(_cursorIndexOfResourceUrl);
                  // The constructor takes 31 values, in the column order of the pack insert
                  // without its last column. A change to either list has to be matched in every
                  // mapper and in readPacks.
                  StickerPack _item = new StickerPack(_tmpIdentifier, _tmpName, _tmpPublisher, _tmpPublisherEmail, _tmpPublisherWebsite, _tmpPrivacyPolicyWebsite, _tmpLicenseAgreementWebsite, _tmpImageDataVersion, _tmpAvoidCache, _tmpPublisherOwner, _tmpTrayImageFile, _tmpAndroidPlayStoreLink, _tmpIosAppStoreLink, _tmpIsNew, _tmpIsAnimated, _tmpIsFavorite, _tmpListId, _tmpDownloads, _tmpStickersCount, _tmpDownloadSize, _tmpCreateDate, _tmpLastUpdateDate, _tmpTags, _tmpPreviewImages, _tmpPackUrl, _tmpShareUrl, _tmpTelegramScheme, _tmpIsDownloaded, _tmpIsWhiteListed, _tmpTrayImageUrl, _tmpResourceUrl);
                  // isUploaded is not a constructor argument, so it is set on the pack after
                  // construction and before the pack joins the list.
                  _item.setUploaded(cursor.getInt(_cursorIndexOfIsUploaded) != 0);
                  _result.add(_item);
               }
            } finally {
               // Closing the cursor and releasing the statement happen even when mapping throws.
               // After release the pooled statement must not be bound or run again from here.
               cursor.close();
               statement.release();
            }
            // Returned only after the finally block has run, so the caller never receives a list
            // tied to an open cursor.
            return _result;
         }
      };
      // false selects the query dispatcher and opens no transaction. The call suspends until the
      // callable returns its list.
      return CoroutinesRoom.execute(this.db, false, signal, callable, continuation);
   }

   /**
    * Looks up one favorite sticker by file name and pack id. It returns null when no favorite row
    * matches, including when either argument is null, because '= NULL' is never true in SQL. The
    * arguments come in (fileName, packId) order, the reverse of getSticker.
    */
   @Override
   public final Object findSticker(String fileName, String packId, Continuation<? super Sticker> continuation) {
      // rowid is selected together with every column. The mapper finds columns by name, so the
      // extra column does not shift the others.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT rowid,* FROM Sticker where isFavorite=1 and fileName=? and packId=?", 2);
      // Each argument is bound either as NULL or as text. Positions are 1-based and follow the
      // order of the ? marks in the SQL: fileName first, then packId.
      if (fileName == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, fileName);
      }
      // packId fills the second ? mark. Swapping the two binds would search for the file name
      // among pack ids.
      if (packId == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, packId);
      }
      CancellationSignal signal = new CancellationSignal();
      // The single-row form of the sticker mapper; it returns one Sticker or null instead of a
      // list.
      Callable<Sticker> callable = new Callable<Sticker>() {
         @Override
         public final Sticker call() throws Exception {
            // The query runs when call is invoked on the background thread, not when findSticker
            // is called.
            Cursor cursor = DBUtil.query(db, statement, false, null);
            // Stays null when the cursor is empty, and that null is what the suspended caller
            // receives.
            Sticker _result = null;
            try {
               // id is looked up by name even though rowid also appears in the result.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
               int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(cursor, "packName");
               int _cursorIndexOfPackId = CursorUtil.getColumnIndexOrThrow(cursor, "packId");
               int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(cursor, "fileUri");
               int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
               int _cursorIndexOfDownloads = CursorUtil.getColumnIndexOrThrow(cursor, "downloads");
               int _cursorIndexOfAnimated = CursorUtil.getColumnIndexOrThrow(cursor, "animated");
               int _cursorIndexOfLastUpdateDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdateDate");
               int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
               int _cursorIndexOfEmojis = CursorUtil.getColumnIndexOrThrow(cursor, "emojis");
               // Only the first row is mapped. Any further rows with the same file name and pack
               // id are ignored.
               if (cursor.moveToFirst()) {
                  // id is read as an int, while the insert adapter binds it with bindLong.
                  int _tmpId = cursor.getInt(_cursorIndexOfId);
                  String _tmpFileName = cursor.isNull(_cursorIndexOfFileName) ? null : cursor.getString(_cursorIndexOfFileName);
                  String _tmpPackName = cursor.isNull(_cursorIndexOfPackName) ? null : cursor.getString(_cursorIndexOfPackName);
                  String _tmpPackId = cursor.isNull(_cursorIndexOfPackId) ? null : cursor.getString(_cursorIndexOfPackId);
                  String _tmpFileUri = cursor.isNull(_cursorIndexOfFileUri) ? null : cursor.getString(_cursorIndexOfFileUri);
                  // size and downloads are primitive longs and are never null here.
                  long _tmpSize = cursor.getLong(_cursorIndexOfSize);
                  long _tmpDownloads = cursor.getLong(_cursorIndexOfDownloads);
                  boolean _tmpAnimated = cursor.getInt(_cursorIndexOfAnimated) != 0;
                  Long _tmpLastUpdateTimestamp = cursor.isNull(_cursorIndexOfLastUpdateDate) ? null : cursor.getLong(_cursorIndexOfLastUpdateDate);
                  // lastUpdateDate is converted the same way as on packs. A NULL column yields
                  // whatever fromTimestamp returns for null.
                  Date _tmpLastUpdateDate = getDataConvertor().fromTimestamp(_tmpLastUpdateTimestamp);
                  boolean _tmpIsFavorite = cursor.getInt(_cursorIndexOfIsFavorite) != 0;
                  String _tmpEmojisValue = cursor.isNull(_cursorIndexOfEmojis) ? null : cursor.getString(_cursorIndexOfEmojis);
                  // The emoji list is stored as one string and restored through the converter, as
                  // tags are on packs.
                  List<String> _tmpEmojis = getDataConvertor().stringToStringList(_tmpEmojisValue);
                  // Sticker's constructor takes eleven values, id first and emojis last, in the
                  // column order of stickerInsertAdapter.
                  _result = new Sticker(_tmpId, _tmpFileName, _tmpPackName, _tmpPackId, _tmpFileUri, _tmpSize, _tmpDownloads, _tmpAnimated, _tmpLastUpdateDate, _tmpIsFavorite, _tmpEmojis);
               }
            } finally {
               // Cleanup runs even if the converter throws while a row is being mapped.
               cursor.close();
               statement.release();
            }
            // Null or a single Sticker, never a partly filled object, because the object is built
            // only after every column has been read.
            return _result;
         }
      };
      return CoroutinesRoom.execute(this.db, false, signal, callable, continuation);
   }

   /**
    * Returns downloaded, non-animated packs whose publisherOwner is '-', that have fewer than
    * maxStickers stickers and are not excludedIdentifier, most recently updated first. The count
    * test is strict: with maxStickers 30, a pack of 29 qualifies and a pack of 30 does not. A null
    * excludedIdentifier makes 'identifier != NULL' unknown for every row, so the result is then
    * empty.
    */
   @Override
   public final Object getStaticPacksBelowCount(String excludedIdentifier, int maxStickers, Continuation<? super List<StickerPack>> continuation) {
      // IsDownloaded matches the isDownloaded column because SQLite column names are
      // case-insensitive.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM StickerPack where publisherOwner='-' and stickersCount<? and isAnimated=0 and identifier != ? and IsDownloaded=1 order by lastUpdateDate desc", 2);
      // maxStickers fills the first ? mark, the stickersCount bound. An int widens to long without
      // loss.
      statement.bindLong(1, maxStickers);
      // excludedIdentifier fills the second ? mark. A null value is bound as NULL, which leaves
      // the result empty, as described above.
      if (excludedIdentifier == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, excludedIdentifier);
      }
      CancellationSignal signal = new CancellationSignal();
      // The callable holds the bound statement until it runs and releases it after that one run.
      Callable<List<StickerPack>> callable = new Callable<List<StickerPack>>() {
         @Override
         public final List<StickerPack> call() throws Exception {
            // Runs on the query dispatcher with the same mapping as getAllPacks. The statement and
            // the cursor are both let go in the finally block.
            Cursor cursor = DBUtil.query(db, statement, false, null);
            ArrayList<StickerPack> _result;
            try {
               // The same 32 column lookups as in getAllPacks, including isUploaded, which is set
               // after construction.
               int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
               int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(cursor, "publisher");
               int _cursorIndexOfPublisherEmail = CursorUtil.getColumnIndexOrThrow(cursor, "publisherEmail");
               int _cursorIndexOfPublisherWebsite = CursorUtil.getColumnIndexOrThrow(cursor, "publisherWebsite");
               int _cursorIndexOfPrivacyPolicyWebsite = CursorUtil.getColumnIndexOrThrow(cursor, "privacyPolicyWebsite");
               int _cursorIndexOfLicenseAgreementWebsite = CursorUtil.getColumnIndexOrThrow(cursor, "licenseAgreementWebsite");
               int _cursorIndexOfImageDataVersion = CursorUtil.getColumnIndexOrThrow(cursor, "imageDataVersion");
               int _cursorIndexOfAvoidCache = CursorUtil.getColumnIndexOrThrow(cursor, "avoidCache");
               int _cursorIndexOfPublisherOwner = CursorUtil.getColumnIndexOrThrow(cursor, "publisherOwner");
               int _cursorIndexOfTrayImageFile = CursorUtil.getColumnIndexOrThrow(cursor, "trayImageFile");
               int _cursorIndexOfAndroidPlayStoreLink = CursorUtil.getColumnIndexOrThrow(cursor, "androidPlayStoreLink");
               int _cursorIndexOfIosAppStoreLink = CursorUtil.getColumnIndexOrThrow(cursor, "iosAppStoreLink");
               int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(cursor, "isNew");
               int _cursorIndexOfIsAnimated = CursorUtil.getColumnIndexOrThrow(cursor, "isAnimated");
               int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
               int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(cursor, "listId");
               int _cursorIndexOfDownloads = CursorUtil.getColumnIndexOrThrow(cursor, "downloads");
               int _cursorIndexOfStickersCount = CursorUtil.getColumnIndexOrThrow(cursor, "stickersCount");
               int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(cursor, "downloadSize");
               int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(cursor, "createDate");
               int _cursorIndexOfLastUpdateDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdateDate");
               int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
               int _cursorIndexOfPreviewImages = CursorUtil.getColumnIndexOrThrow(cursor, "previewImages");
               int _cursorIndexOfPackUrl = CursorUtil.getColumnIndexOrThrow(cursor, "packUrl");
               int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(cursor, "shareUrl");
               int _cursorIndexOfTelegramScheme = CursorUtil.getColumnIndexOrThrow(cursor, "telegramScheme");
               int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(cursor, "isDownloaded");
               int _cursorIndexOfIsWhiteListed = CursorUtil.getColumnIndexOrThrow(cursor, "isWhiteListed");
               int _cursorIndexOfTrayImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "trayImageUrl");
               int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(cursor, "resourceUrl");
               int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(cursor, "isUploaded");
               // No rows gives an empty list, for example when every downloaded static pack
               // already holds maxStickers or more stickers.
               _result = new ArrayList<>(cursor.getCount());
               // Rows arrive in lastUpdateDate order, newest first, and the list keeps that order.
               while (cursor.moveToNext()) {
                  String _tmpIdentifier = cursor.isNull(_cursorIndexOfIdentifier) ? null : cursor.getString(_cursorIndexOfIdentifier);
                  String _tmpName = cursor.isNull(_cursorIndexOfName) ? null : cursor.getString(_cursorIndexOfName);
                  String _tmpPublisher = cursor.isNull(_cursorIndexOfPublisher) ? null : cursor.getString(_cursorIndexOfPublisher);
                  String _tmpPublisherEmail = cursor.isNull(_cursorIndexOfPublisherEmail) ? null : cursor.getString(_cursorIndexOfPublisherEmail);
                  String _tmpPublisherWebsite = cursor.isNull(_cursorIndexOfPublisherWebsite) ? null : cursor.getString(_cursorIndexOfPublisherWebsite);
                  String _tmpPrivacyPolicyWebsite = cursor.isNull(_cursorIndexOfPrivacyPolicyWebsite) ? null : cursor.getString(_cursorIndexOfPrivacyPolicyWebsite);
                  String _tmpLicenseAgreementWebsite = cursor.isNull(_cursorIndexOfLicenseAgreementWebsite) ? null : cursor.getString(_cursorIndexOfLicenseAgreementWebsite);
                  String _tmpImageDataVersion = cursor.isNull(_cursorIndexOfImageDataVersion) ? null : cursor.getString(_cursorIndexOfImageDataVersion);
                  boolean _tmpAvoidCache = cursor.getInt(_cursorIndexOfAvoidCache) != 0;
                  String _tmpPublisherOwner = cursor.isNull(_cursorIndexOfPublisherOwner) ? null : cursor.getString(_cursorIndexOfPublisherOwner);
                  String _tmpTrayImageFile = cursor.isNull(_cursorIndexOfTrayImageFile) ? null : cursor.getString(_cursorIndexOfTrayImageFile);
                  String _tmpAndroidPlayStoreLink = cursor.isNull(_cursorIndexOfAndroidPlayStoreLink) ? null : cursor.getString(_cursorIndexOfAndroidPlayStoreLink);
                  String _tmpIosAppStoreLink = cursor.isNull(_cursorIndexOfIosAppStoreLink) ? null : cursor.getString(_cursorIndexOfIosAppStoreLink);
                  boolean _tmpIsNew = cursor.getInt(_cursorIndexOfIsNew) != 0;
                  // The SQL already requires isAnimated=0, so this value is false for every row
                  // returned here.
                  boolean _tmpIsAnimated = cursor.getInt(_cursorIndexOfIsAnimated) != 0;
                  boolean _tmpIsFavorite = cursor.getInt(_cursorIndexOfIsFavorite) != 0;
                  String _tmpListId = cursor.isNull(_cursorIndexOfListId) ? null : cursor.getString(_cursorIndexOfListId);
                  long _tmpDownloads = cursor.getLong(_cursorIndexOfDownloads);
                  // The SQL already keeps this value below maxStickers for every returned row.
                  long _tmpStickersCount = cursor.getLong(_cursorIndexOfStickersCount);
                  long _tmpDownloadSize = cursor.getLong(_cursorIndexOfDownloadSize);
                  Long _tmpCreateTimestamp = cursor.isNull(_cursorIndexOfCreateDate) ? null : cursor.getLong(_cursorIndexOfCreateDate);
                  Date _tmpCreateDate = getDataConvertor().fromTimestamp(_tmpCreateTimestamp);
                  Long _tmpLastUpdateTimestamp = cursor.isNull(_cursorIndexOfLastUpdateDate) ? null : cursor.getLong(_cursorIndexOfLastUpdateDate);
                  Date _tmpLastUpdateDate = getDataConvertor().fromTimestamp(_tmpLastUpdateTimestamp);
                  String _tmpTagsValue = cursor.isNull(_cursorIndexOfTags) ? null : cursor.getString(_cursorIndexOfTags);
                  List<String> _tmpTags = getDataConvertor().stringToStringList(_tmpTagsValue);
                  String _tmpPreviewImagesValue = cursor.isNull(_cursorIndexOfPreviewImages) ? null : cursor.getString(_cursorIndexOfPreviewImages);
                  List<String> _tmpPreviewImages = getDataConvertor().stringToStringList(_tmpPreviewImagesValue);
                  String _tmpPackUrl = cursor.isNull(_cursorIndexOfPackUrl) ? null : cursor.getString(_cursorIndexOfPackUrl);
                  String _tmpShareUrl = cursor.isNull(_cursorIndexOfShareUrl) ? null : cursor.getString(_cursorIndexOfShareUrl);
                  String _tmpTelegramScheme = cursor.isNull(_cursorIndexOfTelegramScheme) ? null : cursor.getString(_cursorIndexOfTelegramScheme);
                  boolean _tmpIsDownloaded = cursor.getInt(_cursorIndexOfIsDownloaded) != 0;
                  boolean _tmpIsWhiteListed = cursor.getInt(_cursorIndexOfIsWhiteListed) != 0;
                  String _tmpTrayImageUrl = cursor.isNull(_cursorIndexOfTrayImageUrl) ? null : cursor.getString(_cursorIndexOfTrayImageUrl);
                  String _tmpResourceUrl = cursor.isNull(_cursorIndexOfResourceUrl) ? null : cursor.getString(_cursorIndexOfResourceUrl);
                  // The same 31-value construction as in the other pack readers.
                  StickerPack _item = new StickerPack(_tmpIdentifier, _tmpName, _tmpPublisher, _tmpPublisherEmail, _tmpPublisherWebsite, _tmpPrivacyPolicyWebsite, _tmpLicenseAgreementWebsite, _tmpImageDataVersion, _tmpAvoidCache, _tmpPublisherOwner, _tmpTrayImageFile, _tmpAndroidPlayStoreLink, _tmpIosAppStoreLink, _tmpIsNew, _tmpIsAnimated, _tmpIsFavorite, _tmpListId, _tmpDownloads, _tmpStickersCount, _tmpDownloadSize, _tmpCreateDate, _tmpLastUpdateDate, _tmpTags, _tmpPreviewImages, _tmpPackUrl, _tmpShareUrl, _tmpTelegramScheme, _tmpIsDownloaded, _tmpIsWhiteListed, _tmpTrayImageUrl, _tmpResourceUrl);
                  // Applies the stored upload flag, which the constructor does not take.
                  _item.setUploaded(cursor.getInt(_cursorIndexOfIsUploaded) != 0);
                  _result.add(_item);
               }
            } finally {
               // The statement is released because the suspend call runs it once.
               cursor.close();
               statement.release();
            }
            return _result;
         }
      };
      // A read with false: no transaction, and the query dispatcher.
      return CoroutinesRoom.execute(this.db, false, signal, callable, continuation);
   }

   /**
    * Suspend lookup of one pack by identifier. readPacks maps the rows and releases the statement,
    * and firstPack then yields the first pack or null when nothing matched. A null identifier
    * matches no row.
    */
   @Override
   public final Object findPack(String identifier, Continuation<? super StickerPack> continuation) {
      // The extra spaces in the SQL do not change the query. observePackById and getPackById use
      // the same text.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM StickerPack   where identifier=?", 1);
      // Null is bound as NULL, so the lookup returns null rather than throwing.
      if (identifier == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, identifier);
      }
      CancellationSignal signal = new CancellationSignal();
      // release is true because this statement runs exactly once.
      Callable<StickerPack> callable = () -> firstPack(readPacks(statement, true));
      // The signal is cancelled if the caller's coroutine is cancelled before the lookup finishes.
      return CoroutinesRoom.execute(db, false, signal, callable, continuation);
   }

   // Type converter registered on the database, looked up once.
   public final synchronized DataConvertor getDataConvertor() {
      // The method is synchronized on this DAO, so two background threads mapping rows at the same
      // time do not both fetch the converter. After the first call the cached field is returned
      // without a lookup.
      if (dataConvertor == null) {
         // getTypeConverter returns the DataConvertor instance the database holds for that class,
         // and the cast gives it the concrete type.
         dataConvertor = (DataConvertor) db.getTypeConverter(DataConvertor.class);
      }
      // Every mapper and binder in this class calls this getter rather than reading the field.
      return dataConvertor;
   }

   /**
    * Suspend lookup of a sticker by pack id and file name, with no favorite filter. The arguments
    * come in (packId, fileName) order, opposite to findSticker. StickerQueryTask receives this DAO
    * and the bound statement as its Callable.
    */
   @Override
   public final Object getSticker(String packId, String fileName, Continuation<? super Sticker> continuation) {
      // The same SQL as observeSticker, used once here instead of on every change.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT rowid,* FROM Sticker where packId=? and fileName = ? ", 2);
      if (packId == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, packId);
      }
      // fileName fills the second ? mark. A null value is bound as NULL and matches no row.
      if (fileName == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, fileName);
      }
      CancellationSignal signal = new CancellationSignal();
      // The task object itself is the Callable. It is given the DAO and the statement bound above,
      // so the binds must be complete before it is built.
      StickerQueryTask callable = new StickerQueryTask(this, statement);
      // false: the lookup runs on the query dispatcher with no transaction.
      return CoroutinesRoom.execute(db, false, signal, callable, continuation);
   }

   /**
    * Suspend lookup of one StickersCollection by packageID. It returns null when no collection
    * matches.
    */
   @Override
   public final Object getCollection(String packageId, Continuation<? super StickersCollection> continuation) {
      // Filters on packageID with a single argument. The column case follows the collection
      // insert's column list.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM StickersCollection where packageID=?", 1);
      // packageId is bound with bindString directly. Unlike the other lookups in this class, there
      // is no bindNull branch for a null id.
      statement.bindString(1, packageId);
      CancellationSignal signal = new CancellationSignal();
      // The single-row collection mapper; getTabCollections uses a list version of the same column
      // reads.
      Callable<StickersCollection> callable = new Callable<StickersCollection>() {
         @Override
         public final StickersCollection call() throws Exception {
            // The query runs on the query dispatcher when the callable is invoked.
            Cursor cursor = DBUtil.query(db, statement, false, null);
            StickersCollection _result = null;
            try {
               // Collection columns are read as follows: the numeric ones as long, defaultScale as
               // double, three flags as int, three list columns through the converter and
               // createDate as a Date.
               int _cursorIndexOfStype = CursorUtil.getColumnIndexOrThrow(cursor, "stype");
               int _cursorIndexOfActiveType = CursorUtil.getColumnIndexOrThrow(cursor, "activeType");
               int _cursorIndexOfStickerType = CursorUtil.getColumnIndexOrThrow(cursor, "stickerType");
               int _cursorIndexOfItemPerRow = CursorUtil.getColumnIndexOrThrow(cursor, "itemPerRow");
               int _cursorIndexOfStartVersion = CursorUtil.getColumnIndexOrThrow(cursor, "startVersion");
               int _cursorIndexOfSorder = CursorUtil.getColumnIndexOrThrow(cursor, "sorder");
               int _cursorIndexOfOrderInTab = CursorUtil.getColumnIndexOrThrow(cursor, "orderInTab");
               int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(cursor, "count");
               int _cursorIndexOfDefaultScale = CursorUtil.getColumnIndexOrThrow(cursor, "defaultScale");
               int _cursorIndexOfShowInTab = CursorUtil.getColumnIndexOrThrow(cursor, "showInTab");
               int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(cursor, "isDownloaded");
               int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(cursor, "isLocked");
               int _cursorIndexOfUnlockDate = CursorUtil.getColumnIndexOrThrow(cursor, "unlockDate");
               int _cursorIndexOfIconURL = CursorUtil.getColumnIndexOrThrow(cursor, "iconURL");
               int _cursorIndexOfPackageID = CursorUtil.getColumnIndexOrThrow(cursor, "packageID");
               int _cursorIndexOfUnlockIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "unlockIconUrl");
               int _cursorIndexOfPackageURL = CursorUtil.getColumnIndexOrThrow(cursor, "packageURL");
               int _cursorIndexOfHeadImageURL = CursorUtil.getColumnIndexOrThrow(cursor, "headImageURL");
               int _cursorIndexOfHeadImageSize = CursorUtil.getColumnIndexOrThrow(cursor, "headImageSize");
               int _cursorIndexOfTitleColor = CursorUtil.getColumnIndexOrThrow(cursor, "titleColor");
               int _cursorIndexOfPackageSize = CursorUtil.getColumnIndexOrThrow(cursor, "packageSize");
               int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
               int _cursorIndexOfSampleImages = CursorUtil.getColumnIndexOrThrow(cursor, "sampleImages");
               int _cursorIndexOfSampleImageSizes = CursorUtil.getColumnIndexOrThrow(cursor, "sampleImageSizes");
               int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(cursor, "items");
               int _cursorIndexOfRootUrl = CursorUtil.getColumnIndexOrThrow(cursor, "rootUrl");
               int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(cursor, "createDate");
               // Only the first matching collection is mapped. If several rows share a packageID,
               // the rest are ignored.
               if (cursor.moveToFirst()) {
                  // stype, activeType and the other counters are primitive longs with no null
                  // check.
                  long _tmpStype = cursor.getLong(_cursorIndexOfStype);
                  long _tmpActiveType = cursor.getLong(_cursorIndexOfActiveType);
                  long _tmpStickerType = cursor.getLong(_cursorIndexOfStickerType);
                  long _tmpItemPerRow = cursor.getLong(_cursorIndexOfItemPerRow);
                  long _tmpStartVersion = cursor.getLong(_cursorIndexOfStartVersion);
                  long _tmpSorder = cursor.getLong(_cursorIndexOfSorder);
                  long _tmpOrderInTab = cursor.getLong(_cursorIndexOfOrderInTab);
                  long _tmpCount = cursor.getLong(_cursorIndexOfCount);
                  // defaultScale is the only floating-point column. It is read with getDouble and
                  // written with bindDouble.
                  double _tmpDefaultScale = cursor.getDouble(_cursorIndexOfDefaultScale);
                  // showInTab, isDownloaded and isLocked are integer flags, where any nonzero
                  // value means true.
                  boolean _tmpShowInTab = cursor.getInt(_cursorIndexOfShowInTab) != 0;
                  boolean _tmpIsDownloaded = cursor.getInt(_cursorIndexOfIsDownloaded) != 0;
                  boolean _tmpIsLocked = cursor.getInt(_cursorIndexOfIsLocked) != 0;
                  // unlockDate stays a plain long and is not converted to a Date, unlike
                  // createDate below.
                  long _tmpUnlockDate = cursor.getLong(_cursorIndexOfUnlockDate);
                  String _tmpIconURL = cursor.isNull(_cursorIndexOfIconURL) ? null : cursor.getString(_cursorIndexOfIconURL);
                  String _tmpPackageID = cursor.isNull(_cursorIndexOfPackageID) ? null : cursor.getString(_cursorIndexOfPackageID);
                  String _tmpUnlockIconUrl = cursor.isNull(_cursorIndexOfUnlockIconUrl) ? null : cursor.getString(_cursorIndexOfUnlockIconUrl);
                  String _tmpPackageURL = cursor.isNull(_cursorIndexOfPackageURL) ? null : cursor.getString(_cursorIndexOfPackageURL);
                  String _tmpHeadImageURL = cursor.isNull(_cursorIndexOfHeadImageURL) ? null : cursor.getString(_cursorIndexOfHeadImageURL);
                  String _tmpHeadImageSize = cursor.isNull(_cursorIndexOfHeadImageSize) ? null : cursor.getString(_cursorIndexOfHeadImageSize);
                  String _tmpTitleColor = cursor.isNull(_cursorIndexOfTitleColor) ? null : cursor.getString(_cursorIndexOfTitleColor);
                  String _tmpPackageSize = cursor.isNull(_cursorIndexOfPackageSize) ? null : cursor.getString(_cursorIndexOfPackageSize);
                  String _tmpTitle = cursor.isNull(_cursorIndexOfTitle) ? null : cursor.getString(_cursorIndexOfTitle);
                  String _tmpSampleImagesValue = cursor.isNull(_cursorIndexOfSampleImages) ? null : cursor.getString(_cursorIndexOfSampleImages);
                  // sampleImages, sampleImageSizes and items each come back from one stored string
                  // through the converter.
                  List<String> _tmpSampleImages = getDataConvertor().stringToStringList(_tmpSampleImagesValue);
                  String _tmpSampleImageSizesValue = cursor.isNull(_cursorIndexOfSampleImageSizes) ? null : cursor.getString(_cursorIndexOfSampleImageSizes);
                  List<String> _tmpSampleImageSizes = getDataConvertor().stringToStringList(_tmpSampleImageSizesValue);
                  String _tmpItemsValue = cursor.isNull(_cursorIndexOfItems) ? null : cursor.getString(_cursorIndexOfItems);
                  List<String> _tmpItems = getDataConvertor().stringToStringList(_tmpItemsValue);
                  String _tmpRootUrl = cursor.isNull(_cursorIndexOfRootUrl) ? null : cursor.getString(_cursorIndexOfRootUrl);
                  // createDate is the one converter-backed date of a collection. A NULL column
                  // goes to fromTimestamp as null.
                  Long _tmpCreateTimestamp = cursor.isNull(_cursorIndexOfCreateDate) ? null : cursor.getLong(_cursorIndexOfCreateDate);
                  Date _tmpCreateDate = getDataConvertor().fromTimestamp(_tmpCreateTimestamp);
                  // The constructor takes 27 values, in the same order as the collection insert's
                  // column list.
                  _result = new StickersCollection(_tmpStype, _tmpActiveType, _tmpStickerType, _tmpItemPerRow, _tmpStartVersion, _tmpSorder, _tmpOrderInTab, _tmpCount, _tmpDefaultScale, _tmpShowInTab, _tmpIsDownloaded, _tmpIsLocked, _tmpUnlockDate, _tmpIconURL, _tmpPackageID, _tmpUnlockIconUrl, _tmpPackageURL, _tmpHeadImageURL, _tmpHeadImageSize, _tmpTitleColor, _tmpPackageSize, _tmpTitle, _tmpSampleImages, _tmpSampleImageSizes, _tmpItems, _tmpRootUrl, _tmpCreateDate);
               }
            } finally {
               // The pooled statement returns to Room here, after the cursor is closed.
               cursor.close();
               statement.release();
            }
            // Null when no collection has this packageID.
            return _result;
         }
      };
      return CoroutinesRoom.execute(this.db, false, signal, callable, continuation);
   }

   /**
    * Returns up to 100 packs that have isNew=0 and a publisherOwner other than '-', in random
    * order. Each call can return a different subset in a different order. NULL owners are left
    * out, as in getAllPacks.
    */
   @Override
   public final Object getRandomPacks(Continuation<? super List<StickerPack>> continuation) {
      // order by random() gives each row a fresh random key per run, so no two calls are
      // guaranteed the same order.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM StickerPack where isNew=0 and publisherOwner<>'-' order by random()  limit ?", 1);
      // The limit 100 is bound as the single ? argument.
      statement.bindLong(1, 100);
      CancellationSignal signal = new CancellationSignal();
      // Mapped by readPacks, which releases the statement after this single run.
      Callable<List<StickerPack>> callable = () -> readPacks(statement, true);
      // A read with no transaction, on the query dispatcher.
      return CoroutinesRoom.execute(db, false, signal, callable, continuation);
   }

   /**
    * The same filter as getStaticPacksBelowCount, except for isAnimated=1. It returns downloaded
    * animated packs with publisherOwner '-', fewer than maxStickers stickers and an identifier
    * other than excludedIdentifier, newest lastUpdateDate first. A null excludedIdentifier yields
    * an empty list.
    */
   @Override
   public final Object getAnimatedPacksBelowCount(String excludedIdentifier, int maxStickers, Continuation<? super List<StickerPack>> continuation) {
      // The count bound is strict. With maxStickers 10, a pack of 9 stickers qualifies and a pack
      // of 10 does not.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM StickerPack where publisherOwner='-' and stickersCount<? and isAnimated=1 and identifier != ? and IsDownloaded=1 order by lastUpdateDate desc", 2);
      // maxStickers fills the first ? mark.
      statement.bindLong(1, maxStickers);
      // A null excludedIdentifier is bound as NULL, and then no row passes the != test.
      if (excludedIdentifier == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, excludedIdentifier);
      }
      CancellationSignal signal = new CancellationSignal();
      Callable<List<StickerPack>> callable = new Callable<List<StickerPack>>() {
         @Override
         public final List<StickerPack> call() throws Exception {
            // The query runs on the background thread at call time, with no cancellation signal
            // attached to the cursor.
            Cursor cursor = DBUtil.query(db, statement, false, null);
            ArrayList<StickerPack> _result;
            try {
               // The pack column lookups are the same as in the static variant. A missing column
               // throws before any row is read.
               int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
               int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(cursor, "publisher");
               int _cursorIndexOfPublisherEmail = CursorUtil.getColumnIndexOrThrow(cursor, "publisherEmail");
               int _cursorIndexOfPublisherWebsite = CursorUtil.getColumnIndexOrThrow(cursor, "publisherWebsite");
               int _cursorIndexOfPrivacyPolicyWebsite = CursorUtil.getColumnIndexOrThrow(cursor, "privacyPolicyWebsite");
               int _cursorIndexOfLicenseAgreementWebsite = CursorUtil.getColumnIndexOrThrow(cursor, "licenseAgreementWebsite");
               int _cursorIndexOfImageDataVersion = CursorUtil.getColumnIndexOrThrow(cursor, "imageDataVersion");
               int _cursorIndexOfAvoidCache = CursorUtil.getColumnIndexOrThrow(cursor, "avoidCache");
               int _cursorIndexOfPublisherOwner = CursorUtil.getColumnIndexOrThrow(cursor, "publisherOwner");
               int _cursorIndexOfTrayImageFile = CursorUtil.getColumnIndexOrThrow(cursor, "trayImageFile");
               int _cursorIndexOfAndroidPlayStoreLink = CursorUtil.getColumnIndexOrThrow(cursor, "androidPlayStoreLink");
               int _cursorIndexOfIosAppStoreLink = CursorUtil.getColumnIndexOrThrow(cursor, "iosAppStoreLink");
               int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(cursor, "isNew");
               int _cursorIndexOfIsAnimated = CursorUtil.getColumnIndexOrThrow(cursor, "isAnimated");
               int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
               int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(cursor, "listId");
               int _cursorIndexOfDownloads = CursorUtil.getColumnIndexOrThrow(cursor, "downloads");
               int _cursorIndexOfStickersCount = CursorUtil.getColumnIndexOrThrow(cursor, "stickersCount");
               int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(cursor, "downloadSize");
               int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(cursor, "createDate");
               int _cursorIndexOfLastUpdateDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdateDate");
               int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
               int _cursorIndexOfPreviewImages = CursorUtil.getColumnIndexOrThrow(cursor, "previewImages");
               int _cursorIndexOfPackUrl = CursorUtil.getColumnIndexOrThrow(cursor, "packUrl");
               int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(cursor, "shareUrl");
               int _cursorIndexOfTelegramScheme = CursorUtil.getColumnIndexOrThrow(cursor, "telegramScheme");
               int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(cursor, "isDownloaded");
               int _cursorIndexOfIsWhiteListed = CursorUtil.getColumnIndexOrThrow(cursor, "isWhiteListed");
               int _cursorIndexOfTrayImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "trayImageUrl");
               int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(cursor, "resourceUrl");
               int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(cursor, "isUploaded");
               // An empty result gives an empty list.
               _result = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  String _tmpIdentifier = cursor.isNull(_cursorIndexOfIdentifier) ? null : cursor.getString(_cursorIndexOfIdentifier);
                  String _tmpName = cursor.isNull(_cursorIndexOfName) ? null : cursor.getString(_cursorIndexOfName);
                  String _tmpPublisher = cursor.isNull(_cursorIndexOfPublisher) ? null : cursor.getString(_cursorIndexOfPublisher);
                  String _tmpPublisherEmail = cursor.isNull(_cursorIndexOfPublisherEmail) ? null : cursor.getString(_cursorIndexOfPublisherEmail);
                  String _tmpPublisherWebsite = cursor.isNull(_cursorIndexOfPublisherWebsite) ? null : cursor.getString(_cursorIndexOfPublisherWebsite);
                  String _tmpPrivacyPolicyWebsite = cursor.isNull(_cursorIndexOfPrivacyPolicyWebsite) ? null : cursor.getString(_cursorIndexOfPrivacyPolicyWebsite);
                  String _tmpLicenseAgreementWebsite = cursor.isNull(_cursorIndexOfLicenseAgreementWebsite) ? null : cursor.getString(_cursorIndexOfLicenseAgreementWebsite);
                  String _tmpImageDataVersion = cursor.isNull(_cursorIndexOfImageDataVersion) ? null : cursor.getString(_cursorIndexOfImageDataVersion);
                  boolean _tmpAvoidCache = cursor.getInt(_cursorIndexOfAvoidCache) != 0;
                  String _tmpPublisherOwner = cursor.isNull(_cursorIndexOfPublisherOwner) ? null : cursor.getString(_cursorIndexOfPublisherOwner);
                  String _tmpTrayImageFile = cursor.isNull(_cursorIndexOfTrayImageFile) ? null : cursor.getString(_cursorIndexOfTrayImageFile);
                  String _tmpAndroidPlayStoreLink = cursor.isNull(_cursorIndexOfAndroidPlayStoreLink) ? null : cursor.getString(_cursorIndexOfAndroidPlayStoreLink);
                  String _tmpIosAppStoreLink = cursor.isNull(_cursorIndexOfIosAppStoreLink) ? null : cursor.getString(_cursorIndexOfIosAppStoreLink);
                  boolean _tmpIsNew = cursor.getInt(_cursorIndexOfIsNew) != 0;
                  // The SQL requires isAnimated=1, so this value is true for every row returned
                  // here.
                  boolean _tmpIsAnimated = cursor.getInt(_cursorIndexOfIsAnimated) != 0;
                  boolean _tmpIsFavorite = cursor.getInt(_cursorIndexOfIsFavorite) != 0;
                  String _tmpListId = cursor.isNull(_cursorIndexOfListId) ? null : cursor.getString(_cursorIndexOfListId);
                  long _tmpDownloads = cursor.getLong(_cursorIndexOfDownloads);
                  long _tmpStickersCount = cursor.getLong(_cursorIndexOfStickersCount);
                  long _tmpDownloadSize = cursor.getLong(_cursorIndexOfDownloadSize);
                  Long _tmpCreateTimestamp = cursor.isNull(_cursorIndexOfCreateDate) ? null : cursor.getLong(_cursorIndexOfCreateDate);
                  Date _tmpCreateDate = getDataConvertor().fromTimestamp(_tmpCreateTimestamp);
                  Long _tmpLastUpdateTimestamp = cursor.isNull(_cursorIndexOfLastUpdateDate) ? null : cursor.getLong(_cursorIndexOfLastUpdateDate);
                  Date _tmpLastUpdateDate = getDataConvertor().fromTimestamp(_tmpLastUpdateTimestamp);
                  String _tmpTagsValue = cursor.isNull(_cursorIndexOfTags) ? null : cursor.getString(_cursorIndexOfTags);
                  List<String> _tmpTags = getDataConvertor().stringToStringList(_tmpTagsValue);
                  String _tmpPreviewImagesValue = cursor.isNull(_cursorIndexOfPreviewImages) ? null : cursor.getString(_cursorIndexOfPreviewImages);
                  List<String> _tmpPreviewImages = getDataConvertor().stringToStringList(_tmpPreviewImagesValue);
                  String _tmpPackUrl = cursor.isNull(_cursorIndexOfPackUrl) ? null : cursor.getString(_cursorIndexOfPackUrl);
                  String _tmpShareUrl = cursor.isNull(_cursorIndexOfShareUrl) ? null : cursor.getString(_cursorIndexOfShareUrl);
                  String _tmpTelegramScheme = cursor.isNull(_cursorIndexOfTelegramScheme) ? null : cursor.getString(_cursorIndexOfTelegramScheme);
                  boolean _tmpIsDownloaded = cursor.getInt(_cursorIndexOfIsDownloaded) != 0;
                  boolean _tmpIsWhiteListed = cursor.getInt(_cursorIndexOfIsWhiteListed) != 0;
                  String _tmpTrayImageUrl = cursor.isNull(_cursorIndexOfTrayImageUrl) ? null : cursor.getString(_cursorIndexOfTrayImageUrl);
                  String _tmpResourceUrl = cursor.isNull(_cursorIndexOfResourceUrl) ? null : cursor.getString(_cursorIndexOfResourceUrl);
                  // Built from the 31 values read above, in constructor order.
                  StickerPack _item = new StickerPack(_tmpIdentifier, _tmpName, _tmpPublisher, _tmpPublisherEmail, _tmpPublisherWebsite, _tmpPrivacyPolicyWebsite, _tmpLicenseAgreementWebsite, _tmpImageDataVersion, _tmpAvoidCache, _tmpPublisherOwner, _tmpTrayImageFile, _tmpAndroidPlayStoreLink, _tmpIosAppStoreLink, _tmpIsNew, _tmpIsAnimated, _tmpIsFavorite, _tmpListId, _tmpDownloads, _tmpStickersCount, _tmpDownloadSize, _tmpCreateDate, _tmpLastUpdateDate, _tmpTags, _tmpPreviewImages, _tmpPackUrl, _tmpShareUrl, _tmpTelegramScheme, _tmpIsDownloaded, _tmpIsWhiteListed, _tmpTrayImageUrl, _tmpResourceUrl);
                  _item.setUploaded(cursor.getInt(_cursorIndexOfIsUploaded) != 0);
                  _result.add(_item);
               }
            } finally {
               // Closed and released even when building a pack throws.
               cursor.close();
               statement.release();
            }
            return _result;
         }
      };
      // A read with false: the query dispatcher and no transaction.
      return CoroutinesRoom.execute(this.db, false, signal, callable, continuation);
   }

   /**
    * Returns every collection with showInTab=1, in ascending sorder. Rows with equal sorder come
    * back in an order SQLite does not fix.
    */
   @Override
   public final Object getTabCollections(Continuation<? super List<StickersCollection>> continuation) {
      // No arguments. The filter and the ordering are both part of the SQL.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM StickersCollection where showInTab=1   order by sorder", 0);
      CancellationSignal signal = new CancellationSignal();
      Callable<List<StickersCollection>> callable = new Callable<List<StickersCollection>>() {
         @Override
         public final List<StickersCollection> call() throws Exception {
            // The cursor is opened inside the callable, so each call of getTabCollections reads
            // fresh rows.
            Cursor cursor = DBUtil.query(db, statement, false, null);
            ArrayList<StickersCollection> _result;
            try {
               // The same 27 collection columns as getCollection reads, looked up once per query.
               int _cursorIndexOfStype = CursorUtil.getColumnIndexOrThrow(cursor, "stype");
               int _cursorIndexOfActiveType = CursorUtil.getColumnIndexOrThrow(cursor, "activeType");
               int _cursorIndexOfStickerType = CursorUtil.getColumnIndexOrThrow(cursor, "stickerType");
               int _cursorIndexOfItemPerRow = CursorUtil.getColumnIndexOrThrow(cursor, "itemPerRow");
               int _cursorIndexOfStartVersion = CursorUtil.getColumnIndexOrThrow(cursor, "startVersion");
               int _cursorIndexOfSorder = CursorUtil.getColumnIndexOrThrow(cursor, "sorder");
               int _cursorIndexOfOrderInTab = CursorUtil.getColumnIndexOrThrow(cursor, "orderInTab");
               int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(cursor, "count");
               int _cursorIndexOfDefaultScale = CursorUtil.getColumnIndexOrThrow(cursor, "defaultScale");
               int _cursorIndexOfShowInTab = CursorUtil.getColumnIndexOrThrow(cursor, "showInTab");
               int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(cursor, "isDownloaded");
               int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(cursor, "isLocked");
               int _cursorIndexOfUnlockDate = CursorUtil.getColumnIndexOrThrow(cursor, "unlockDate");
               int _cursorIndexOfIconURL = CursorUtil.getColumnIndexOrThrow(cursor, "iconURL");
               int _cursorIndexOfPackageID = CursorUtil.getColumnIndexOrThrow(cursor, "packageID");
               int _cursorIndexOfUnlockIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "unlockIconUrl");
               int _cursorIndexOfPackageURL = CursorUtil.getColumnIndexOrThrow(cursor, "packageURL");
               int _cursorIndexOfHeadImageURL = CursorUtil.getColumnIndexOrThrow(cursor, "headImageURL");
               int _cursorIndexOfHeadImageSize = CursorUtil.getColumnIndexOrThrow(cursor, "headImageSize");
               int _cursorIndexOfTitleColor = CursorUtil.getColumnIndexOrThrow(cursor, "titleColor");
               int _cursorIndexOfPackageSize = CursorUtil.getColumnIndexOrThrow(cursor, "packageSize");
               int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
               int _cursorIndexOfSampleImages = CursorUtil.getColumnIndexOrThrow(cursor, "sampleImages");
               int _cursorIndexOfSampleImageSizes = CursorUtil.getColumnIndexOrThrow(cursor, "sampleImageSizes");
               int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(cursor, "items");
               int _cursorIndexOfRootUrl = CursorUtil.getColumnIndexOrThrow(cursor, "rootUrl");
               int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(cursor, "createDate");
               // Sized to the row count. With no tab collections the list is empty.
               _result = new ArrayList<>(cursor.getCount());
               // Every row becomes one collection, in sorder order.
               while (cursor.moveToNext()) {
                  long _tmpStype = cursor.getLong(_cursorIndexOfStype);
                  long _tmpActiveType = cursor.getLong(_cursorIndexOfActiveType);
                  long _tmpStickerType = cursor.getLong(_cursorIndexOfStickerType);
                  long _tmpItemPerRow = cursor.getLong(_cursorIndexOfItemPerRow);
                  long _tmpStartVersion = cursor.getLong(_cursorIndexOfStartVersion);
                  long _tmpSorder = cursor.getLong(_cursorIndexOfSorder);
                  long _tmpOrderInTab = cursor.getLong(_cursorIndexOfOrderInTab);
                  long _tmpCount = cursor.getLong(_cursorIndexOfCount);
                  double _tmpDefaultScale = cursor.getDouble(_cursorIndexOfDefaultScale);
                  // With this filter the stored showInTab value is nonzero, so it reads as true
                  // for each row here.
                  boolean _tmpShowInTab = cursor.getInt(_cursorIndexOfShowInTab) != 0;
                  boolean _tmpIsDownloaded = cursor.getInt(_cursorIndexOfIsDownloaded) != 0;
                  boolean _tmpIsLocked = cursor.getInt(_cursorIndexOfIsLocked) != 0;
                  // unlockDate is kept as a raw long.
                  long _tmpUnlockDate = cursor.getLong(_cursorIndexOfUnlockDate);
                  String _tmpIconURL = cursor.isNull(_cursorIndexOfIconURL) ? null : cursor.getString(_cursorIndexOfIconURL);
                  String _tmpPackageID = cursor.isNull(_cursorIndexOfPackageID) ? null : cursor.getString(_cursorIndexOfPackageID);
                  String _tmpUnlockIconUrl = cursor.isNull(_cursorIndexOfUnlockIconUrl) ? null : cursor.getString(_cursorIndexOfUnlockIconUrl);
                  String _tmpPackageURL = cursor.isNull(_cursorIndexOfPackageURL) ? null : cursor.getString(_cursorIndexOfPackageURL);
                  String _tmpHeadImageURL = cursor.isNull(_cursorIndexOfHeadImageURL) ? null : cursor.getString(_cursorIndexOfHeadImageURL);
                  String _tmpHeadImageSize = cursor.isNull(_cursorIndexOfHeadImageSize) ? null : cursor.getString(_cursorIndexOfHeadImageSize);
                  String _tmpTitleColor = cursor.isNull(_cursorIndexOfTitleColor) ? null : cursor.getString(_cursorIndexOfTitleColor);
                  String _tmpPackageSize = cursor.isNull(_cursorIndexOfPackageSize) ? null : cursor.getString(_cursorIndexOfPackageSize);
                  String _tmpTitle = cursor.isNull(_cursorIndexOfTitle) ? null : cursor.getString(_cursorIndexOfTitle);
                  String _tmpSampleImagesValue = cursor.isNull(_cursorIndexOfSampleImages) ? null : cursor.getString(_cursorIndexOfSampleImages);
                  // Each list column is rebuilt from its stored string by the converter.
                  List<String> _tmpSampleImages = getDataConvertor().stringToStringList(_tmpSampleImagesValue);
                  String _tmpSampleImageSizesValue = cursor.isNull(_cursorIndexOfSampleImageSizes) ? null : cursor.getString(_cursorIndexOfSampleImageSizes);
                  List<String> _tmpSampleImageSizes = getDataConvertor().stringToStringList(_tmpSampleImageSizesValue);
                  String _tmpItemsValue = cursor.isNull(_cursorIndexOfItems) ? null : cursor.getString(_cursorIndexOfItems);
                  List<String> _tmpItems = getDataConvertor().stringToStringList(_tmpItemsValue);
                  String _tmpRootUrl = cursor.isNull(_cursorIndexOfRootUrl) ? null : cursor.getString(_cursorIndexOfRootUrl);
                  Long _tmpCreateTimestamp = cursor.isNull(_cursorIndexOfCreateDate) ? null : cursor.getLong(_cursorIndexOfCreateDate);
                  Date _tmpCreateDate = getDataConvertor().fromTimestamp(_tmpCreateTimestamp);
                  // Built directly into the list with the 27 constructor values, in column order.
                  _result.add(new StickersCollection(_tmpStype, _tmpActiveType, _tmpStickerType, _tmpItemPerRow, _tmpStartVersion, _tmpSorder, _tmpOrderInTab, _tmpCount, _tmpDefaultScale, _tmpShowInTab, _tmpIsDownloaded, _tmpIsLocked, _tmpUnlockDate, _tmpIconURL, _tmpPackageID, _tmpUnlockIconUrl, _tmpPackageURL, _tmpHeadImageURL, _tmpHeadImageSize, _tmpTitleColor, _tmpPackageSize, _tmpTitle, _tmpSampleImages, _tmpSampleImageSizes, _tmpItems, _tmpRootUrl, _tmpCreateDate));
               }
            } finally {
               // Runs after the loop or after an exception, and releases the single-use statement.
               cursor.close();
               statement.release();
            }
            return _result;
         }
      };
      return CoroutinesRoom.execute(this.db, false, signal, callable, continuation);
   }

   /**
    * Blocking save on the calling thread. All packs are written in one transaction, so if saving
    * any pack throws, endTransaction runs without setTransactionSuccessful and none of the list is
    * kept. For example, with three packs where the second fails, the first pack's write is rolled
    * back as well.
    */
   @Override
   public final void saveAllPacks(List<StickerPack> packs) {
      // A local reference to the DAO's database, used for the guard and the three transaction
      // calls.
      RoomDatabase database = db;
      // Room's guard against running this blocking call inside a suspending transaction. It throws
      // instead of going on.
      database.assertNotSuspendingTransaction();
      // The transaction opens before any pack is touched, so readers see either all of the new
      // packs or none of them.
      database.beginTransaction();
      try {
         // savePacks does the per-pack update or insert. This method only provides the transaction
         // around it.
         savePacks(packs);
         // Success is marked only after every pack is written. The finally block then commits.
         database.setTransactionSuccessful();
      } finally {
         // Commits if success was marked and rolls back otherwise, and it runs even when savePacks
         // throws.
         database.endTransaction();
      }
   }

   /**
    * Blocking save of a single pack, with the same guard and transaction as saveAllPacks.
    */
   @Override
   public final void savePack(StickerPack pack) {
      RoomDatabase database = db;
      // Refuses to run inside a suspending transaction, as saveAllPacks does.
      database.assertNotSuspendingTransaction();
      database.beginTransaction();
      try {
         // Single-pack form of saveAllPacks: a stored pack with the same key is overwritten in full.
         savePacks(java.util.Collections.singletonList(pack));
         // Reached only if the update or insert did not throw.
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
   }

   /**
    * Updates each stored pack in place and inserts the others. The OR REPLACE insert would delete
    * a stored row first, and with recursive triggers on (Room turns them on) that delete fires
    * deletePackTrg, which deletes the pack's stickers.
    */
   final void savePacks(List<StickerPack> packs) {
      // Works pack by pack. For a list holding identifier A twice, the first A is inserted if
      // absent and the second A then updates that row. A pack with a null identifier never matches
      // the update's WHERE, so it always goes to the insert.
      for (StickerPack pack : packs) {
         // handle returns the number of rows updated. 0 means no stored pack has this identifier,
         // and only then is the insert adapter used.
         if (packUpdateAdapter.handle(pack) == 0) packInsertAdapter.insert(pack);
      }
   }

   /**
    * Suspend read of every favorite sticker, most recently updated first. SQLite sorts NULL
    * lastUpdateDate values as the smallest, so those rows come last in this descending order.
    */
   @Override
   public final Object getFavoriteStickers(Continuation<? super List<Sticker>> continuation) {
      // The same SQL as observeFavoriteStickers, run once here.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT rowid,* FROM Sticker where isFavorite=1 order by lastUpdateDate desc", 0);
      CancellationSignal signal = new CancellationSignal();
      Callable<List<Sticker>> callable = new Callable<List<Sticker>>() {
         @Override
         public final List<Sticker> call() throws Exception {
            // The query runs inside the callable, on the query dispatcher.
            Cursor cursor = DBUtil.query(db, statement, false, null);
            ArrayList<Sticker> _result;
            try {
               // The 11 sticker columns are looked up by name before the loop. A missing one
               // throws.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
               int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(cursor, "packName");
               int _cursorIndexOfPackId = CursorUtil.getColumnIndexOrThrow(cursor, "packId");
               int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(cursor, "fileUri");
               int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
               int _cursorIndexOfDownloads = CursorUtil.getColumnIndexOrThrow(cursor, "downloads");
               int _cursorIndexOfAnimated = CursorUtil.getColumnIndexOrThrow(cursor, "animated");
               int _cursorIndexOfLastUpdateDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdateDate");
               int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
               int _cursorIndexOfEmojis = CursorUtil.getColumnIndexOrThrow(cursor, "emojis");
               // An empty list when no sticker is a favorite.
               _result = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  // id is read as an int for each row.
                  int _tmpId = cursor.getInt(_cursorIndexOfId);
                  String _tmpFileName = cursor.isNull(_cursorIndexOfFileName) ? null : cursor.getString(_cursorIndexOfFileName);
                  String _tmpPackName = cursor.isNull(_cursorIndexOfPackName) ? null : cursor.getString(_cursorIndexOfPackName);
                  String _tmpPackId = cursor.isNull(_cursorIndexOfPackId) ? null : cursor.getString(_cursorIndexOfPackId);
                  String _tmpFileUri = cursor.isNull(_cursorIndexOfFileUri) ? null : cursor.getString(_cursorIndexOfFileUri);
                  long _tmpSize = cursor.getLong(_cursorIndexOfSize);
                  long _tmpDownloads = cursor.getLong(_cursorIndexOfDownloads);
                  // animated is an integer flag, where any nonzero value means true.
                  boolean _tmpAnimated = cursor.getInt(_cursorIndexOfAnimated) != 0;
                  Long _tmpLastUpdateTimestamp = cursor.isNull(_cursorIndexOfLastUpdateDate) ? null : cursor.getLong(_cursorIndexOfLastUpdateDate);
                  // A NULL date column gives fromTimestamp a null argument.
                  Date _tmpLastUpdateDate = getDataConvertor().fromTimestamp(_tmpLastUpdateTimestamp);
                  boolean _tmpIsFavorite = cursor.getInt(_cursorIndexOfIsFavorite) != 0;
                  String _tmpEmojisValue = cursor.isNull(_cursorIndexOfEmojis) ? null : cursor.getString(_cursorIndexOfEmojis);
                  // Emojis are restored from their stored string through the converter.
                  List<String> _tmpEmojis = getDataConvertor().stringToStringList(_tmpEmojisValue);
                  // Each row becomes one Sticker, built with the same 11 values as in findSticker.
                  _result.add(new Sticker(_tmpId, _tmpFileName, _tmpPackName, _tmpPackId, _tmpFileUri, _tmpSize, _tmpDownloads, _tmpAnimated, _tmpLastUpdateDate, _tmpIsFavorite, _tmpEmojis));
               }
            } finally {
               // The statement is released here because the suspend call uses it once.
               cursor.close();
               statement.release();
            }
            return _result;
         }
      };
      return CoroutinesRoom.execute(this.db, false, signal, callable, continuation);
   }

   /**
    * Returns the pack's sticker with the greatest lastUpdateDate. StickerQueryTask maps the single
    * row that limit 1 leaves. A null packId matches no row.
    */
   @Override
   public final Object getLatestSticker(String packId, Continuation<? super Sticker> continuation) {
      // limit 1 after the descending order keeps only the newest row. Rows with a NULL date sort
      // last.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT rowid,* FROM Sticker where packId=? order by lastUpdateDate desc limit 1", 1);
      if (packId == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, packId);
      }
      CancellationSignal signal = new CancellationSignal();
      // The same task class as getSticker, built with this DAO and this statement.
      StickerQueryTask callable = new StickerQueryTask(this, statement);
      return CoroutinesRoom.execute(db, false, signal, callable, continuation);
   }

   /**
    * All stickers of one pack, newest update first, mapped by StickerListQueryReleasing. A null
    * packId matches no row.
    */
   @Override
   public final Object getStickers(String packId, Continuation<? super List<Sticker>> continuation) {
      // The same SQL as observeStickers, used once here.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT rowid,* FROM Sticker where packId=? order by lastUpdateDate desc", 1);
      if (packId == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, packId);
      }
      CancellationSignal signal = new CancellationSignal();
      // The task is given the DAO and the bound statement and runs on the query dispatcher.
      StickerListQueryReleasing callable = new StickerListQueryReleasing(this, statement);
      return CoroutinesRoom.execute(db, false, signal, callable, continuation);
   }

   /**
    * Overload without a pack id. The SQL has no ORDER BY, so rows come in whatever order SQLite
    * returns them.
    */
   @Override
   public final Object getStickers(Continuation<? super List<Sticker>> continuation) {
      // Every stored sticker, of every pack.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT rowid,* FROM Sticker", 0);
      // The same list task as the per-pack overload, with nothing bound and no transaction.
      return CoroutinesRoom.execute(db, false, new CancellationSignal(), new StickerListQueryReleasing(this, statement), continuation);
   }

   @Override
   public final ArrayList<StickerPack> getPacksByListId(String listId) {
      // Runs on the calling thread: the packs of the list that the user saved (liked); the packs list's
      // new packs are stored for their list too, unliked.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM StickerPack where listId=? and isFavorite=1", 1);
      // A null listId is bound as NULL. 'listId = NULL' matches no row, so the list then comes
      // back empty. Unlike loadFavorites, this query has no ordering.
      if (listId == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, listId);
      }
      // Blocking call: Room refuses it inside a suspending transaction, and otherwise the query
      // runs on the calling thread.
      db.assertNotSuspendingTransaction();
      // release is true because the statement is used once here and then goes back to the pool.
      return readPacks(statement, true);
   }

   /**
    * Builds every adapter and shared statement against the given database; no query runs here. The
    * anonymous adapters bind by 1-based position, so each bind order must match the column list in
    * its createQuery text.
    */
   public StickerDao2(RoomDatabase database) {
      // Assigned first, because the anonymous adapters below reach the converter through this
      // instance.
      db = database;
      // Emotion rows are written by a separate adapter class that is given the same database.
      emotionInsertAdapter = new EmotionInsertion(database);
      // An anonymous insertion adapter for StickersCollection. bind fills the 27 placeholders of
      // createQuery in order.
      collectionInsertAdapter = new EntityInsertionAdapter(database) {
         @Override
         public final void bind(SupportSQLiteStatement statement, Object value) {
            // The cast is unchecked. insert must be given only StickersCollection objects, or a
            // ClassCastException is thrown here.
            StickersCollection collection = (StickersCollection) value;
            // The eight counters go to positions 1 to 8, matching stype through count in the
            // column list.
            statement.bindLong(1, collection.getStype());
            statement.bindLong(2, collection.getActiveType());
            statement.bindLong(3, collection.getStickerType());
            statement.bindLong(4, collection.getItemPerRow());
            statement.bindLong(5, collection.getStartVersion());
            statement.bindLong(6, collection.getSorder());
            statement.bindLong(7, collection.getOrderInTab());
            statement.bindLong(8, collection.getCount());
            // defaultScale is bound as a double at position 9.
            statement.bindDouble(9, collection.getDefaultScale());
            // Flags are stored as 1 or 0, and the readers turn any nonzero value back into true.
            statement.bindLong(10, (long) (collection.getShowInTab() ? 1 : 0));
            statement.bindLong(11, (long) (collection.isDownloaded() ? 1 : 0));
            statement.bindLong(12, (long) (collection.isLocked() ? 1 : 0));
            // unlockDate is stored as a raw long at position 13, not through the converter.
            statement.bindLong(13, collection.getUnlockDate());
            // In this adapter every nullable text field is bound as NULL or as text, so bindString
            // is never handed a null.
            if (collection.getIconURL() == null) {
               statement.bindNull(14);
            } else {
               statement.bindString(14, collection.getIconURL());
            }
            if (collection.getPackageID() == null) {
               statement.bindNull(15);
            } else {
               statement.bindString(15, collection.getPackageID());
            }
            if (collection.getUnlockIconUrl() == null) {
               statement.bindNull(16);
            } else {
               statement.bindString(16, collection.getUnlockIconUrl());
            }
            if (collection.getPackageURL() == null) {
               statement.bindNull(17);
            } else {
               statement.bindString(17, collection.getPackageURL());
            }
            if (collection.getHeadImageURL() == null) {
               statement.bindNull(18);
            } else {
               statement.bindString(18, collection.getHeadImageURL());
            }
            if (collection.getHeadImageSize() == null) {
               statement.bindNull(19);
            } else {
               statement.bindString(19, collection.getHeadImageSize());
            }
            if (collection.getTitleColor() == null) {
               statement.bindNull(20);
            } else {
               statement.bindString(20, collection.getTitleColor());
            }
            if (collection.getPackageSize() == null) {
               statement.bindNull(21);
            } else {
               statement.bindString(21, collection.getPackageSize());
            }
            if (collection.getTitle() == null) {
               statement.bindNull(22);
            } else {
               statement.bindString(22, collection.getTitle());
            }
            // The converter is reached through the outer instance. getDataConvertor fills it on
            // first use, so binding works even before any read has run.
            StickerDao2 dao = StickerDao2.this;
            // A list field becomes one stored string. If the converter returns null, NULL is
            // stored at position 23.
            String _tmpSampleImages = dao.getDataConvertor().stringListToString(collection.getSampleImages());
            if (_tmpSampleImages == null) {
               statement.bindNull(23);
            } else {
               statement.bindString(23, _tmpSampleImages);
            }
            String _tmpSampleImageSizes = dao.getDataConvertor().stringListToString(collection.getSampleImageSizes());
            if (_tmpSampleImageSizes == null) {
               statement.bindNull(24);
            } else {
               statement.bindString(24, _tmpSampleImageSizes);
            }
            String _tmpItems = dao.getDataConvertor().stringListToString(collection.getItems());
            if (_tmpItems == null) {
               statement.bindNull(25);
            } else {
               statement.bindString(25, _tmpItems);
            }
            if (collection.getRootUrl() == null) {
               statement.bindNull(26);
            } else {
               statement.bindString(26, collection.getRootUrl());
            }
            // createDate is stored as the Long from dateToTimestamp, or as NULL if that is null.
            Long _tmpCreateDate = dao.getDataConvertor().dateToTimestamp(collection.getCreateDate());
            if (_tmpCreateDate == null) {
               statement.bindNull(27);
            } else {
               statement.bindLong(27, _tmpCreateDate);
            }
         }

         @Override
         public final String createQuery() {
            // 27 columns and 27 placeholders. OR REPLACE deletes a row that clashes on a unique
            // key and then inserts this one.
            return "INSERT OR REPLACE INTO `StickersCollection` (`stype`,`activeType`,`stickerType`,`itemPerRow`,`startVersion`,`sorder`,`orderInTab`,`count`,`defaultScale`,`showInTab`,`isDownloaded`,`isLocked`,`unlockDate`,`iconURL`,`packageID`,`unlockIconUrl`,`packageURL`,`headImageURL`,`headImageSize`,`titleColor`,`packageSize`,`title`,`sampleImages`,`sampleImageSizes`,`items`,`rootUrl`,`createDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }
      };
      // Insertion adapter for Sticker. Its 11 binds follow the column list of its createQuery.
      stickerInsertAdapter = new EntityInsertionAdapter(database) {
         @Override
         public final void bind(SupportSQLiteStatement statement, Object value) {
            // The cast is unchecked, so only Sticker objects may be passed.
            Sticker sticker = (Sticker) value;
            // The id goes to the first placeholder, which nullif(?, 0) turns into NULL when it is
            // 0.
            statement.bindLong(1, sticker.getId());
            if (sticker.getFileName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, sticker.getFileName());
            }
            if (sticker.getPackName() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, sticker.getPackName());
            }
            if (sticker.getPackId() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, sticker.getPackId());
            }
            if (sticker.getFileUri() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, sticker.getFileUri());
            }
            // size and downloads are primitive longs, so they are never bound as NULL.
            statement.bindLong(6, sticker.getSize());
            statement.bindLong(7, sticker.getDownloads());
            // animated is bound as 1 or 0 at position 8.
            statement.bindLong(8, (long) (sticker.getAnimated() ? 1 : 0));
            StickerDao2 dao = StickerDao2.this;
            // lastUpdateDate is converted to a Long. If the converter returns null, position 9
            // gets NULL.
            Long _tmpLastUpdateDate = dao.getDataConvertor().dateToTimestamp(sticker.getLastUpdateDate());
            if (_tmpLastUpdateDate == null) {
               statement.bindNull(9);
            } else {
               statement.bindLong(9, _tmpLastUpdateDate);
            }
            statement.bindLong(10, (long) (sticker.isFavorite() ? 1 : 0));
            // The emoji list is stored as one string at position 11, or as NULL when the converter
            // returns null.
            String _tmpEmojis = dao.getDataConvertor().stringListToString(sticker.getEmojis());
            if (_tmpEmojis == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, _tmpEmojis);
            }
         }

         @Override
         public final String createQuery() {
            // nullif(?, 0) stores an id of 0 as NULL, which lets SQLite choose the key when id is
            // the table's integer primary key. Any other id is kept as given, and OR REPLACE
            // replaces a row that clashes with it on a unique key.
            return "INSERT OR REPLACE INTO `Sticker` (`id`,`fileName`,`packName`,`packId`,`fileUri`,`size`,`downloads`,`animated`,`lastUpdateDate`,`isFavorite`,`emojis`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
         }
      };
      // Insertion adapter for StickerPack. It binds 32 values, the 31 constructor fields plus
      // isUploaded.
      packInsertAdapter = new EntityInsertionAdapter(database) {
         @Override
         public final void bind(SupportSQLiteStatement statement, Object value) {
            // The cast is unchecked, as in the other adapters: only StickerPack objects may be
            // passed.
            StickerPack pack = (StickerPack) value;
            // The identifier goes to position 1. A null identifier is stored as NULL unless the
            // table's constraints reject it.
            if (pack.getIdentifier() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, pack.getIdentifier());
            }
            if (pack.getName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, pack.getName());
            }
            if (pack.getPublisher() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, pack.getPublisher());
            }
            if (pack.getPublisherEmail() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, pack.getPublisherEmail());
            }
            if (pack.getPublisherWebsite() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, pack.getPublisherWebsite());
            }
            if (pack.getPrivacyPolicyWebsite() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, pack.getPrivacyPolicyWebsite());
            }
            if (pack.getLicenseAgreementWebsite() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, pack.getLicenseAgreementWebsite());
            }
            if (pack.getImageDataVersion() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, pack.getImageDataVersion());
            }
            // avoidCache is stored as 1 or 0 at position 9.
            statement.bindLong(9, (long) (pack.getAvoidCache() ? 1 : 0));
            if (pack.getPublisherOwner() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, pack.getPublisherOwner());
            }
            if (pack.getTrayImageFile() == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, pack.getTrayImageFile());
            }
            if (pack.getAndroidPlayStoreLink() == null) {
               statement.bindNull(12);
            } else {
               statement.bindString(12, pack.getAndroidPlayStoreLink());
            }
            if (pack.getIosAppStoreLink() == null) {
               statement.bindNull(13);
            } else {
               statement.bindString(13, pack.getIosAppStoreLink());
            }
            // isNew, isAnimated and isFavorite are bound as 1 or 0 at positions 14 to 16.
            statement.bindLong(14, (long) (pack.isNew() ? 1 : 0));
            statement.bindLong(15, (long) (pack.isAnimated() ? 1 : 0));
            statement.bindLong(16, (long) (pack.isFavorite() ? 1 : 0));
            // listId is nullable text at position 17. Packs stored with NULL here never match the
            // list queries.
            if (pack.getListId() == null) {
               statement.bindNull(17);
            } else {
               statement.bindString(17, pack.getListId());
            }
            // downloads, stickersCount and downloadSize are primitive longs, so they never bind
            // NULL.
            statement.bindLong(18, pack.getDownloads());
            statement.bindLong(19, pack.getStickersCount());
            statement.bindLong(20, pack.getDownloadSize());
            // The outer DAO is captured once for the four converter calls that follow.
            StickerDao2 dao = StickerDao2.this;
            Long _tmpCreateDate = dao.getDataConvertor().dateToTimestamp(pack.getCreateDate());
            if (_tmpCreateDate == null) {
               statement.bindNull(21);
            } else {
               statement.bindLong(21, _tmpCreateDate);
            }
            Long _tmpLastUpdateDate = dao.getDataConvertor().dateToTimestamp(pack.getLastUpdateDate());
            if (_tmpLastUpdateDate == null) {
               statement.bindNull(22);
            } else {
               statement.bindLong(22, _tmpLastUpdateDate);
            }
            // tags and previewImages are each stored as one converter string.
            String _tmpTags = dao.getDataConvertor().stringListToString(pack.getTags());
            if (_tmpTags == null) {
               statement.bindNull(23);
            } else {
               statement.bindString(23, _tmpTags);
            }
            String _tmpPreviewImages = dao.getDataConvertor().stringListToString(pack.getPreviewImages());
            if (_tmpPreviewImages == null) {
               statement.bindNull(24);
            } else {
               statement.bindString(24, _tmpPreviewImages);
            }
            if (pack.getPackUrl() == null) {
               statement.bindNull(25);
            } else {
               statement.bindString(25, pack.getPackUrl());
            }
            if (pack.getShareUrl() == null) {
               statement.bindNull(26);
            } else {
               statement.bindString(26, pack.getShareUrl());
            }
            if (pack.getTelegramScheme() == null) {
               statement.bindNull(27);
            } else {
               statement.bindString(27, pack.getTelegramScheme());
            }
            // isDownloaded and isWhiteListed are bound as 1 or 0 at positions 28 and 29.
            statement.bindLong(28, (long) (pack.isDownloaded() ? 1 : 0));
            statement.bindLong(29, (long) (pack.isWhiteListed() ? 1 : 0));
            if (pack.getTrayImageUrl() == null) {
               statement.bindNull(30);
            } else {
               statement.bindString(30, pack.getTrayImageUrl());
            }
            if (pack.getResourceUrl() == null) {
               statement.bindNull(31);
            } else {
               statement.bindString(31, pack.getResourceUrl());
            }
            // isUploaded is bound even though StickerPack's constructor does not take it. The
            // readers restore it with setUploaded.
            statement.bindLong(32, (long) (pack.isUploaded() ? 1 : 0));
         }

         @Override
         public final String createQuery() {
            // 32 columns and 32 placeholders, in the order the bind method above follows.
            return "INSERT OR REPLACE INTO `StickerPack` (`identifier`,`name`,`publisher`,`publisherEmail`,`publisherWebsite`,`privacyPolicyWebsite`,`licenseAgreementWebsite`,`imageDataVersion`,`avoidCache`,`publisherOwner`,`trayImageFile`,`androidPlayStoreLink`,`iosAppStoreLink`,`isNew`,`isAnimated`,`isFavorite`,`listId`,`downloads`,`stickersCount`,`downloadSize`,`createDate`,`lastUpdateDate`,`tags`,`previewImages`,`packUrl`,`shareUrl`,`telegramScheme`,`isDownloaded`,`isWhiteListed`,`trayImageUrl`,`resourceUrl`,`isUploaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }
      };
      // The two deletion adapters are separate classes built on the same database.
      stickerDeleteAdapter = new StickerDeletion(database);
      packDeleteAdapter = new StickerPackDeletion(database);
      // Update adapter for StickerPack. It binds all 32 columns as new values, then the identifier
      // again as the WHERE key.
      packUpdateAdapter = new EntityDeletionOrUpdateAdapter(database) {
         @Override
         public final void bind(SupportSQLiteStatement statement, Object value) {
            // The same unchecked cast as the insert adapters use.
            StickerPack pack = (StickerPack) value;
            // Position 1 sets identifier to the pack's own value, so a successful update never
            // changes the key.
            if (pack.getIdentifier() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, pack.getIdentifier());
            }
            if (pack.getName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, pack.getName());
            }
            if (pack.getPublisher() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, pack.getPublisher());
            }
            if (pack.getPublisherEmail() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, pack.getPublisherEmail());
            }
            if (pack.getPublisherWebsite() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, pack.getPublisherWebsite());
            }
            if (pack.getPrivacyPolicyWebsite() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, pack.getPrivacyPolicyWebsite());
            }
            if (pack.getLicenseAgreementWebsite() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, pack.getLicenseAgreementWebsite());
            }
            if (pack.getImageDataVersion() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, pack.getImageDataVersion());
            }
            statement.bindLong(9, (long) (pack.getAvoidCache() ? 1 : 0));
            if (pack.getPublisherOwner() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, pack.getPublisherOwner());
            }
            if (pack.getTrayImageFile() == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, pack.getTrayImageFile());
            }
            if (pack.getAndroidPlayStoreLink() == null) {
               statement.bindNull(12);
            } else {
               statement.bindString(12, pack.getAndroidPlayStoreLink());
            }
            if (pack.getIosAppStoreLink() == null) {
               statement.bindNull(13);
            } else {
               statement.bindString(13, pack.getIosAppStoreLink());
            }
            statement.bindLong(14, (long) (pack.isNew() ? 1 : 0));
            statement.bindLong(15, (long) (pack.isAnimated() ? 1 : 0));
            statement.bindLong(16, (long) (pack.isFavorite() ? 1 : 0));
            if (pack.getListId() == null) {
               statement.bindNull(17);
            } else {
               statement.bindString(17, pack.getListId());
            }
            statement.bindLong(18, pack.getDownloads());
            statement.bindLong(19, pack.getStickersCount());
            statement.bindLong(20, pack.getDownloadSize());
            StickerDao2 dao = StickerDao2.this;
            Long _tmpCreateDate = dao.getDataConvertor().dateToTimestamp(pack.getCreateDate());
            if (_tmpCreateDate == null) {
               statement.bindNull(21);
            } else {
               statement.bindLong(21, _tmpCreateDate);
            }
            Long _tmpLastUpdateDate = dao.getDataConvertor().dateToTimestamp(pack.getLastUpdateDate());
            if (_tmpLastUpdateDate == null) {
               statement.bindNull(22);
            } else {
               statement.bindLong(22, _tmpLastUpdateDate);
            }
            String _tmpTags = dao.getDataConvertor().stringListToString(pack.getTags());
            if (_tmpTags == null) {
               statement.bindNull(23);
            } else {
               statement.bindString(23, _tmpTags);
            }
            String _tmpPreviewImages = dao.getDataConvertor().stringListToString(pack.getPreviewImages());
            if (_tmpPreviewImages == null) {
               statement.bindNull(24);
            } else {
               statement.bindString(24, _tmpPreviewImages);
            }
            if (pack.getPackUrl() == null) {
               statement.bindNull(25);
            } else {
               statement.bindString(25, pack.getPackUrl());
            }
            if (pack.getShareUrl() == null) {
               statement.bindNull(26);
            } else {
               statement.bindString(26, pack.getShareUrl());
            }
            if (pack.getTelegramScheme() == null) {
               statement.bindNull(27);
            } else {
               statement.bindString(27, pack.getTelegramScheme());
            }
            // Positions 28 to 32 mirror the insert adapter's tail, ending with isUploaded.
            statement.bindLong(28, (long) (pack.isDownloaded() ? 1 : 0));
            statement.bindLong(29, (long) (pack.isWhiteListed() ? 1 : 0));
            if (pack.getTrayImageUrl() == null) {
               statement.bindNull(30);
            } else {
               statement.bindString(30, pack.getTrayImageUrl());
            }
            if (pack.getResourceUrl() == null) {
               statement.bindNull(31);
            } else {
               statement.bindString(31, pack.getResourceUrl());
            }
            // isUploaded is the last SET value, at position 32.
            statement.bindLong(32, (long) (pack.isUploaded() ? 1 : 0));
            // Position 33 is the WHERE identifier. A pack whose identifier is null matches no row,
            // so handle returns 0.
            if (pack.getIdentifier() == null) {
               statement.bindNull(33);
            } else {
               statement.bindString(33, pack.getIdentifier());
            }
         }

         @Override
         public final String createQuery() {
            // OR ABORT: a constraint failure stops this statement and throws. Earlier statements
            // in the same transaction are kept or rolled back by the caller's transaction.
            return "UPDATE OR ABORT `StickerPack` SET `identifier` = ?,`name` = ?,`publisher` = ?,`publisherEmail` = ?,`publisherWebsite` = ?,`privacyPolicyWebsite` = ?,`licenseAgreementWebsite` = ?,`imageDataVersion` = ?,`avoidCache` = ?,`publisherOwner` = ?,`trayImageFile` = ?,`androidPlayStoreLink` = ?,`iosAppStoreLink` = ?,`isNew` = ?,`isAnimated` = ?,`isFavorite` = ?,`listId` = ?,`downloads` = ?,`stickersCount` = ?,`downloadSize` = ?,`createDate` = ?,`lastUpdateDate` = ?,`tags` = ?,`previewImages` = ?,`packUrl` = ?,`shareUrl` = ?,`telegramScheme` = ?,`isDownloaded` = ?,`isWhiteListed` = ?,`trayImageUrl` = ?,`resourceUrl` = ?,`isUploaded` = ? WHERE `identifier` = ?";
         }
      };
      packImageVersionStatement = new StickerPackImageVersionUpdate(database);
      // Statements below without a field are created without being kept by this DAO.
      clearNewStatement = new StickerPackClearNewUpdate(database);
      new StickerPackClearNewByIdUpdate(database);
      new StickerPackFavoriteDatedUpdate(database);
      packFavoriteStatement = new StickerPackFavoriteUpdate(database);
      new UnownedStickerPackDelete(database);
      stickerDeleteByPackStatement = new StickerDeleteByPack(database);
      new PackListCountAllUpdate(database);
      packDeleteByIdentifierStatement = new StickerPackDeleteByIdentifier(database);
      new StickerDeleteByPackFileUnquoted(database);
      stickerFavoriteStatement = new StickerFavoriteByPackFileUpdate(database);
      clearListStatement = new StickersCollectionDeleteAll(database);
      packCountByIdStatement = new StickerPackCountByIdUpdate(database);
      collectionDownloadedStatement = new StickersCollectionDownloadedUpdate(database);
      packUploadedStatement = new StickerPackUploadedUpdate(database);
      stickerTimestampStatement = new StickerTimestampByPackFileUpdate(database);
      new StickerPackDownloadedUpdate(database);
      new StickerPackCountAllUpdate(database);
      stickerDeleteByPackFileStatement = new StickerDeleteByPackFile(database);
      collectionShowInTabStatement = new StickersCollectionShowInTabUpdate(database);
      new PackListNewCountUpdate(database);
      packDownloadsStatement = new StickerPackDownloadsIncrement(database);
      // The two PackList adapters are built here and passed together to the upsert adapter, which
      // keeps both.
      packListUpsertAdapter = new EntityUpsertionAdapter(new PackListInsertion(database), new PackListUpdate2(database));
   }

   /**
    * Flow of the 50 newest packs by createDate whose publisherOwner is not '-'. It emits again
    * whenever StickerPack is written, re-running the same statement, which is why readPacks is
    * told not to release it.
    */
   @Override
   public final Flow<List<StickerPack>> observeAllPacks() {
      // limit 50 is part of the SQL, so each emission holds at most 50 packs.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM StickerPack where   publisherOwner<>'-' order by createDate desc limit 50", 0);
      // Only changes to the tables listed here start a new emission.
      String[] tables = {"StickerPack"};
      // Each emission runs readPacks again on the same acquired statement.
      Callable<List<StickerPack>> callable = () -> readPacks(statement, false);
      // false: emissions are not read inside a transaction.
      return CoroutinesRoom.createFlow(db, false, tables, callable);
   }

   /**
    * Flow of one pack's stickers, ordered by fileName and emitted again on any change to Sticker.
    * A null packId keeps every emission empty.
    */
   @Override
   public final Flow<List<Sticker>> observePack(String packId) {
      // Ordered by fileName, unlike observeStickers, which orders by lastUpdateDate.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT rowid,* FROM Sticker where packId=? order by fileName", 1);
      if (packId == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, packId);
      }
      String[] tables = {"Sticker"};
      // StickerListQuery is given to a flow that runs it again on every Sticker change, whereas
      // getStickers uses the releasing variant for a single run.
      StickerListQuery callable = new StickerListQuery(this, statement);
      return CoroutinesRoom.createFlow(db, false, tables, callable);
   }

   /**
    * Runs StickerPackCountUpdateTask for the identifier on Room's transaction dispatcher and
    * suspends until it returns.
    */
   @Override
   public final Object updatePackById(String identifier, Continuation<? super Unit> continuation) {
      // The task is given this DAO and the identifier. The SQL it runs is its own.
      StickerPackCountUpdateTask callable = new StickerPackCountUpdateTask(this, identifier);
      // true selects the transaction dispatcher. This overload takes no cancellation signal.
      return CoroutinesRoom.execute(db, true, callable, continuation);
   }

   /**
    * Flow of favorite packs, most recently updated first. It returns the same rows as
    * getFavoritePacks, but emits again on every StickerPack change.
    */
   @Override
   public final Flow<List<StickerPack>> observePacks() {
      // The extra rowid column does not disturb readPacks, which looks columns up by name.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT rowid,* FROM StickerPack where isFavorite=1 order by lastUpdateDate desc", 0);
      String[] tables = {"StickerPack"};
      // The statement is kept, not released, between emissions.
      Callable<List<StickerPack>> callable = () -> readPacks(statement, false);
      return CoroutinesRoom.createFlow(db, false, tables, callable);
   }

   /**
    * Updates one stored pack by identifier in a transaction. Unlike savePacks, when no row has
    * that identifier nothing is written and no insert follows.
    */
   @Override
   public final Object updatePack(StickerPack pack, Continuation<? super Unit> continuation) {
      Callable<Unit> callable = new Callable<Unit>() {
         @Override
         public final Unit call() throws Exception {
            RoomDatabase database = db;
            // true in the execute call below selects the transaction dispatcher; the transaction
            // itself is opened here by the callable.
            database.beginTransaction();
            try {
               // handle returns the updated row count, which is discarded here.
               packUpdateAdapter.handle(pack);
               // Reached only if the update did not throw. Otherwise the finally block rolls back.
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               // Ends the transaction in every case.
               database.endTransaction();
            }
         }
      };
      return CoroutinesRoom.execute(this.db, true, callable, continuation);
   }

   /**
    * Deletes the pack with this identifier through the shared statement, using execute, which
    * binds the identifier and opens its own transaction.
    */
   @Override
   public final Object deletePackById(String identifier, Continuation<? super Unit> continuation) {
      // A single argument, so the identifier binds to ?1. A null identifier is bound as NULL.
      Callable<Unit> callable = () -> execute(packDeleteByIdentifierStatement, identifier);
      return CoroutinesRoom.execute(db, true, callable, continuation);
   }

   /**
    * Deletes one sticker in a transaction through the deletion adapter, on the transaction
    * dispatcher.
    */
   @Override
   public final Object deleteSticker(Sticker sticker, Continuation<? super Unit> continuation) {
      Callable<Unit> callable = new Callable<Unit>() {
         @Override
         public final Unit call() throws Exception {
            RoomDatabase database = db;
            database.beginTransaction();
            try {
               // The row to delete is chosen from the Sticker object by the adapter's own
               // bindings.
               stickerDeleteAdapter.handle(sticker);
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      };
      return CoroutinesRoom.execute(this.db, true, callable, continuation);
   }

   /**
    * Passes the pack id and the file name to StickerPackTwoFieldUpdateTask and runs it on the
    * transaction dispatcher.
    */
   @Override
   public final Object updateStickerByFile(String packId, String fileName, Continuation<? super Unit> continuation) {
      // The task is built with this DAO and both arguments, in (packId, fileName) order.
      StickerPackTwoFieldUpdateTask callable = new StickerPackTwoFieldUpdateTask(this, packId, fileName);
      return CoroutinesRoom.execute(db, true, callable, continuation);
   }

   /**
    * Flow with the same SQL as getFavoriteStickers, emitted again on Sticker changes.
    * StickerQueryFinalizing, built with this DAO and the statement, does the mapping.
    */
   @Override
   public final Flow<List<Sticker>> observeFavoriteStickers() {
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT rowid,* FROM Sticker where isFavorite=1 order by lastUpdateDate desc", 0);
      String[] tables = {"Sticker"};
      // The flow reuses this one statement for every emission.
      StickerQueryFinalizing callable = new StickerQueryFinalizing(this, statement);
      return CoroutinesRoom.createFlow(db, false, tables, callable);
   }

   /**
    * Blocking count of every sticker row, on the calling thread.
    */
   @Override
   public final int getStickerCount() {
      // count(rowid) counts rows. rowid is never NULL, so every sticker is counted.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT count(rowid) FROM Sticker", 0);
      RoomDatabase database = db;
      // Refused inside a suspending transaction, as in the other blocking reads.
      database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(database, statement, false, null);
      try {
         // An aggregate query yields one row. The fallback of 0 only covers a cursor that has no
         // row.
         return cursor.moveToFirst() ? cursor.getInt(0) : 0;
      } finally {
         cursor.close();
         // Released here because this statement is used once.
         statement.release();
      }
   }

   /**
    * Inserts or replaces one sticker in its own transaction on the transaction dispatcher.
    */
   @Override
   public final Object insertSticker(Sticker sticker, Continuation<? super Unit> continuation) {
      Callable<Unit> callable = new Callable<Unit>() {
         @Override
         public final Unit call() throws Exception {
            RoomDatabase database = db;
            database.beginTransaction();
            try {
               // Uses the same adapter as the two list inserts, applying the same nullif rule to
               // an id of 0.
               stickerInsertAdapter.insert(sticker);
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      };
      return CoroutinesRoom.execute(this.db, true, callable, continuation);
   }

   /**
    * Flow of the sticker with this pack id and file name. It uses the same SQL as getSticker, and
    * StickerByIdQueryTask runs it again on every Sticker change.
    */
   @Override
   public final Flow<Sticker> observeSticker(String packId, String fileName) {
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT rowid,* FROM Sticker where packId=? and fileName = ? ", 2);
      if (packId == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, packId);
      }
      if (fileName == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, fileName);
      }
      String[] tables = {"Sticker"};
      // The task is built with the DAO and the bound statement, which the flow keeps for each run.
      StickerByIdQueryTask callable = new StickerByIdQueryTask(this, statement);
      return CoroutinesRoom.createFlow(db, false, tables, callable);
   }

   /**
    * Blocking read of one list's favorite packs, newest update first, on the calling thread.
    * Unlike getPacksByListId, the rows are ordered. A null listId gives an empty list.
    */
   @Override
   public final ArrayList<StickerPack> loadFavorites(String listId) {
      // Both filters must hold: isFavorite=1 and a matching listId.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT rowid,* FROM StickerPack where isFavorite=1 and listId=? order by lastUpdateDate desc", 1);
      if (listId == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, listId);
      }
      RoomDatabase database = db;
      // Refused inside a suspending transaction.
      database.assertNotSuspendingTransaction();
      // maybeCopy is false and no signal is attached. The cursor stays open until the finally
      // block below.
      Cursor cursor = DBUtil.query(database, statement, false, null);
      ArrayList<StickerPack> _result;
      try {
         int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
         int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(cursor, "publisher");
         int _cursorIndexOfPublisherEmail = CursorUtil.getColumnIndexOrThrow(cursor, "publisherEmail");
         int _cursorIndexOfPublisherWebsite = CursorUtil.getColumnIndexOrThrow(cursor, "publisherWebsite");
         int _cursorIndexOfPrivacyPolicyWebsite = CursorUtil.getColumnIndexOrThrow(cursor, "privacyPolicyWebsite");
         int _cursorIndexOfLicenseAgreementWebsite = CursorUtil.getColumnIndexOrThrow(cursor, "licenseAgreementWebsite");
         int _cursorIndexOfImageDataVersion = CursorUtil.getColumnIndexOrThrow(cursor, "imageDataVersion");
         int _cursorIndexOfAvoidCache = CursorUtil.getColumnIndexOrThrow(cursor, "avoidCache");
         int _cursorIndexOfPublisherOwner = CursorUtil.getColumnIndexOrThrow(cursor, "publisherOwner");
         int _cursorIndexOfTrayImageFile = CursorUtil.getColumnIndexOrThrow(cursor, "trayImageFile");
         int _cursorIndexOfAndroidPlayStoreLink = CursorUtil.getColumnIndexOrThrow(cursor, "androidPlayStoreLink");
         int _cursorIndexOfIosAppStoreLink = CursorUtil.getColumnIndexOrThrow(cursor, "iosAppStoreLink");
         int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(cursor, "isNew");
         int _cursorIndexOfIsAnimated = CursorUtil.getColumnIndexOrThrow(cursor, "isAnimated");
         int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
         int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(cursor, "listId");
         int _cursorIndexOfDownloads = CursorUtil.getColumnIndexOrThrow(cursor, "downloads");
         int _cursorIndexOfStickersCount = CursorUtil.getColumnIndexOrThrow(cursor, "stickersCount");
         int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(cursor, "downloadSize");
         int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(cursor, "createDate");
         int _cursorIndexOfLastUpdateDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdateDate");
         int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
         int _cursorIndexOfPreviewImages = CursorUtil.getColumnIndexOrThrow(cursor, "previewImages");
         int _cursorIndexOfPackUrl = CursorUtil.getColumnIndexOrThrow(cursor, "packUrl");
         int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(cursor, "shareUrl");
         int _cursorIndexOfTelegramScheme = CursorUtil.getColumnIndexOrThrow(cursor, "telegramScheme");
         int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(cursor, "isDownloaded");
         int _cursorIndexOfIsWhiteListed = CursorUtil.getColumnIndexOrThrow(cursor, "isWhiteListed");
         int _cursorIndexOfTrayImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "trayImageUrl");
         int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(cursor, "resourceUrl");
         int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(cursor, "isUploaded");
         // An empty list when the list has no favorite packs.
         _result = new ArrayList<>(cursor.getCount());
         // Each row is mapped in lastUpdateDate order.
         while (cursor.moveToNext()) {
            String _tmpIdentifier = cursor.isNull(_cursorIndexOfIdentifier) ? null : cursor.getString(_cursorIndexOfIdentifier);
            String _tmpName = cursor.isNull(_cursorIndexOfName) ? null : cursor.getString(_cursorIndexOfName);
            String _tmpPublisher = cursor.isNull(_cursorIndexOfPublisher) ? null : cursor.getString(_cursorIndexOfPublisher);
            String _tmpPublisherEmail = cursor.isNull(_cursorIndexOfPublisherEmail) ? null : cursor.getString(_cursorIndexOfPublisherEmail);
            String _tmpPublisherWebsite = cursor.isNull(_cursorIndexOfPublisherWebsite) ? null : cursor.getString(_cursorIndexOfPublisherWebsite);
            String _tmpPrivacyPolicyWebsite = cursor.isNull(_cursorIndexOfPrivacyPolicyWebsite) ? null : cursor.getString(_cursorIndexOfPrivacyPolicyWebsite);
            String _tmpLicenseAgreementWebsite = cursor.isNull(_cursorIndexOfLicenseAgreementWebsite) ? null : cursor.getString(_cursorIndexOfLicenseAgreementWebsite);
            String _tmpImageDataVersion = cursor.isNull(_cursorIndexOfImageDataVersion) ? null : cursor.getString(_cursorIndexOfImageDataVersion);
            boolean _tmpAvoidCache = cursor.getInt(_cursorIndexOfAvoidCache) != 0;
            String _tmpPublisherOwner = cursor.isNull(_cursorIndexOfPublisherOwner) ? null : cursor.getString(_cursorIndexOfPublisherOwner);
            String _tmpTrayImageFile = cursor.isNull(_cursorIndexOfTrayImageFile) ? null : cursor.getString(_cursorIndexOfTrayImageFile);
            String _tmpAndroidPlayStoreLink = cursor.isNull(_cursorIndexOfAndroidPlayStoreLink) ? null : cursor.getString(_cursorIndexOfAndroidPlayStoreLink);
            String _tmpIosAppStoreLink = cursor.isNull(_cursorIndexOfIosAppStoreLink) ? null : cursor.getString(_cursorIndexOfIosAppStoreLink);
            boolean _tmpIsNew = cursor.getInt(_cursorIndexOfIsNew) != 0;
            boolean _tmpIsAnimated = cursor.getInt(_cursorIndexOfIsAnimated) != 0;
            boolean _tmpIsFavorite = cursor.getInt(_cursorIndexOfIsFavorite) != 0;
            String _tmpListId = cursor.isNull(_cursorIndexOfListId) ? null : cursor.getString(_cursorIndexOfListId);
            long _tmpDownloads = cursor.getLong(_cursorIndexOfDownloads);
            long _tmpStickersCount = cursor.getLong(_cursorIndexOfStickersCount);
            long _tmpDownloadSize = cursor.getLong(_cursorIndexOfDownloadSize);
            Long _tmpCreateTimestamp = cursor.isNull(_cursorIndexOfCreateDate) ? null : cursor.getLong(_cursorIndexOfCreateDate);
            Date _tmpCreateDate = getDataConvertor().fromTimestamp(_tmpCreateTimestamp);
            Long _tmpLastUpdateTimestamp = cursor.isNull(_cursorIndexOfLastUpdateDate) ? null : cursor.getLong(_cursorIndexOfLastUpdateDate);
            Date _tmpLastUpdateDate = getDataConvertor().fromTimestamp(_tmpLastUpdateTimestamp);
            String _tmpTagsValue = cursor.isNull(_cursorIndexOfTags) ? null : cursor.getString(_cursorIndexOfTags);
            List<String> _tmpTags = getDataConvertor().stringToStringList(_tmpTagsValue);
            String _tmpPreviewImagesValue = cursor.isNull(_cursorIndexOfPreviewImages) ? null : cursor.getString(_cursorIndexOfPreviewImages);
            List<String> _tmpPreviewImages = getDataConvertor().stringToStringList(_tmpPreviewImagesValue);
            String _tmpPackUrl = cursor.isNull(_cursorIndexOfPackUrl) ? null : cursor.getString(_cursorIndexOfPackUrl);
            String _tmpShareUrl = cursor.isNull(_cursorIndexOfShareUrl) ? null : cursor.getString(_cursorIndexOfShareUrl);
            String _tmpTelegramScheme = cursor.isNull(_cursorIndexOfTelegramScheme) ? null : cursor.getString(_cursorIndexOfTelegramScheme);
            boolean _tmpIsDownloaded = cursor.getInt(_cursorIndexOfIsDownloaded) != 0;
            boolean _tmpIsWhiteListed = cursor.getInt(_cursorIndexOfIsWhiteListed) != 0;
            String _tmpTrayImageUrl = cursor.isNull(_cursorIndexOfTrayImageUrl) ? null : cursor.getString(_cursorIndexOfTrayImageUrl);
            String _tmpResourceUrl = cursor.isNull(_cursorIndexOfResourceUrl) ? null : cursor.getString(_cursorIndexOfResourceUrl);
            // The same 31-value construction as in the suspend readers.
            StickerPack _item = new StickerPack(_tmpIdentifier, _tmpName, _tmpPublisher, _tmpPublisherEmail, _tmpPublisherWebsite, _tmpPrivacyPolicyWebsite, _tmpLicenseAgreementWebsite, _tmpImageDataVersion, _tmpAvoidCache, _tmpPublisherOwner, _tmpTrayImageFile, _tmpAndroidPlayStoreLink, _tmpIosAppStoreLink, _tmpIsNew, _tmpIsAnimated, _tmpIsFavorite, _tmpListId, _tmpDownloads, _tmpStickersCount, _tmpDownloadSize, _tmpCreateDate, _tmpLastUpdateDate, _tmpTags, _tmpPreviewImages, _tmpPackUrl, _tmpShareUrl, _tmpTelegramScheme, _tmpIsDownloaded, _tmpIsWhiteListed, _tmpTrayImageUrl, _tmpResourceUrl);
            // The upload flag is applied after construction.
            _item.setUploaded(cursor.getInt(_cursorIndexOfIsUploaded) != 0);
            _result.add(_item);
         }
      } finally {
         // Cleanup runs whether mapping finished or threw.
         cursor.close();
         statement.release();
      }
      return _result;
   }

   /**
    * Flow of the number of favorite packs. count reads the first column of the single aggregate
    * row.
    */
   @Override
   public final Flow<Integer> observeCount() {
      // The space inside count( rowid) does not change the query.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT count( rowid) FROM StickerPack where isFavorite=1", 0);
      String[] tables = {"StickerPack"};
      // count leaves the statement unreleased, since the flow runs it again on every StickerPack
      // change.
      Callable<Integer> callable = () -> count(statement);
      return CoroutinesRoom.createFlow(db, false, tables, callable);
   }

   /**
    * Runs StickerPackListInsertTask with this DAO and the list on the transaction dispatcher.
    */
   @Override
   public final Object insertStickerPacks(List<StickerPack> packs, Continuation<? super Unit> continuation) {
      // The task receives the list as given. The writes it makes are its own.
      StickerPackListInsertTask callable = new StickerPackListInsertTask(this, packs);
      return CoroutinesRoom.execute(db, true, callable, continuation);
   }

   /**
    * Flow of one pack by identifier. It emits null while no row matches and emits again when a
    * matching row appears or changes.
    */
   @Override
   public final Flow<StickerPack> observePackById(String identifier) {
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM StickerPack   where identifier=?", 1);
      if (identifier == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, identifier);
      }
      String[] tables = {"StickerPack"};
      // readPacks keeps the statement for the next run, and firstPack turns an empty list into
      // null.
      Callable<StickerPack> callable = () -> firstPack(readPacks(statement, false));
      return CoroutinesRoom.createFlow(db, false, tables, callable);
   }

   /**
    * Flow of one pack's stickers, newest update first, emitted again on Sticker changes.
    */
   @Override
   public final Flow<List<Sticker>> observeStickers(String packId) {
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT rowid,* FROM Sticker where packId=? order by lastUpdateDate desc", 1);
      if (packId == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, packId);
      }
      String[] tables = {"Sticker"};
      // The same non-releasing list task as observePack, here with the lastUpdateDate ordering.
      StickerListQuery callable = new StickerListQuery(this, statement);
      return CoroutinesRoom.createFlow(db, false, tables, callable);
   }

   /**
    * Sets isFavorite on the pack with the given identifier, using the shared statement. The
    * statement is acquired and bound before the transaction starts and released only after
    * endTransaction, so a failed update still returns it.
    */
   @Override
   public final Object setFavorite(boolean isFavorite, String identifier, Continuation<? super Unit> continuation) {
      Callable<Unit> callable = new Callable<Unit>() {
         @Override
         public final Unit call() throws Exception {
            // The field is copied to a local so that the same instance is used for acquire and
            // release.
            SharedSQLiteStatement sharedStatement = packFavoriteStatement;
            // Every position is bound again below, so no value from an earlier call carries over.
            SupportSQLiteStatement _stmt = sharedStatement.acquire();
            // The flag fills ?1 as 1 or 0.
            _stmt.bindLong(1, (long) (isFavorite ? 1 : 0));
            if (identifier == null) {
               _stmt.bindNull(2);
            } else {
               _stmt.bindString(2, identifier);
            }
            RoomDatabase database = db;
            // The transaction opens after binding. Binding touches no rows.
            database.beginTransaction();
            try {
               // executeUpdateDelete returns the number of changed rows. An unknown identifier
               // changes none and does not throw.
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
               // Released after endTransaction, handing the statement back to the shared statement
               // for the next call.
               sharedStatement.release(_stmt);
            }
         }
      };
      return CoroutinesRoom.execute(this.db, true, callable, continuation);
   }

   /**
    * Flow of packs whose publisherOwner is exactly '-', newest lastUpdateDate first. Together with
    * observeAllPacks it divides packs by that column, but packs with a NULL owner match neither
    * filter.
    */
   @Override
   public final Flow<List<StickerPack>> observeAllPacksPublisher() {
      // No limit here, so every matching pack is emitted.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM StickerPack where publisherOwner='-' order by lastUpdateDate desc", 0);
      String[] tables = {"StickerPack"};
      Callable<List<StickerPack>> callable = () -> readPacks(statement, false);
      return CoroutinesRoom.createFlow(db, false, tables, callable);
   }

   /**
    * Emits the count of Sticker rows with isFavorite=1 and counts again on each Sticker change.
    */
   @Override
   public final Flow<Integer> observeDownloads() {
      // Counts stickers, not packs, and ignores the downloads column.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT count(rowid) FROM Sticker where isFavorite=1", 0);
      String[] tables = {"Sticker"};
      Callable<Integer> callable = () -> count(statement);
      return CoroutinesRoom.createFlow(db, false, tables, callable);
   }

   /**
    * Writes the favorite flag and last-update time of the sticker identified by pack id and file
    * name, in one transaction on the transaction dispatcher.
    */
   @Override
   public final Object updateStickerDetails(boolean isFavorite, String packId, String fileName, Date lastUpdateDate, Continuation<? super Unit> continuation) {
      Callable<Unit> callable = new Callable<Unit>() {
         @Override
         public final Unit call() throws Exception {
            SharedSQLiteStatement sharedStatement = stickerFavoriteStatement;
            SupportSQLiteStatement _stmt = sharedStatement.acquire();
            _stmt.bindLong(1, (long) (isFavorite ? 1 : 0));
            // The Date goes through dateToTimestamp. When that yields null, ?2 is bound as NULL.
            Long _tmpLastUpdateDate = getDataConvertor().dateToTimestamp(lastUpdateDate);
            if (_tmpLastUpdateDate == null) {
               _stmt.bindNull(2);
            } else {
               _stmt.bindLong(2, _tmpLastUpdateDate);
            }
            // The pack id and the file name fill ?3 and ?4. A null in either one matches no row.
            if (packId == null) {
               _stmt.bindNull(3);
            } else {
               _stmt.bindString(3, packId);
            }
            if (fileName == null) {
               _stmt.bindNull(4);
            } else {
               _stmt.bindString(4, fileName);
            }
            RoomDatabase database = db;
            database.beginTransaction();
            try {
               // A sticker that does not exist changes no row and causes no error.
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
               // Returned to the shared statement even if the update throws.
               sharedStatement.release(_stmt);
            }
         }
      };
      return CoroutinesRoom.execute(this.db, true, callable, continuation);
   }

   /**
    * Batch insert of stickers in one transaction, doing the same work as insertAllStickers. A
    * failure on any sticker rolls back the whole list.
    */
   @Override
   public final Object insertStickers(List<Sticker> stickers, Continuation<? super Unit> continuation) {
      // The lambda begins, marks and ends the transaction on db, in the same order as the
      // anonymous callables.
      Callable<Unit> callable = () -> { db.beginTransaction(); try { stickerInsertAdapter.insert(stickers); db.setTransactionSuccessful(); return Unit.INSTANCE; } finally { db.endTransaction(); } };
      return CoroutinesRoom.execute(db, true, callable, continuation);
   }

   /**
    * Runs the downloads statement for the pack identifier in one transaction on the transaction
    * dispatcher.
    */
   @Override
   public final Object incrementDownloads(String identifier, Continuation<? super Unit> continuation) {
      Callable<Unit> callable = new Callable<Unit>() {
         @Override
         public final Unit call() throws Exception {
            SharedSQLiteStatement sharedStatement = packDownloadsStatement;
            SupportSQLiteStatement _stmt = sharedStatement.acquire();
            // A null identifier is bound as NULL and matches no pack.
            if (identifier == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindString(1, identifier);
            }
            RoomDatabase database = db;
            database.beginTransaction();
            try {
               // The row count is not checked, so an unknown identifier passes silently.
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
               // The statement is released after the transaction ends, whatever the outcome.
               sharedStatement.release(_stmt);
            }
         }
      };
      return CoroutinesRoom.execute(this.db, true, callable, continuation);
   }

   /**
    * Blocking lookup of one pack by identifier on the calling thread. It returns null if no row
    * matches or the identifier is null.
    */
   @Override
   public final StickerPack getPackById(String identifier) {
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM StickerPack   where identifier=?", 1);
      if (identifier == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, identifier);
      }
      RoomDatabase database = db;
      // Refused inside a suspending transaction.
      database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(database, statement, false, null);
      // Stays null for an empty cursor.
      StickerPack _result = null;
      try {
         int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
         int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(cursor, "publisher");
         int _cursorIndexOfPublisherEmail = CursorUtil.getColumnIndexOrThrow(cursor, "publisherEmail");
         int _cursorIndexOfPublisherWebsite = CursorUtil.getColumnIndexOrThrow(cursor, "publisherWebsite");
         int _cursorIndexOfPrivacyPolicyWebsite = CursorUtil.getColumnIndexOrThrow(cursor, "privacyPolicyWebsite");
         int _cursorIndexOfLicenseAgreementWebsite = CursorUtil.getColumnIndexOrThrow(cursor, "licenseAgreementWebsite");
         int _cursorIndexOfImageDataVersion = CursorUtil.getColumnIndexOrThrow(cursor, "imageDataVersion");
         int _cursorIndexOfAvoidCache = CursorUtil.getColumnIndexOrThrow(cursor, "avoidCache");
         int _cursorIndexOfPublisherOwner = CursorUtil.getColumnIndexOrThrow(cursor, "publisherOwner");
         int _cursorIndexOfTrayImageFile = CursorUtil.getColumnIndexOrThrow(cursor, "trayImageFile");
         int _cursorIndexOfAndroidPlayStoreLink = CursorUtil.getColumnIndexOrThrow(cursor, "androidPlayStoreLink");
         int _cursorIndexOfIosAppStoreLink = CursorUtil.getColumnIndexOrThrow(cursor, "iosAppStoreLink");
         int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(cursor, "isNew");
         int _cursorIndexOfIsAnimated = CursorUtil.getColumnIndexOrThrow(cursor, "isAnimated");
         int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
         int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(cursor, "listId");
         int _cursorIndexOfDownloads = CursorUtil.getColumnIndexOrThrow(cursor, "downloads");
         int _cursorIndexOfStickersCount = CursorUtil.getColumnIndexOrThrow(cursor, "stickersCount");
         int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(cursor, "downloadSize");
         int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(cursor, "createDate");
         int _cursorIndexOfLastUpdateDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdateDate");
         int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
         int _cursorIndexOfPreviewImages = CursorUtil.getColumnIndexOrThrow(cursor, "previewImages");
         int _cursorIndexOfPackUrl = CursorUtil.getColumnIndexOrThrow(cursor, "packUrl");
         int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(cursor, "shareUrl");
         int _cursorIndexOfTelegramScheme = CursorUtil.getColumnIndexOrThrow(cursor, "telegramScheme");
         int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(cursor, "isDownloaded");
         int _cursorIndexOfIsWhiteListed = CursorUtil.getColumnIndexOrThrow(cursor, "isWhiteListed");
         int _cursorIndexOfTrayImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "trayImageUrl");
         int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(cursor, "resourceUrl");
         int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(cursor, "isUploaded");
         // Only the first row is mapped. Any further rows with the same identifier are ignored.
         if (cursor.moveToFirst()) {
            String _tmpIdentifier = cursor.isNull(_cursorIndexOfIdentifier) ? null : cursor.getString(_cursorIndexOfIdentifier);
            String _tmpName = cursor.isNull(_cursorIndexOfName) ? null : cursor.getString(_cursorIndexOfName);
            String _tmpPublisher = cursor.isNull(_cursorIndexOfPublisher) ? null : cursor.getString(_cursorIndexOfPublisher);
            String _tmpPublisherEmail = cursor.isNull(_cursorIndexOfPublisherEmail) ? null : cursor.getString(_cursorIndexOfPublisherEmail);
            String _tmpPublisherWebsite = cursor.isNull(_cursorIndexOfPublisherWebsite) ? null : cursor.getString(_cursorIndexOfPublisherWebsite);
            String _tmpPrivacyPolicyWebsite = cursor.isNull(_cursorIndexOfPrivacyPolicyWebsite) ? null : cursor.getString(_cursorIndexOfPrivacyPolicyWebsite);
            String _tmpLicenseAgreementWebsite = cursor.isNull(_cursorIndexOfLicenseAgreementWebsite) ? null : cursor.getString(_cursorIndexOfLicenseAgreementWebsite);
            String _tmpImageDataVersion = cursor.isNull(_cursorIndexOfImageDataVersion) ? null : cursor.getString(_cursorIndexOfImageDataVersion);
            boolean _tmpAvoidCache = cursor.getInt(_cursorIndexOfAvoidCache) != 0;
            String _tmpPublisherOwner = cursor.isNull(_cursorIndexOfPublisherOwner) ? null : cursor.getString(_cursorIndexOfPublisherOwner);
            String _tmpTrayImageFile = cursor.isNull(_cursorIndexOfTrayImageFile) ? null : cursor.getString(_cursorIndexOfTrayImageFile);
            String _tmpAndroidPlayStoreLink = cursor.isNull(_cursorIndexOfAndroidPlayStoreLink) ? null : cursor.getString(_cursorIndexOfAndroidPlayStoreLink);
            String _tmpIosAppStoreLink = cursor.isNull(_cursorIndexOfIosAppStoreLink) ? null : cursor.getString(_cursorIndexOfIosAppStoreLink);
            boolean _tmpIsNew = cursor.getInt(_cursorIndexOfIsNew) != 0;
            boolean _tmpIsAnimated = cursor.getInt(_cursorIndexOfIsAnimated) != 0;
            boolean _tmpIsFavorite = cursor.getInt(_cursorIndexOfIsFavorite) != 0;
            String _tmpListId = cursor.isNull(_cursorIndexOfListId) ? null : cursor.getString(_cursorIndexOfListId);
            long _tmpDownloads = cursor.getLong(_cursorIndexOfDownloads);
            long _tmpStickersCount = cursor.getLong(_cursorIndexOfStickersCount);
            long _tmpDownloadSize = cursor.getLong(_cursorIndexOfDownloadSize);
            Long _tmpCreateTimestamp = cursor.isNull(_cursorIndexOfCreateDate) ? null : cursor.getLong(_cursorIndexOfCreateDate);
            Date _tmpCreateDate = getDataConvertor().fromTimestamp(_tmpCreateTimestamp);
            Long _tmpLastUpdateTimestamp = cursor.isNull(_cursorIndexOfLastUpdateDate) ? null : cursor.getLong(_cursorIndexOfLastUpdateDate);
            Date _tmpLastUpdateDate = getDataConvertor().fromTimestamp(_tmpLastUpdateTimestamp);
            String _tmpTagsValue = cursor.isNull(_cursorIndexOfTags) ? null : cursor.getString(_cursorIndexOfTags);
            List<String> _tmpTags = getDataConvertor().stringToStringList(_tmpTagsValue);
            String _tmpPreviewImagesValue = cursor.isNull(_cursorIndexOfPreviewImages) ? null : cursor.getString(_cursorIndexOfPreviewImages);
            List<String> _tmpPreviewImages = getDataConvertor().stringToStringList(_tmpPreviewImagesValue);
            String _tmpPackUrl = cursor.isNull(_cursorIndexOfPackUrl) ? null : cursor.getString(_cursorIndexOfPackUrl);
            String _tmpShareUrl = cursor.isNull(_cursorIndexOfShareUrl) ? null : cursor.getString(_cursorIndexOfShareUrl);
            String _tmpTelegramScheme = cursor.isNull(_cursorIndexOfTelegramScheme) ? null : cursor.getString(_cursorIndexOfTelegramScheme);
            boolean _tmpIsDownloaded = cursor.getInt(_cursorIndexOfIsDownloaded) != 0;
            boolean _tmpIsWhiteListed = cursor.getInt(_cursorIndexOfIsWhiteListed) != 0;
            String _tmpTrayImageUrl = cursor.isNull(_cursorIndexOfTrayImageUrl) ? null : cursor.getString(_cursorIndexOfTrayImageUrl);
            String _tmpResourceUrl = cursor.isNull(_cursorIndexOfResourceUrl) ? null : cursor.getString(_cursorIndexOfResourceUrl);
            _result = new StickerPack(_tmpIdentifier, _tmpName, _tmpPublisher, _tmpPublisherEmail, _tmpPublisherWebsite, _tmpPrivacyPolicyWebsite, _tmpLicenseAgreementWebsite, _tmpImageDataVersion, _tmpAvoidCache, _tmpPublisherOwner, _tmpTrayImageFile, _tmpAndroidPlayStoreLink, _tmpIosAppStoreLink, _tmpIsNew, _tmpIsAnimated, _tmpIsFavorite, _tmpListId, _tmpDownloads, _tmpStickersCount, _tmpDownloadSize, _tmpCreateDate, _tmpLastUpdateDate, _tmpTags, _tmpPreviewImages, _tmpPackUrl, _tmpShareUrl, _tmpTelegramScheme, _tmpIsDownloaded, _tmpIsWhiteListed, _tmpTrayImageUrl, _tmpResourceUrl);
            // The upload flag is set on the single result, as the list readers set it on each
            // item.
            _result.setUploaded(cursor.getInt(_cursorIndexOfIsUploaded) != 0);
         }
      } finally {
         cursor.close();
         statement.release();
      }
      // Null or a fully built pack.
      return _result;
   }

   /**
    * Runs the shared clear-new statement through execute with no arguments, on the transaction
    * dispatcher.
    */
   @Override
   public final Object resetPacks(Continuation<? super Unit> continuation) {
      // An empty varargs list binds nothing. The statement's SQL must need no parameters.
      Callable<Unit> callable = () -> execute(clearNewStatement);
      return CoroutinesRoom.execute(db, true, callable, continuation);
   }

   /**
    * Inserts all emotions in one transaction. If any insert fails, none of the list is kept.
    */
   @Override
   public final Object insertEmotions(List<Emotion> emotions, Continuation<? super Unit> continuation) {
      Callable<Unit> callable = new Callable<Unit>() {
         @Override
         public final Unit call() throws Exception {
            RoomDatabase database = db;
            database.beginTransaction();
            try {
               // The whole list goes to the adapter in a single call.
               emotionInsertAdapter.insert(emotions);
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      };
      return CoroutinesRoom.execute(this.db, true, callable, continuation);
   }

   /**
    * Deletes the stickers of one pack through the shared statement and execute.
    */
   @Override
   public final Object deleteStickersByPackId(String packId, Continuation<? super Unit> continuation) {
      // packId binds to ?1. A null packId is bound as NULL and deletes nothing.
      Callable<Unit> callable = () -> execute(stickerDeleteByPackStatement, packId);
      return CoroutinesRoom.execute(db, true, callable, continuation);
   }

   /**
    * Deletes one pack in a transaction through the deletion adapter.
    */
   @Override
   public final Object deletePack(StickerPack pack, Continuation<? super Unit> continuation) {
      Callable<Unit> callable = new Callable<Unit>() {
         @Override
         public final Unit call() throws Exception {
            RoomDatabase database = db;
            database.beginTransaction();
            try {
               // The pack row is matched by the adapter's own bindings.
               packDeleteAdapter.handle(pack);
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      };
      return CoroutinesRoom.execute(this.db, true, callable, continuation);
   }

   /**
    * Runs StickersCollectionDownloadTask with this DAO and the identifier on the transaction
    * dispatcher.
    */
   @Override
   public final Object resetPackById(String identifier, Continuation<? super Unit> continuation) {
      // The identifier is passed as given. The statement the task runs is its own.
      StickersCollectionDownloadTask callable = new StickersCollectionDownloadTask(this, identifier);
      return CoroutinesRoom.execute(db, true, callable, continuation);
   }

   /**
    * Flow of Emotion rows whose ShowOrder is above 0, in ascending ShowOrder. Rows with a
    * ShowOrder of 0, a negative one or NULL are left out.
    */
   @Override
   public final Flow<List<Emotion>> observeEmotions() {
      // ShowOrder > 0 is unknown for NULL, so such rows are dropped.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Emotion where ShowOrder > 0   order by ShowOrder", 0);
      String[] tables = {"Emotion"};
      // EmotionQueryTask is built with the DAO and the statement, and the flow runs it again on
      // Emotion changes.
      EmotionQueryTask callable = new EmotionQueryTask(this, statement);
      return CoroutinesRoom.createFlow(db, false, tables, callable);
   }

   /**
    * Flow of every pack in one list, favorite or not, newest createDate first. A null listId keeps
    * it empty.
    */
   @Override
   public final Flow<List<StickerPack>> observeListPacks(String listId) {
      // This has no isFavorite filter, unlike loadFavorites and getPacksByListId.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT rowid,* FROM StickerPack where listId=? order by createDate desc", 1);
      if (listId == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, listId);
      }
      String[] tables = {"StickerPack"};
      Callable<List<StickerPack>> callable = () -> readPacks(statement, false);
      return CoroutinesRoom.createFlow(db, false, tables, callable);
   }

   /**
    * Blocking read of all favorite packs across every list, newest update first.
    */
   @Override
   public final ArrayList<StickerPack> getFavoritePacks() {
      // The same SQL as observePacks, run once on the calling thread.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT rowid,* FROM StickerPack where isFavorite=1 order by lastUpdateDate desc", 0);
      RoomDatabase database = db;
      database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(database, statement, false, null);
      ArrayList<StickerPack> _result;
      try {
         int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
         int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(cursor, "publisher");
         int _cursorIndexOfPublisherEmail = CursorUtil.getColumnIndexOrThrow(cursor, "publisherEmail");
         int _cursorIndexOfPublisherWebsite = CursorUtil.getColumnIndexOrThrow(cursor, "publisherWebsite");
         int _cursorIndexOfPrivacyPolicyWebsite = CursorUtil.getColumnIndexOrThrow(cursor, "privacyPolicyWebsite");
         int _cursorIndexOfLicenseAgreementWebsite = CursorUtil.getColumnIndexOrThrow(cursor, "licenseAgreementWebsite");
         int _cursorIndexOfImageDataVersion = CursorUtil.getColumnIndexOrThrow(cursor, "imageDataVersion");
         int _cursorIndexOfAvoidCache = CursorUtil.getColumnIndexOrThrow(cursor, "avoidCache");
         int _cursorIndexOfPublisherOwner = CursorUtil.getColumnIndexOrThrow(cursor, "publisherOwner");
         int _cursorIndexOfTrayImageFile = CursorUtil.getColumnIndexOrThrow(cursor, "trayImageFile");
         int _cursorIndexOfAndroidPlayStoreLink = CursorUtil.getColumnIndexOrThrow(cursor, "androidPlayStoreLink");
         int _cursorIndexOfIosAppStoreLink = CursorUtil.getColumnIndexOrThrow(cursor, "iosAppStoreLink");
         int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(cursor, "isNew");
         int _cursorIndexOfIsAnimated = CursorUtil.getColumnIndexOrThrow(cursor, "isAnimated");
         int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
         int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(cursor, "listId");
         int _cursorIndexOfDownloads = CursorUtil.getColumnIndexOrThrow(cursor, "downloads");
         int _cursorIndexOfStickersCount = CursorUtil.getColumnIndexOrThrow(cursor, "stickersCount");
         int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(cursor, "downloadSize");
         int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(cursor, "createDate");
         int _cursorIndexOfLastUpdateDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdateDate");
         int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
         int _cursorIndexOfPreviewImages = CursorUtil.getColumnIndexOrThrow(cursor, "previewImages");
         int _cursorIndexOfPackUrl = CursorUtil.getColumnIndexOrThrow(cursor, "packUrl");
         int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(cursor, "shareUrl");
         int _cursorIndexOfTelegramScheme = CursorUtil.getColumnIndexOrThrow(cursor, "telegramScheme");
         int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(cursor, "isDownloaded");
         int _cursorIndexOfIsWhiteListed = CursorUtil.getColumnIndexOrThrow(cursor, "isWhiteListed");
         int _cursorIndexOfTrayImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "trayImageUrl");
         int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(cursor, "resourceUrl");
         int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(cursor, "isUploaded");
         // An empty list when nothing is a favorite.
         _result = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            String _tmpIdentifier = cursor.isNull(_cursorIndexOfIdentifier) ? null : cursor.getString(_cursorIndexOfIdentifier);
            String _tmpName = cursor.isNull(_cursorIndexOfName) ? null : cursor.getString(_cursorIndexOfName);
            String _tmpPublisher = cursor.isNull(_cursorIndexOfPublisher) ? null : cursor.getString(_cursorIndexOfPublisher);
            String _tmpPublisherEmail = cursor.isNull(_cursorIndexOfPublisherEmail) ? null : cursor.getString(_cursorIndexOfPublisherEmail);
            String _tmpPublisherWebsite = cursor.isNull(_cursorIndexOfPublisherWebsite) ? null : cursor.getString(_cursorIndexOfPublisherWebsite);
            String _tmpPrivacyPolicyWebsite = cursor.isNull(_cursorIndexOfPrivacyPolicyWebsite) ? null : cursor.getString(_cursorIndexOfPrivacyPolicyWebsite);
            String _tmpLicenseAgreementWebsite = cursor.isNull(_cursorIndexOfLicenseAgreementWebsite) ? null : cursor.getString(_cursorIndexOfLicenseAgreementWebsite);
            String _tmpImageDataVersion = cursor.isNull(_cursorIndexOfImageDataVersion) ? null : cursor.getString(_cursorIndexOfImageDataVersion);
            boolean _tmpAvoidCache = cursor.getInt(_cursorIndexOfAvoidCache) != 0;
            String _tmpPublisherOwner = cursor.isNull(_cursorIndexOfPublisherOwner) ? null : cursor.getString(_cursorIndexOfPublisherOwner);
            String _tmpTrayImageFile = cursor.isNull(_cursorIndexOfTrayImageFile) ? null : cursor.getString(_cursorIndexOfTrayImageFile);
            String _tmpAndroidPlayStoreLink = cursor.isNull(_cursorIndexOfAndroidPlayStoreLink) ? null : cursor.getString(_cursorIndexOfAndroidPlayStoreLink);
            String _tmpIosAppStoreLink = cursor.isNull(_cursorIndexOfIosAppStoreLink) ? null : cursor.getString(_cursorIndexOfIosAppStoreLink);
            boolean _tmpIsNew = cursor.getInt(_cursorIndexOfIsNew) != 0;
            boolean _tmpIsAnimated = cursor.getInt(_cursorIndexOfIsAnimated) != 0;
            boolean _tmpIsFavorite = cursor.getInt(_cursorIndexOfIsFavorite) != 0;
            String _tmpListId = cursor.isNull(_cursorIndexOfListId) ? null : cursor.getString(_cursorIndexOfListId);
            long _tmpDownloads = cursor.getLong(_cursorIndexOfDownloads);
            long _tmpStickersCount = cursor.getLong(_cursorIndexOfStickersCount);
            long _tmpDownloadSize = cursor.getLong(_cursorIndexOfDownloadSize);
            Long _tmpCreateTimestamp = cursor.isNull(_cursorIndexOfCreateDate) ? null : cursor.getLong(_cursorIndexOfCreateDate);
            Date _tmpCreateDate = getDataConvertor().fromTimestamp(_tmpCreateTimestamp);
            Long _tmpLastUpdateTimestamp = cursor.isNull(_cursorIndexOfLastUpdateDate) ? null : cursor.getLong(_cursorIndexOfLastUpdateDate);
            Date _tmpLastUpdateDate = getDataConvertor().fromTimestamp(_tmpLastUpdateTimestamp);
            String _tmpTagsValue = cursor.isNull(_cursorIndexOfTags) ? null : cursor.getString(_cursorIndexOfTags);
            List<String> _tmpTags = getDataConvertor().stringToStringList(_tmpTagsValue);
            String _tmpPreviewImagesValue = cursor.isNull(_cursorIndexOfPreviewImages) ? null : cursor.getString(_cursorIndexOfPreviewImages);
            List<String> _tmpPreviewImages = getDataConvertor().stringToStringList(_tmpPreviewImagesValue);
            String _tmpPackUrl = cursor.isNull(_cursorIndexOfPackUrl) ? null : cursor.getString(_cursorIndexOfPackUrl);
            String _tmpShareUrl = cursor.isNull(_cursorIndexOfShareUrl) ? null : cursor.getString(_cursorIndexOfShareUrl);
            String _tmpTelegramScheme = cursor.isNull(_cursorIndexOfTelegramScheme) ? null : cursor.getString(_cursorIndexOfTelegramScheme);
            boolean _tmpIsDownloaded = cursor.getInt(_cursorIndexOfIsDownloaded) != 0;
            boolean _tmpIsWhiteListed = cursor.getInt(_cursorIndexOfIsWhiteListed) != 0;
            String _tmpTrayImageUrl = cursor.isNull(_cursorIndexOfTrayImageUrl) ? null : cursor.getString(_cursorIndexOfTrayImageUrl);
            String _tmpResourceUrl = cursor.isNull(_cursorIndexOfResourceUrl) ? null : cursor.getString(_cursorIndexOfResourceUrl);
            // The same 31-value construction as in every pack reader here.
            StickerPack _item = new StickerPack(_tmpIdentifier, _tmpName, _tmpPublisher, _tmpPublisherEmail, _tmpPublisherWebsite, _tmpPrivacyPolicyWebsite, _tmpLicenseAgreementWebsite, _tmpImageDataVersion, _tmpAvoidCache, _tmpPublisherOwner, _tmpTrayImageFile, _tmpAndroidPlayStoreLink, _tmpIosAppStoreLink, _tmpIsNew, _tmpIsAnimated, _tmpIsFavorite, _tmpListId, _tmpDownloads, _tmpStickersCount, _tmpDownloadSize, _tmpCreateDate, _tmpLastUpdateDate, _tmpTags, _tmpPreviewImages, _tmpPackUrl, _tmpShareUrl, _tmpTelegramScheme, _tmpIsDownloaded, _tmpIsWhiteListed, _tmpTrayImageUrl, _tmpResourceUrl);
            _item.setUploaded(cursor.getInt(_cursorIndexOfIsUploaded) != 0);
            _result.add(_item);
         }
      } finally {
         cursor.close();
         statement.release();
      }
      // The cursor is closed and the statement released before this return.
      return _result;
   }

   /**
    * Flow of PackList rows with showList=1, in ascending showOrder, mapped by readPackLists and
    * emitted again on PackList changes.
    */
   @Override
   public final Flow<List<PackList>> observeEmotionsCollection() {
      // showList is an integer flag. Only rows stored with 1 pass.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM PackList where showList=1  order by showOrder ", 0);
      String[] tables = {"PackList"};
      // readPackLists does not release the statement, which the flow reuses.
      Callable<List<PackList>> callable = () -> readPackLists(statement);
      return CoroutinesRoom.createFlow(db, false, tables, callable);
   }

   /**
    * Inserts or replaces all stickers in one transaction. Any failure rolls back the whole list.
    */
   @Override
   public final Object insertAllStickers(List<Sticker> stickers, Continuation<? super Unit> continuation) {
      Callable<Unit> callable = new Callable<Unit>() {
         @Override
         public final Unit call() throws Exception {
            RoomDatabase database = db;
            database.beginTransaction();
            try {
               // The list form of the sticker adapter, applying the nullif rule to each sticker's
               // id.
               stickerInsertAdapter.insert(stickers);
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      };
      return CoroutinesRoom.execute(this.db, true, callable, continuation);
   }

   /**
    * Inserts or replaces each collection in one transaction. A row that clashes on a unique key is
    * replaced in full.
    */
   @Override
   public final Object insertCollections(List<StickersCollection> collections, Continuation<? super Unit> continuation) {
      Callable<Unit> callable = () -> {
         db.beginTransaction();
         try {
            // All collections go in one adapter call, inside the transaction opened just above.
            collectionInsertAdapter.insert(collections);
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
         } finally {
            db.endTransaction();
         }
      };
      return CoroutinesRoom.execute(db, true, callable, continuation);
   }

   /**
    * Runs StatementExecuteTask, built with this DAO, on the transaction dispatcher.
    */
   @Override
   public final Object clearCollections(Continuation<? super Unit> continuation) {
      // true selects the transaction dispatcher for the task.
      return CoroutinesRoom.execute(db, true, new StatementExecuteTask(this), continuation);
   }

   /**
    * Runs PackListInsertTask with the list on the transaction dispatcher.
    */
   @Override
   public final Object insertPackLists(List<PackList> packLists, Continuation<? super Unit> continuation) {
      // The task receives this DAO and the list as given.
      return CoroutinesRoom.execute(db, true, new PackListInsertTask(this, packLists), continuation);
   }

   // Runs a shared statement with its string parameters in one transaction.
   final Unit execute(SharedSQLiteStatement statement, String... args) {
      // The statement is acquired before binding. Positions are 1-based, so args[0] binds ?1.
      SupportSQLiteStatement stmt = statement.acquire();
      // For args ("p1", null) the loop binds the text p1 at ?1 and NULL at ?2. With no args
      // nothing is bound.
      for (int i = 0; i < args.length; i++) {
         // A null argument is bound with bindNull, so bindString is never given null.
         if (args[i] == null) stmt.bindNull(i + 1); else stmt.bindString(i + 1, args[i]);
      }
      // This helper opens the transaction itself. Callers run it from callables on the transaction
      // dispatcher.
      db.beginTransaction();
      try {
         // The changed row count is discarded. Zero changed rows is not an error.
         stmt.executeUpdateDelete();
         db.setTransactionSuccessful();
         return Unit.INSTANCE;
      } finally {
         db.endTransaction();
         // Released after the transaction ends, so the shared statement is returned even when the
         // update throws.
         statement.release(stmt);
      }
   }

   // Row readers of the StickerPack, count and PackList queries. A suspend query runs once and
   // releases its statement (release); a flow re-runs the same statement on every change.
   final ArrayList<StickerPack> readPacks(RoomSQLiteQuery statement, boolean release) {
      // The cursor comes from the same DBUtil.query call as in the hand-written mappers, with no
      // copy and no signal.
      Cursor c = DBUtil.query(db, statement, false, null);
      try {
         // An empty result gives an empty list.
         ArrayList<StickerPack> result = new ArrayList<>(c.getCount());
         // Column indexes are looked up by name for every value of every row, so a row costs one
         // lookup per column.
         while (c.moveToNext()) {
            // The argument order must match StickerPack's 31-value constructor. Each helper (text,
            // flag, number, date or converter list) fits the stored type of its column.
            StickerPack pack = new StickerPack(text(c, "identifier"), text(c, "name"), text(c, "publisher"), text(c, "publisherEmail"), text(c, "publisherWebsite"), text(c, "privacyPolicyWebsite"), text(c, "licenseAgreementWebsite"), text(c, "imageDataVersion"), flag(c, "avoidCache"), text(c, "publisherOwner"), text(c, "trayImageFile"), text(c, "androidPlayStoreLink"), text(c, "iosAppStoreLink"), flag(c, "isNew"), flag(c, "isAnimated"), flag(c, "isFavorite"), text(c, "listId"), number(c, "downloads"), number(c, "stickersCount"), number(c, "downloadSize"), date(c, "createDate"), date(c, "lastUpdateDate"), getDataConvertor().stringToStringList(text(c, "tags")), getDataConvertor().stringToStringList(text(c, "previewImages")), text(c, "packUrl"), text(c, "shareUrl"), text(c, "telegramScheme"), flag(c, "isDownloaded"), flag(c, "isWhiteListed"), text(c, "trayImageUrl"), text(c, "resourceUrl"));
            // The upload flag is set after construction, as in the other pack readers.
            pack.setUploaded(flag(c, "isUploaded"));
            result.add(pack);
         }
         return result;
      } finally {
         c.close();
         // Flows pass false so the statement survives for the next run. Suspend and blocking
         // callers pass true.
         if (release) statement.release();
      }
   }

   /**
    * Returns null for an empty list and otherwise the first element. Callers pass lists from
    * identifier lookups, so they hold at most the matching rows.
    */
   static StickerPack firstPack(List<StickerPack> packs) {
      // The list's size is checked first, so get(0) is never reached on an empty list.
      return packs.isEmpty() ? null : packs.get(0);
   }

   /**
    * Does not release the statement. Both callers are flows that run it again.
    */
   final int count(RoomSQLiteQuery statement) {
      Cursor c = DBUtil.query(db, statement, false, null);
      try {
         // Returns 0 when the cursor has no row. Otherwise it returns the first column of the
         // first row.
         return c.moveToFirst() ? c.getInt(0) : 0;
      } finally {
         // Only the cursor is closed here. The statement stays acquired.
         c.close();
      }
   }

   /**
    * The (int) casts keep the low 32 bits of each long. 4294967297 would become 1, so only values
    * within int range come through unchanged.
    */
   final List<PackList> readPackLists(RoomSQLiteQuery statement) {
      Cursor c = DBUtil.query(db, statement, false, null);
      try {
         // Sized to the row count. An empty result gives an empty list.
         ArrayList<PackList> result = new ArrayList<>(c.getCount());
         while (c.moveToNext()) {
            // The nine values are read by name in the order of PackList's constructor: Id, icon,
            // lang, showList, showOrder, packsCount, newCount, animated, title.
            result.add(new PackList(text(c, "Id"), text(c, "icon"), text(c, "lang"), flag(c, "showList"), (int) number(c, "showOrder"), (int) number(c, "packsCount"), (int) number(c, "newCount"), flag(c, "animated"), text(c, "title")));
         }
         return result;
      } finally {
         // The statement is not released, because the flow caller reuses it.
         c.close();
      }
   }

   /**
    * Returns Java null for a NULL column and throws IllegalArgumentException when the column is
    * missing from the cursor.
    */
   private static String text(Cursor c, String column) {
      // The column is looked up by name on every call.
      int i = CursorUtil.getColumnIndexOrThrow(c, column);
      // isNull is checked first, so getString is never asked for a NULL value.
      return c.isNull(i) ? null : c.getString(i);
   }

   /**
    * Any nonzero integer reads as true.
    */
   private static boolean flag(Cursor c, String column) {
      return c.getInt(CursorUtil.getColumnIndexOrThrow(c, column)) != 0;
   }

   /**
    * Read as a primitive long, with no null check.
    */
   private static long number(Cursor c, String column) {
      return c.getLong(CursorUtil.getColumnIndexOrThrow(c, column));
   }

   /**
    * Not static, because it needs the DAO's converter.
    */
   private Date date(Cursor c, String column) {
      int i = CursorUtil.getColumnIndexOrThrow(c, column);
      // A NULL column passes null to fromTimestamp; otherwise the stored long is boxed and passed.
      return getDataConvertor().fromTimestamp(c.isNull(i) ? null : c.getLong(i));
   }
}
