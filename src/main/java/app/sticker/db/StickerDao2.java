package app.sticker.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.fragment.app.c1_2;

import app.callbacks.MyPacksLoader;

import app.home.ReadDescsContinuation;

import b2.e0_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.j0_2;

import sticker.ly.data.DataConvertor;
import sticker.ly.data.Emotion;
import sticker.ly.data.Sticker;
import sticker.ly.data.StickerPack;
import sticker.ly.maker.models.StickersCollection;

/**
 * Maps the Sticker, StickerPack, StickersCollection, Emotion and PackList tables to objects. Each
 * query builds its statement per call, while write adapters and shared statements are created once
 * in the constructor.
 */
public final class StickerDao2 implements StickerDao {
   /**
    * Filled on first use by getDataConvertor; read it through that method rather than directly.
    */
   public DataConvertor dataConvertor;
   public final b2.y_2 db;
   public final EmotionInsertion emotionInsertAdapter;
   public final b2.j_2 collectionInsertAdapter;
   public final b2.j_2 stickerInsertAdapter;
   public final b2.j_2 packInsertAdapter;
   public final StickerDeletion stickerDeleteAdapter;
   public final StickerPackDeletion packDeleteAdapter;
   public final b2.j_2 packUpdateAdapter;
   public final StickerPackImageVersionUpdate packImageVersionStatement;
   public final StickerPackFavoriteUpdate packFavoriteStatement;
   public final StickerPackDeleteByIdentifier packDeleteByIdentifierStatement;
   public final StickerFavoriteByPackFileUpdate stickerFavoriteStatement;
   public final StickerPackCountByIdUpdate packCountByIdStatement;
   public final StickerPackUploadedUpdate packUploadedStatement;
   public final StickerDeleteByPackFile stickerDeleteByPackFileStatement;
   public final StickersCollectionShowInTabUpdate collectionShowInTabStatement;
   public final StickerPackDownloadsIncrement packDownloadsStatement;
   public final b2.k_2 packListUpsertAdapter;

   @Override
   public final Object getAllPacks(tf.d_2<? super List<StickerPack>> continuation) {
      b2.a0_2 statement = b2.a0_2.k(0,
            "SELECT * FROM StickerPack where publisherOwner<>'-' and isNew=1 order by createDate desc limit 100");
      CancellationSignal signal = new CancellationSignal();
      Callable<List<StickerPack>> callable = new Callable<List<StickerPack>>() {
         @Override
         public final List<StickerPack> call() throws Exception {
            Cursor cursor = x8.a_2.n(db, statement, false);
            ArrayList<StickerPack> _result;
            try {
               // Each column index is resolved once before the loop, not per row.
               int _cursorIndexOfIdentifier = n6.n_2.N(cursor, "identifier");
               int _cursorIndexOfName = n6.n_2.N(cursor, "name");
               int _cursorIndexOfPublisher = n6.n_2.N(cursor, "publisher");
               int _cursorIndexOfPublisherEmail = n6.n_2.N(cursor, "publisherEmail");
               int _cursorIndexOfPublisherWebsite = n6.n_2.N(cursor, "publisherWebsite");
               int _cursorIndexOfPrivacyPolicyWebsite = n6.n_2.N(cursor, "privacyPolicyWebsite");
               int _cursorIndexOfLicenseAgreementWebsite = n6.n_2.N(cursor, "licenseAgreementWebsite");
               int _cursorIndexOfImageDataVersion = n6.n_2.N(cursor, "imageDataVersion");
               int _cursorIndexOfAvoidCache = n6.n_2.N(cursor, "avoidCache");
               int _cursorIndexOfPublisherOwner = n6.n_2.N(cursor, "publisherOwner");
               int _cursorIndexOfTrayImageFile = n6.n_2.N(cursor, "trayImageFile");
               int _cursorIndexOfAndroidPlayStoreLink = n6.n_2.N(cursor, "androidPlayStoreLink");
               int _cursorIndexOfIosAppStoreLink = n6.n_2.N(cursor, "iosAppStoreLink");
               int _cursorIndexOfIsNew = n6.n_2.N(cursor, "isNew");
               int _cursorIndexOfIsAnimated = n6.n_2.N(cursor, "isAnimated");
               int _cursorIndexOfIsFavorite = n6.n_2.N(cursor, "isFavorite");
               int _cursorIndexOfListId = n6.n_2.N(cursor, "listId");
               int _cursorIndexOfDownloads = n6.n_2.N(cursor, "downloads");
               int _cursorIndexOfStickersCount = n6.n_2.N(cursor, "stickersCount");
               int _cursorIndexOfDownloadSize = n6.n_2.N(cursor, "downloadSize");
               int _cursorIndexOfCreateDate = n6.n_2.N(cursor, "createDate");
               int _cursorIndexOfLastUpdateDate = n6.n_2.N(cursor, "lastUpdateDate");
               int _cursorIndexOfTags = n6.n_2.N(cursor, "tags");
               int _cursorIndexOfPreviewImages = n6.n_2.N(cursor, "previewImages");
               int _cursorIndexOfPackUrl = n6.n_2.N(cursor, "packUrl");
               int _cursorIndexOfShareUrl = n6.n_2.N(cursor, "shareUrl");
               int _cursorIndexOfTelegramScheme = n6.n_2.N(cursor, "telegramScheme");
               int _cursorIndexOfIsDownloaded = n6.n_2.N(cursor, "isDownloaded");
               int _cursorIndexOfIsWhiteListed = n6.n_2.N(cursor, "isWhiteListed");
               int _cursorIndexOfTrayImageUrl = n6.n_2.N(cursor, "trayImageUrl");
               int _cursorIndexOfResourceUrl = n6.n_2.N(cursor, "resourceUrl");
               int _cursorIndexOfIsUploaded = n6.n_2.N(cursor, "isUploaded");
               // The list is presized to the row count, so an empty cursor yields an empty list,
               // never null.
               _result = new ArrayList<>(cursor.getCount());
               // moveToNext starts before the first row, so the loop body runs exactly once per
               // row.
               while (cursor.moveToNext()) {
                  String _tmpIdentifier = cursor.isNull(_cursorIndexOfIdentifier) ? null : cursor.getString(_cursorIndexOfIdentifier);
                  String _tmpName = cursor.isNull(_cursorIndexOfName) ? null : cursor.getString(_cursorIndexOfName);
                  String _tmpPublisher = cursor.isNull(_cursorIndexOfPublisher) ? null : cursor.getString(_cursorIndexOfPublisher);
                  String _tmpPublisherEmail = cursor.isNull(_cursorIndexOfPublisherEmail) ? null : cursor.getString(_cursorIndexOfPublisherEmail);
                  String _tmpPublisherWebsite = cursor.isNull(_cursorIndexOfPublisherWebsite) ? null : cursor.getString(_cursorIndexOfPublisherWebsite);
                  String _tmpPrivacyPolicyWebsite = cursor.isNull(_cursorIndexOfPrivacyPolicyWebsite) ? null : cursor.getString(_cursorIndexOfPrivacyPolicyWebsite);
                  String _tmpLicenseAgreementWebsite = cursor.isNull(_cursorIndexOfLicenseAgreementWebsite) ? null : cursor.getString(_cursorIndexOfLicenseAgreementWebsite);
                  String _tmpImageDataVersion = cursor.isNull(_cursorIndexOfImageDataVersion) ? null : cursor.getString(_cursorIndexOfImageDataVersion);
                  // Any non-zero stored value reads as true. The insert adapters write booleans
                  // back only as 0 or 1.
                  boolean _tmpAvoidCache = cursor.getInt(_cursorIndexOfAvoidCache) != 0;
                  String _tmpPublisherOwner = cursor.isNull(_cursorIndexOfPublisherOwner) ? null : cursor.getString(_cursorIndexOfPublisherOwner);
                  String _tmpTrayImageFile = cursor.isNull(_cursorIndexOfTrayImageFile) ? null : cursor.getString(_cursorIndexOfTrayImageFile);
                  String _tmpAndroidPlayStoreLink = cursor.isNull(_cursorIndexOfAndroidPlayStoreLink) ? null : cursor.getString(_cursorIndexOfAndroidPlayStoreLink);
                  String _tmpIosAppStoreLink = cursor.isNull(_cursorIndexOfIosAppStoreLink) ? null : cursor.getString(_cursorIndexOfIosAppStoreLink);
                  boolean _tmpIsNew = cursor.getInt(_cursorIndexOfIsNew) != 0;
                  boolean _tmpIsAnimated = cursor.getInt(_cursorIndexOfIsAnimated) != 0;
                  boolean _tmpIsFavorite = cursor.getInt(_cursorIndexOfIsFavorite) != 0;
                  String _tmpListId = cursor.isNull(_cursorIndexOfListId) ? null : cursor.getString(_cursorIndexOfListId);
                  // Numeric columns are read without an isNull check, so they map to primitives
                  // and never to null.
                  long _tmpDownloads = cursor.getLong(_cursorIndexOfDownloads);
                  long _tmpStickersCount = cursor.getLong(_cursorIndexOfStickersCount);
                  long _tmpDownloadSize = cursor.getLong(_cursorIndexOfDownloadSize);
                  // A NULL date column passes null to fromTimestamp instead of a number.
                  Long _tmpCreateTimestamp = cursor.isNull(_cursorIndexOfCreateDate) ? null : cursor.getLong(_cursorIndexOfCreateDate);
                  Date _tmpCreateDate = getDataConvertor().fromTimestamp(_tmpCreateTimestamp);
                  Long _tmpLastUpdateTimestamp = cursor.isNull(_cursorIndexOfLastUpdateDate) ? null : cursor.getLong(_cursorIndexOfLastUpdateDate);
                  Date _tmpLastUpdateDate = getDataConvertor().fromTimestamp(_tmpLastUpdateTimestamp);
                  String _tmpTagsValue = cursor.isNull(_cursorIndexOfTags) ? null : cursor.getString(_cursorIndexOfTags);
                  // List columns are stored as one text value. stringListToString on write and
                  // stringToStringList on read must stay inverse for values to round-trip.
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
                  StickerPack _item = new StickerPack(_tmpIdentifier, _tmpName, _tmpPublisher, _tmpPublisherEmail, _tmpPublisherWebsite, _tmpPrivacyPolicyWebsite, _tmpLicenseAgreementWebsite, _tmpImageDataVersion, _tmpAvoidCache, _tmpPublisherOwner, _tmpTrayImageFile, _tmpAndroidPlayStoreLink, _tmpIosAppStoreLink, _tmpIsNew, _tmpIsAnimated, _tmpIsFavorite, _tmpListId, _tmpDownloads, _tmpStickersCount, _tmpDownloadSize, _tmpCreateDate, _tmpLastUpdateDate, _tmpTags, _tmpPreviewImages, _tmpPackUrl, _tmpShareUrl, _tmpTelegramScheme, _tmpIsDownloaded, _tmpIsWhiteListed, _tmpTrayImageUrl, _tmpResourceUrl);
                  // The StickerPack constructor takes 31 values and isUploaded is not one of them,
                  // so the flag is applied after construction. Every StickerPack mapping in this
                  // class repeats this step; a mapping without it would not carry the stored flag.
                  _item.setUploaded(cursor.getInt(_cursorIndexOfIsUploaded) != 0);
                  _result.add(_item);
               }
            } finally {
               // Closing in finally releases the cursor even when building a row throws.
               // statement.t() follows on the same path.
               cursor.close();
               statement.t();
            }
            return _result;
         }
      };
      // A fresh CancellationSignal is made for each call and never shared between queries.
      return c1_2.g(this.db, signal, callable, continuation);
   }

   @Override
   public final Object findSticker(String fileName, String packId, tf.d_2<? super Sticker> continuation) {
      // Only favorite stickers match, so a non-favorite sticker with the same file and pack
      // returns null. A null fileName or packId binds NULL and never matches.
      b2.a0_2 statement = b2.a0_2.k(2, "SELECT rowid,* FROM Sticker where isFavorite=1 and fileName=? and packId=?");
      if (fileName == null) {
         statement.e0(1);
      } else {
         statement.s(1, fileName);
      }
      if (packId == null) {
         statement.e0(2);
      } else {
         statement.s(2, packId);
      }
      CancellationSignal signal = new CancellationSignal();
      Callable<Sticker> callable = new Callable<Sticker>() {
         @Override
         public final Sticker call() throws Exception {
            Cursor cursor = x8.a_2.n(db, statement, false);
            Sticker _result = null;
            try {
               // The rowid selected in the query is not read; the id comes from the id column.
               int _cursorIndexOfId = n6.n_2.N(cursor, "id");
               int _cursorIndexOfFileName = n6.n_2.N(cursor, "fileName");
               int _cursorIndexOfPackName = n6.n_2.N(cursor, "packName");
               int _cursorIndexOfPackId = n6.n_2.N(cursor, "packId");
               int _cursorIndexOfFileUri = n6.n_2.N(cursor, "fileUri");
               int _cursorIndexOfSize = n6.n_2.N(cursor, "size");
               int _cursorIndexOfDownloads = n6.n_2.N(cursor, "downloads");
               int _cursorIndexOfAnimated = n6.n_2.N(cursor, "animated");
               int _cursorIndexOfLastUpdateDate = n6.n_2.N(cursor, "lastUpdateDate");
               int _cursorIndexOfIsFavorite = n6.n_2.N(cursor, "isFavorite");
               int _cursorIndexOfEmojis = n6.n_2.N(cursor, "emojis");
               // Only the first row is mapped. The query has no ORDER BY, so if several rows share
               // fileName and packId, which one returns is not fixed. With no row, the result
               // stays null.
               if (cursor.moveToFirst()) {
                  int _tmpId = cursor.getInt(_cursorIndexOfId);
                  String _tmpFileName = cursor.isNull(_cursorIndexOfFileName) ? null : cursor.getString(_cursorIndexOfFileName);
                  String _tmpPackName = cursor.isNull(_cursorIndexOfPackName) ? null : cursor.getString(_cursorIndexOfPackName);
                  String _tmpPackId = cursor.isNull(_cursorIndexOfPackId) ? null : cursor.getString(_cursorIndexOfPackId);
                  String _tmpFileUri = cursor.isNull(_cursorIndexOfFileUri) ? null : cursor.getString(_cursorIndexOfFileUri);
                  long _tmpSize = cursor.getLong(_cursorIndexOfSize);
                  long _tmpDownloads = cursor.getLong(_cursorIndexOfDownloads);
                  boolean _tmpAnimated = cursor.getInt(_cursorIndexOfAnimated) != 0;
                  Long _tmpLastUpdateTimestamp = cursor.isNull(_cursorIndexOfLastUpdateDate) ? null : cursor.getLong(_cursorIndexOfLastUpdateDate);
                  Date _tmpLastUpdateDate = getDataConvertor().fromTimestamp(_tmpLastUpdateTimestamp);
                  boolean _tmpIsFavorite = cursor.getInt(_cursorIndexOfIsFavorite) != 0;
                  String _tmpEmojisValue = cursor.isNull(_cursorIndexOfEmojis) ? null : cursor.getString(_cursorIndexOfEmojis);
                  List<String> _tmpEmojis = getDataConvertor().stringToStringList(_tmpEmojisValue);
                  _result = new Sticker(_tmpId, _tmpFileName, _tmpPackName, _tmpPackId, _tmpFileUri, _tmpSize, _tmpDownloads, _tmpAnimated, _tmpLastUpdateDate, _tmpIsFavorite, _tmpEmojis);
               }
            } finally {
               cursor.close();
               statement.t();
            }
            return _result;
         }
      };
      return c1_2.g(this.db, signal, callable, continuation);
   }

   @Override
   public final Object getStaticPacksBelowCount(String excludedIdentifier, int maxStickers, tf.d_2<? super List<StickerPack>> continuation) {
      b2.a0_2 statement = b2.a0_2.k(2,
            "SELECT * FROM StickerPack where publisherOwner='-' and stickersCount<? and isAnimated=0 and identifier != ? and IsDownloaded=1 order by lastUpdateDate desc");
      statement.J(1, maxStickers);
      if (excludedIdentifier == null) {
         statement.e0(2);
      } else {
         statement.s(2, excludedIdentifier);
      }
      CancellationSignal signal = new CancellationSignal();
      Callable<List<StickerPack>> callable = new Callable<List<StickerPack>>() {
         @Override
         public final List<StickerPack> call() throws Exception {
            Cursor cursor = x8.a_2.n(db, statement, false);
            ArrayList<StickerPack> _result;
            try {
               int _cursorIndexOfIdentifier = n6.n_2.N(cursor, "identifier");
               int _cursorIndexOfName = n6.n_2.N(cursor, "name");
               int _cursorIndexOfPublisher = n6.n_2.N(cursor, "publisher");
               int _cursorIndexOfPublisherEmail = n6.n_2.N(cursor, "publisherEmail");
               int _cursorIndexOfPublisherWebsite = n6.n_2.N(cursor, "publisherWebsite");
               int _cursorIndexOfPrivacyPolicyWebsite = n6.n_2.N(cursor, "privacyPolicyWebsite");
               int _cursorIndexOfLicenseAgreementWebsite = n6.n_2.N(cursor, "licenseAgreementWebsite");
               int _cursorIndexOfImageDataVersion = n6.n_2.N(cursor, "imageDataVersion");
               int _cursorIndexOfAvoidCache = n6.n_2.N(cursor, "avoidCache");
               int _cursorIndexOfPublisherOwner = n6.n_2.N(cursor, "publisherOwner");
               int _cursorIndexOfTrayImageFile = n6.n_2.N(cursor, "trayImageFile");
               int _cursorIndexOfAndroidPlayStoreLink = n6.n_2.N(cursor, "androidPlayStoreLink");
               int _cursorIndexOfIosAppStoreLink = n6.n_2.N(cursor, "iosAppStoreLink");
               int _cursorIndexOfIsNew = n6.n_2.N(cursor, "isNew");
               int _cursorIndexOfIsAnimated = n6.n_2.N(cursor, "isAnimated");
               int _cursorIndexOfIsFavorite = n6.n_2.N(cursor, "isFavorite");
               int _cursorIndexOfListId = n6.n_2.N(cursor, "listId");
               int _cursorIndexOfDownloads = n6.n_2.N(cursor, "downloads");
               int _cursorIndexOfStickersCount = n6.n_2.N(cursor, "stickersCount");
               int _cursorIndexOfDownloadSize = n6.n_2.N(cursor, "downloadSize");
               int _cursorIndexOfCreateDate = n6.n_2.N(cursor, "createDate");
               int _cursorIndexOfLastUpdateDate = n6.n_2.N(cursor, "lastUpdateDate");
               int _cursorIndexOfTags = n6.n_2.N(cursor, "tags");
               int _cursorIndexOfPreviewImages = n6.n_2.N(cursor, "previewImages");
               int _cursorIndexOfPackUrl = n6.n_2.N(cursor, "packUrl");
               int _cursorIndexOfShareUrl = n6.n_2.N(cursor, "shareUrl");
               int _cursorIndexOfTelegramScheme = n6.n_2.N(cursor, "telegramScheme");
               int _cursorIndexOfIsDownloaded = n6.n_2.N(cursor, "isDownloaded");
               int _cursorIndexOfIsWhiteListed = n6.n_2.N(cursor, "isWhiteListed");
               int _cursorIndexOfTrayImageUrl = n6.n_2.N(cursor, "trayImageUrl");
               int _cursorIndexOfResourceUrl = n6.n_2.N(cursor, "resourceUrl");
               int _cursorIndexOfIsUploaded = n6.n_2.N(cursor, "isUploaded");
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
                  StickerPack _item = new StickerPack(_tmpIdentifier, _tmpName, _tmpPublisher, _tmpPublisherEmail, _tmpPublisherWebsite, _tmpPrivacyPolicyWebsite, _tmpLicenseAgreementWebsite, _tmpImageDataVersion, _tmpAvoidCache, _tmpPublisherOwner, _tmpTrayImageFile, _tmpAndroidPlayStoreLink, _tmpIosAppStoreLink, _tmpIsNew, _tmpIsAnimated, _tmpIsFavorite, _tmpListId, _tmpDownloads, _tmpStickersCount, _tmpDownloadSize, _tmpCreateDate, _tmpLastUpdateDate, _tmpTags, _tmpPreviewImages, _tmpPackUrl, _tmpShareUrl, _tmpTelegramScheme, _tmpIsDownloaded, _tmpIsWhiteListed, _tmpTrayImageUrl, _tmpResourceUrl);
                  _item.setUploaded(cursor.getInt(_cursorIndexOfIsUploaded) != 0);
                  _result.add(_item);
               }
            } finally {
               cursor.close();
               statement.t();
            }
            return _result;
         }
      };
      return c1_2.g(this.db, signal, callable, continuation);
   }

   @Override
   public final Object findPack(String identifier, vf.c_2 continuation) {
      // A null identifier binds NULL, and identifier = NULL never matches, so the result then
      // finds no pack.
      b2.a0_2 statement = b2.a0_2.k(1, "SELECT * FROM StickerPack   where identifier=?");
      if (identifier == null) {
         statement.e0(1);
      } else {
         statement.s(1, identifier);
      }
      CancellationSignal signal = new CancellationSignal();
      FindPackCallable callable = new FindPackCallable(this, statement);
      return c1_2.g(db, signal, callable, continuation);
   }

   // Type converter registered on the database, looked up once.
   public final synchronized DataConvertor getDataConvertor() {
      if (dataConvertor == null) {
         dataConvertor = (DataConvertor) db.l.get(DataConvertor.class);
      }
      return dataConvertor;
   }

   @Override
   public final Object getSticker(String packId, String fileName, StickerLookupContinuation continuation) {
      // Unlike findSticker, this matches favorite and non-favorite stickers alike. A null argument
      // binds NULL, which never matches.
      b2.a0_2 statement = b2.a0_2.k(2, "SELECT rowid,* FROM Sticker where packId=? and fileName = ? ");
      if (packId == null) {
         statement.e0(1);
      } else {
         statement.s(1, packId);
      }
      if (fileName == null) {
         statement.e0(2);
      } else {
         statement.s(2, fileName);
      }
      CancellationSignal signal = new CancellationSignal();
      GetStickerCallable callable = new GetStickerCallable(this, statement);
      return c1_2.g(db, signal, callable, continuation);
   }

   @Override
   public final Object getCollection(String packageId, tf.d_2<? super StickersCollection> continuation) {
      // Maps at most one collection: the first row with this packageID, or null when none exists.
      b2.a0_2 statement = b2.a0_2.k(1, "SELECT * FROM StickersCollection where packageID=?");
      statement.s(1, packageId);
      CancellationSignal signal = new CancellationSignal();
      Callable<StickersCollection> callable = new Callable<StickersCollection>() {
         @Override
         public final StickersCollection call() throws Exception {
            Cursor cursor = x8.a_2.n(db, statement, false);
            StickersCollection _result = null;
            try {
               int _cursorIndexOfStype = n6.n_2.N(cursor, "stype");
               int _cursorIndexOfActiveType = n6.n_2.N(cursor, "activeType");
               int _cursorIndexOfStickerType = n6.n_2.N(cursor, "stickerType");
               int _cursorIndexOfItemPerRow = n6.n_2.N(cursor, "itemPerRow");
               int _cursorIndexOfStartVersion = n6.n_2.N(cursor, "startVersion");
               int _cursorIndexOfSorder = n6.n_2.N(cursor, "sorder");
               int _cursorIndexOfOrderInTab = n6.n_2.N(cursor, "orderInTab");
               int _cursorIndexOfCount = n6.n_2.N(cursor, "count");
               int _cursorIndexOfDefaultScale = n6.n_2.N(cursor, "defaultScale");
               int _cursorIndexOfShowInTab = n6.n_2.N(cursor, "showInTab");
               int _cursorIndexOfIsDownloaded = n6.n_2.N(cursor, "isDownloaded");
               int _cursorIndexOfIsLocked = n6.n_2.N(cursor, "isLocked");
               int _cursorIndexOfUnlockDate = n6.n_2.N(cursor, "unlockDate");
               int _cursorIndexOfIconURL = n6.n_2.N(cursor, "iconURL");
               int _cursorIndexOfPackageID = n6.n_2.N(cursor, "packageID");
               int _cursorIndexOfUnlockIconUrl = n6.n_2.N(cursor, "unlockIconUrl");
               int _cursorIndexOfPackageURL = n6.n_2.N(cursor, "packageURL");
               int _cursorIndexOfHeadImageURL = n6.n_2.N(cursor, "headImageURL");
               int _cursorIndexOfHeadImageSize = n6.n_2.N(cursor, "headImageSize");
               int _cursorIndexOfTitleColor = n6.n_2.N(cursor, "titleColor");
               int _cursorIndexOfPackageSize = n6.n_2.N(cursor, "packageSize");
               int _cursorIndexOfTitle = n6.n_2.N(cursor, "title");
               int _cursorIndexOfSampleImages = n6.n_2.N(cursor, "sampleImages");
               int _cursorIndexOfSampleImageSizes = n6.n_2.N(cursor, "sampleImageSizes");
               int _cursorIndexOfItems = n6.n_2.N(cursor, "items");
               int _cursorIndexOfRootUrl = n6.n_2.N(cursor, "rootUrl");
               int _cursorIndexOfCreateDate = n6.n_2.N(cursor, "createDate");
               if (cursor.moveToFirst()) {
                  long _tmpStype = cursor.getLong(_cursorIndexOfStype);
                  long _tmpActiveType = cursor.getLong(_cursorIndexOfActiveType);
                  long _tmpStickerType = cursor.getLong(_cursorIndexOfStickerType);
                  long _tmpItemPerRow = cursor.getLong(_cursorIndexOfItemPerRow);
                  long _tmpStartVersion = cursor.getLong(_cursorIndexOfStartVersion);
                  long _tmpSorder = cursor.getLong(_cursorIndexOfSorder);
                  long _tmpOrderInTab = cursor.getLong(_cursorIndexOfOrderInTab);
                  long _tmpCount = cursor.getLong(_cursorIndexOfCount);
                  double _tmpDefaultScale = cursor.getDouble(_cursorIndexOfDefaultScale);
                  boolean _tmpShowInTab = cursor.getInt(_cursorIndexOfShowInTab) != 0;
                  boolean _tmpIsDownloaded = cursor.getInt(_cursorIndexOfIsDownloaded) != 0;
                  boolean _tmpIsLocked = cursor.getInt(_cursorIndexOfIsLocked) != 0;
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
                  List<String> _tmpSampleImages = getDataConvertor().stringToStringList(_tmpSampleImagesValue);
                  String _tmpSampleImageSizesValue = cursor.isNull(_cursorIndexOfSampleImageSizes) ? null : cursor.getString(_cursorIndexOfSampleImageSizes);
                  List<String> _tmpSampleImageSizes = getDataConvertor().stringToStringList(_tmpSampleImageSizesValue);
                  String _tmpItemsValue = cursor.isNull(_cursorIndexOfItems) ? null : cursor.getString(_cursorIndexOfItems);
                  List<String> _tmpItems = getDataConvertor().stringToStringList(_tmpItemsValue);
                  String _tmpRootUrl = cursor.isNull(_cursorIndexOfRootUrl) ? null : cursor.getString(_cursorIndexOfRootUrl);
                  Long _tmpCreateTimestamp = cursor.isNull(_cursorIndexOfCreateDate) ? null : cursor.getLong(_cursorIndexOfCreateDate);
                  Date _tmpCreateDate = getDataConvertor().fromTimestamp(_tmpCreateTimestamp);
                  _result = new StickersCollection(_tmpStype, _tmpActiveType, _tmpStickerType, _tmpItemPerRow, _tmpStartVersion, _tmpSorder, _tmpOrderInTab, _tmpCount, _tmpDefaultScale, _tmpShowInTab, _tmpIsDownloaded, _tmpIsLocked, _tmpUnlockDate, _tmpIconURL, _tmpPackageID, _tmpUnlockIconUrl, _tmpPackageURL, _tmpHeadImageURL, _tmpHeadImageSize, _tmpTitleColor, _tmpPackageSize, _tmpTitle, _tmpSampleImages, _tmpSampleImageSizes, _tmpItems, _tmpRootUrl, _tmpCreateDate);
               }
            } finally {
               cursor.close();
               statement.t();
            }
            return _result;
         }
      };
      return c1_2.g(this.db, signal, callable, continuation);
   }

   @Override
   public final Object getRandomPacks(tf.d_2 continuation) {
      b2.a0_2 statement = b2.a0_2.k(1,
            "SELECT * FROM StickerPack where isNew=0 and publisherOwner<>'-' order by random()  limit ?");
      // The limit is bound as a parameter rather than written into the SQL; 100 matches the fixed
      // cap in getAllPacks.
      statement.J(1, 100);
      CancellationSignal signal = new CancellationSignal();
      RandomPacksCallable callable = new RandomPacksCallable(this, statement);
      return c1_2.g(db, signal, callable, continuation);
   }

   @Override
   public final Object getAnimatedPacksBelowCount(String excludedIdentifier, int maxStickers, tf.d_2<? super List<StickerPack>> continuation) {
      b2.a0_2 statement = b2.a0_2.k(2,
            "SELECT * FROM StickerPack where publisherOwner='-' and stickersCount<? and isAnimated=1 and identifier != ? and IsDownloaded=1 order by lastUpdateDate desc");
      statement.J(1, maxStickers);
      if (excludedIdentifier == null) {
         statement.e0(2);
      } else {
         statement.s(2, excludedIdentifier);
      }
      CancellationSignal signal = new CancellationSignal();
      Callable<List<StickerPack>> callable = new Callable<List<StickerPack>>() {
         @Override
         public final List<StickerPack> call() throws Exception {
            Cursor cursor = x8.a_2.n(db, statement, false);
            ArrayList<StickerPack> _result;
            try {
               int _cursorIndexOfIdentifier = n6.n_2.N(cursor, "identifier");
               int _cursorIndexOfName = n6.n_2.N(cursor, "name");
               int _cursorIndexOfPublisher = n6.n_2.N(cursor, "publisher");
               int _cursorIndexOfPublisherEmail = n6.n_2.N(cursor, "publisherEmail");
               int _cursorIndexOfPublisherWebsite = n6.n_2.N(cursor, "publisherWebsite");
               int _cursorIndexOfPrivacyPolicyWebsite = n6.n_2.N(cursor, "privacyPolicyWebsite");
               int _cursorIndexOfLicenseAgreementWebsite = n6.n_2.N(cursor, "licenseAgreementWebsite");
               int _cursorIndexOfImageDataVersion = n6.n_2.N(cursor, "imageDataVersion");
               int _cursorIndexOfAvoidCache = n6.n_2.N(cursor, "avoidCache");
               int _cursorIndexOfPublisherOwner = n6.n_2.N(cursor, "publisherOwner");
               int _cursorIndexOfTrayImageFile = n6.n_2.N(cursor, "trayImageFile");
               int _cursorIndexOfAndroidPlayStoreLink = n6.n_2.N(cursor, "androidPlayStoreLink");
               int _cursorIndexOfIosAppStoreLink = n6.n_2.N(cursor, "iosAppStoreLink");
               int _cursorIndexOfIsNew = n6.n_2.N(cursor, "isNew");
               int _cursorIndexOfIsAnimated = n6.n_2.N(cursor, "isAnimated");
               int _cursorIndexOfIsFavorite = n6.n_2.N(cursor, "isFavorite");
               int _cursorIndexOfListId = n6.n_2.N(cursor, "listId");
               int _cursorIndexOfDownloads = n6.n_2.N(cursor, "downloads");
               int _cursorIndexOfStickersCount = n6.n_2.N(cursor, "stickersCount");
               int _cursorIndexOfDownloadSize = n6.n_2.N(cursor, "downloadSize");
               int _cursorIndexOfCreateDate = n6.n_2.N(cursor, "createDate");
               int _cursorIndexOfLastUpdateDate = n6.n_2.N(cursor, "lastUpdateDate");
               int _cursorIndexOfTags = n6.n_2.N(cursor, "tags");
               int _cursorIndexOfPreviewImages = n6.n_2.N(cursor, "previewImages");
               int _cursorIndexOfPackUrl = n6.n_2.N(cursor, "packUrl");
               int _cursorIndexOfShareUrl = n6.n_2.N(cursor, "shareUrl");
               int _cursorIndexOfTelegramScheme = n6.n_2.N(cursor, "telegramScheme");
               int _cursorIndexOfIsDownloaded = n6.n_2.N(cursor, "isDownloaded");
               int _cursorIndexOfIsWhiteListed = n6.n_2.N(cursor, "isWhiteListed");
               int _cursorIndexOfTrayImageUrl = n6.n_2.N(cursor, "trayImageUrl");
               int _cursorIndexOfResourceUrl = n6.n_2.N(cursor, "resourceUrl");
               int _cursorIndexOfIsUploaded = n6.n_2.N(cursor, "isUploaded");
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
                  StickerPack _item = new StickerPack(_tmpIdentifier, _tmpName, _tmpPublisher, _tmpPublisherEmail, _tmpPublisherWebsite, _tmpPrivacyPolicyWebsite, _tmpLicenseAgreementWebsite, _tmpImageDataVersion, _tmpAvoidCache, _tmpPublisherOwner, _tmpTrayImageFile, _tmpAndroidPlayStoreLink, _tmpIosAppStoreLink, _tmpIsNew, _tmpIsAnimated, _tmpIsFavorite, _tmpListId, _tmpDownloads, _tmpStickersCount, _tmpDownloadSize, _tmpCreateDate, _tmpLastUpdateDate, _tmpTags, _tmpPreviewImages, _tmpPackUrl, _tmpShareUrl, _tmpTelegramScheme, _tmpIsDownloaded, _tmpIsWhiteListed, _tmpTrayImageUrl, _tmpResourceUrl);
                  _item.setUploaded(cursor.getInt(_cursorIndexOfIsUploaded) != 0);
                  _result.add(_item);
               }
            } finally {
               cursor.close();
               statement.t();
            }
            return _result;
         }
      };
      return c1_2.g(this.db, signal, callable, continuation);
   }

   @Override
   public final Object getTabCollections(tf.d_2<? super List<StickersCollection>> continuation) {
      // Only collections with showInTab=1, ascending sorder. Rows with equal sorder have no fixed
      // relative order.
      b2.a0_2 statement = b2.a0_2.k(0, "SELECT * FROM StickersCollection where showInTab=1   order by sorder");
      CancellationSignal signal = new CancellationSignal();
      Callable<List<StickersCollection>> callable = new Callable<List<StickersCollection>>() {
         @Override
         public final List<StickersCollection> call() throws Exception {
            Cursor cursor = x8.a_2.n(db, statement, false);
            ArrayList<StickersCollection> _result;
            try {
               int _cursorIndexOfStype = n6.n_2.N(cursor, "stype");
               int _cursorIndexOfActiveType = n6.n_2.N(cursor, "activeType");
               int _cursorIndexOfStickerType = n6.n_2.N(cursor, "stickerType");
               int _cursorIndexOfItemPerRow = n6.n_2.N(cursor, "itemPerRow");
               int _cursorIndexOfStartVersion = n6.n_2.N(cursor, "startVersion");
               int _cursorIndexOfSorder = n6.n_2.N(cursor, "sorder");
               int _cursorIndexOfOrderInTab = n6.n_2.N(cursor, "orderInTab");
               int _cursorIndexOfCount = n6.n_2.N(cursor, "count");
               int _cursorIndexOfDefaultScale = n6.n_2.N(cursor, "defaultScale");
               int _cursorIndexOfShowInTab = n6.n_2.N(cursor, "showInTab");
               int _cursorIndexOfIsDownloaded = n6.n_2.N(cursor, "isDownloaded");
               int _cursorIndexOfIsLocked = n6.n_2.N(cursor, "isLocked");
               int _cursorIndexOfUnlockDate = n6.n_2.N(cursor, "unlockDate");
               int _cursorIndexOfIconURL = n6.n_2.N(cursor, "iconURL");
               int _cursorIndexOfPackageID = n6.n_2.N(cursor, "packageID");
               int _cursorIndexOfUnlockIconUrl = n6.n_2.N(cursor, "unlockIconUrl");
               int _cursorIndexOfPackageURL = n6.n_2.N(cursor, "packageURL");
               int _cursorIndexOfHeadImageURL = n6.n_2.N(cursor, "headImageURL");
               int _cursorIndexOfHeadImageSize = n6.n_2.N(cursor, "headImageSize");
               int _cursorIndexOfTitleColor = n6.n_2.N(cursor, "titleColor");
               int _cursorIndexOfPackageSize = n6.n_2.N(cursor, "packageSize");
               int _cursorIndexOfTitle = n6.n_2.N(cursor, "title");
               int _cursorIndexOfSampleImages = n6.n_2.N(cursor, "sampleImages");
               int _cursorIndexOfSampleImageSizes = n6.n_2.N(cursor, "sampleImageSizes");
               int _cursorIndexOfItems = n6.n_2.N(cursor, "items");
               int _cursorIndexOfRootUrl = n6.n_2.N(cursor, "rootUrl");
               int _cursorIndexOfCreateDate = n6.n_2.N(cursor, "createDate");
               _result = new ArrayList<>(cursor.getCount());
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
                  boolean _tmpShowInTab = cursor.getInt(_cursorIndexOfShowInTab) != 0;
                  boolean _tmpIsDownloaded = cursor.getInt(_cursorIndexOfIsDownloaded) != 0;
                  boolean _tmpIsLocked = cursor.getInt(_cursorIndexOfIsLocked) != 0;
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
                  List<String> _tmpSampleImages = getDataConvertor().stringToStringList(_tmpSampleImagesValue);
                  String _tmpSampleImageSizesValue = cursor.isNull(_cursorIndexOfSampleImageSizes) ? null : cursor.getString(_cursorIndexOfSampleImageSizes);
                  List<String> _tmpSampleImageSizes = getDataConvertor().stringToStringList(_tmpSampleImageSizesValue);
                  String _tmpItemsValue = cursor.isNull(_cursorIndexOfItems) ? null : cursor.getString(_cursorIndexOfItems);
                  List<String> _tmpItems = getDataConvertor().stringToStringList(_tmpItemsValue);
                  String _tmpRootUrl = cursor.isNull(_cursorIndexOfRootUrl) ? null : cursor.getString(_cursorIndexOfRootUrl);
                  Long _tmpCreateTimestamp = cursor.isNull(_cursorIndexOfCreateDate) ? null : cursor.getLong(_cursorIndexOfCreateDate);
                  Date _tmpCreateDate = getDataConvertor().fromTimestamp(_tmpCreateTimestamp);
                  _result.add(new StickersCollection(_tmpStype, _tmpActiveType, _tmpStickerType, _tmpItemPerRow, _tmpStartVersion, _tmpSorder, _tmpOrderInTab, _tmpCount, _tmpDefaultScale, _tmpShowInTab, _tmpIsDownloaded, _tmpIsLocked, _tmpUnlockDate, _tmpIconURL, _tmpPackageID, _tmpUnlockIconUrl, _tmpPackageURL, _tmpHeadImageURL, _tmpHeadImageSize, _tmpTitleColor, _tmpPackageSize, _tmpTitle, _tmpSampleImages, _tmpSampleImageSizes, _tmpItems, _tmpRootUrl, _tmpCreateDate));
               }
            } finally {
               cursor.close();
               statement.t();
            }
            return _result;
         }
      };
      return c1_2.g(this.db, signal, callable, continuation);
   }

   @Override
   public final void saveAllPacks(List<StickerPack> packs) {
      b2.y_2 database = db;
      // Runs entirely on the calling thread; nothing in this method hands the work elsewhere. b()
      // runs before c(), the same order used by the other direct methods here.
      database.b();
      database.c();
      try {
         // The whole list goes through one g() call between c() and k(). If any pack throws, p()
         // is skipped for the entire batch.
         packInsertAdapter.g(packs);
         database.p();
      } finally {
         database.k();
      }
   }

   @Override
   public final void savePack(StickerPack pack) {
      b2.y_2 database = db;
      database.b();
      database.c();
      try {
         // Single-pack form of saveAllPacks. The row is written with OR REPLACE, so a stored pack
         // with the same key is overwritten in full.
         packInsertAdapter.h(pack);
         database.p();
      } finally {
         database.k();
      }
   }

   @Override
   public final Object getFavoriteStickers(tf.d_2<? super List<Sticker>> continuation) {
      // Favorite stickers across all packs, newest lastUpdateDate first, with NULL dates last.
      b2.a0_2 statement = b2.a0_2.k(0, "SELECT rowid,* FROM Sticker where isFavorite=1 order by lastUpdateDate desc");
      CancellationSignal signal = new CancellationSignal();
      Callable<List<Sticker>> callable = new Callable<List<Sticker>>() {
         @Override
         public final List<Sticker> call() throws Exception {
            Cursor cursor = x8.a_2.n(db, statement, false);
            ArrayList<Sticker> _result;
            try {
               int _cursorIndexOfId = n6.n_2.N(cursor, "id");
               int _cursorIndexOfFileName = n6.n_2.N(cursor, "fileName");
               int _cursorIndexOfPackName = n6.n_2.N(cursor, "packName");
               int _cursorIndexOfPackId = n6.n_2.N(cursor, "packId");
               int _cursorIndexOfFileUri = n6.n_2.N(cursor, "fileUri");
               int _cursorIndexOfSize = n6.n_2.N(cursor, "size");
               int _cursorIndexOfDownloads = n6.n_2.N(cursor, "downloads");
               int _cursorIndexOfAnimated = n6.n_2.N(cursor, "animated");
               int _cursorIndexOfLastUpdateDate = n6.n_2.N(cursor, "lastUpdateDate");
               int _cursorIndexOfIsFavorite = n6.n_2.N(cursor, "isFavorite");
               int _cursorIndexOfEmojis = n6.n_2.N(cursor, "emojis");
               _result = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  int _tmpId = cursor.getInt(_cursorIndexOfId);
                  String _tmpFileName = cursor.isNull(_cursorIndexOfFileName) ? null : cursor.getString(_cursorIndexOfFileName);
                  String _tmpPackName = cursor.isNull(_cursorIndexOfPackName) ? null : cursor.getString(_cursorIndexOfPackName);
                  String _tmpPackId = cursor.isNull(_cursorIndexOfPackId) ? null : cursor.getString(_cursorIndexOfPackId);
                  String _tmpFileUri = cursor.isNull(_cursorIndexOfFileUri) ? null : cursor.getString(_cursorIndexOfFileUri);
                  long _tmpSize = cursor.getLong(_cursorIndexOfSize);
                  long _tmpDownloads = cursor.getLong(_cursorIndexOfDownloads);
                  boolean _tmpAnimated = cursor.getInt(_cursorIndexOfAnimated) != 0;
                  Long _tmpLastUpdateTimestamp = cursor.isNull(_cursorIndexOfLastUpdateDate) ? null : cursor.getLong(_cursorIndexOfLastUpdateDate);
                  Date _tmpLastUpdateDate = getDataConvertor().fromTimestamp(_tmpLastUpdateTimestamp);
                  boolean _tmpIsFavorite = cursor.getInt(_cursorIndexOfIsFavorite) != 0;
                  String _tmpEmojisValue = cursor.isNull(_cursorIndexOfEmojis) ? null : cursor.getString(_cursorIndexOfEmojis);
                  List<String> _tmpEmojis = getDataConvertor().stringToStringList(_tmpEmojisValue);
                  _result.add(new Sticker(_tmpId, _tmpFileName, _tmpPackName, _tmpPackId, _tmpFileUri, _tmpSize, _tmpDownloads, _tmpAnimated, _tmpLastUpdateDate, _tmpIsFavorite, _tmpEmojis));
               }
            } finally {
               cursor.close();
               statement.t();
            }
            return _result;
         }
      };
      return c1_2.g(this.db, signal, callable, continuation);
   }

   @Override
   public final Object getLatestSticker(String packId, MyPacksLoader continuation) {
      // limit 1 with lastUpdateDate desc picks the most recently updated sticker of the pack. A
      // sticker with a NULL date is chosen only when every sticker of the pack has NULL.
      b2.a0_2 statement = b2.a0_2.k(1, "SELECT rowid,* FROM Sticker where packId=? order by lastUpdateDate desc limit 1");
      if (packId == null) {
         statement.e0(1);
      } else {
         statement.s(1, packId);
      }
      CancellationSignal signal = new CancellationSignal();
      LatestStickerCallable callable = new LatestStickerCallable(this, statement);
      return c1_2.g(db, signal, callable, continuation);
   }

   @Override
   public final Object getStickers(String packId, vf.c_2 continuation) {
      // Returns all stickers of one pack, newest lastUpdateDate first. A null packId gives no
      // rows.
      b2.a0_2 statement = b2.a0_2.k(1, "SELECT rowid,* FROM Sticker where packId=? order by lastUpdateDate desc");
      if (packId == null) {
         statement.e0(1);
      } else {
         statement.s(1, packId);
      }
      CancellationSignal signal = new CancellationSignal();
      PackStickersCallable callable = new PackStickersCallable(this, statement);
      return c1_2.g(db, signal, callable, continuation);
   }

   public StickerDao2(b2.y_2 database) {
      db = database;
      // Adapters are created eagerly in the constructor, so a DAO instance is ready for writes as
      // soon as it exists.
      emotionInsertAdapter = new EmotionInsertion(database);
      collectionInsertAdapter = new b2.j_2(database, 1) {
         @Override
         public final void e(f2.f_2 statement, Object value) {
            StickersCollection collection = (StickersCollection) value;
            statement.J(1, collection.getStype());
            statement.J(2, collection.getActiveType());
            statement.J(3, collection.getStickerType());
            statement.J(4, collection.getItemPerRow());
            statement.J(5, collection.getStartVersion());
            statement.J(6, collection.getSorder());
            statement.J(7, collection.getOrderInTab());
            statement.J(8, collection.getCount());
            // a0 takes the value first and the position second, the reverse of J and s. Position 9
            // matches defaultScale in the column list.
            statement.a0(collection.getDefaultScale(), 9);
            // showInTab, isDownloaded and isLocked are stored as 1 or 0 at positions 10 to 12.
            statement.J(10, (long) (collection.getShowInTab() ? 1 : 0));
            statement.J(11, (long) (collection.isDownloaded() ? 1 : 0));
            statement.J(12, (long) (collection.isLocked() ? 1 : 0));
            statement.J(13, collection.getUnlockDate());
            if (collection.getIconURL() == null) {
               statement.e0(14);
            } else {
               statement.s(14, collection.getIconURL());
            }
            if (collection.getPackageID() == null) {
               statement.e0(15);
            } else {
               statement.s(15, collection.getPackageID());
            }
            if (collection.getUnlockIconUrl() == null) {
               statement.e0(16);
            } else {
               statement.s(16, collection.getUnlockIconUrl());
            }
            if (collection.getPackageURL() == null) {
               statement.e0(17);
            } else {
               statement.s(17, collection.getPackageURL());
            }
            if (collection.getHeadImageURL() == null) {
               statement.e0(18);
            } else {
               statement.s(18, collection.getHeadImageURL());
            }
            if (collection.getHeadImageSize() == null) {
               statement.e0(19);
            } else {
               statement.s(19, collection.getHeadImageSize());
            }
            if (collection.getTitleColor() == null) {
               statement.e0(20);
            } else {
               statement.s(20, collection.getTitleColor());
            }
            if (collection.getPackageSize() == null) {
               statement.e0(21);
            } else {
               statement.s(21, collection.getPackageSize());
            }
            if (collection.getTitle() == null) {
               statement.e0(22);
            } else {
               statement.s(22, collection.getTitle());
            }
            StickerDao2 dao = StickerDao2.this;
            String _tmpSampleImages = dao.getDataConvertor().stringListToString(collection.getSampleImages());
            if (_tmpSampleImages == null) {
               statement.e0(23);
            } else {
               statement.s(23, _tmpSampleImages);
            }
            String _tmpSampleImageSizes = dao.getDataConvertor().stringListToString(collection.getSampleImageSizes());
            if (_tmpSampleImageSizes == null) {
               statement.e0(24);
            } else {
               statement.s(24, _tmpSampleImageSizes);
            }
            String _tmpItems = dao.getDataConvertor().stringListToString(collection.getItems());
            if (_tmpItems == null) {
               statement.e0(25);
            } else {
               statement.s(25, _tmpItems);
            }
            if (collection.getRootUrl() == null) {
               statement.e0(26);
            } else {
               statement.s(26, collection.getRootUrl());
            }
            // A null result from dateToTimestamp binds NULL at position 27.
            Long _tmpCreateDate = dao.getDataConvertor().dateToTimestamp(collection.getCreateDate());
            if (_tmpCreateDate == null) {
               statement.e0(27);
            } else {
               statement.J(27, _tmpCreateDate);
            }
         }

         @Override
         public final String c() {
            // The 27 bind positions in e() follow this column list in order; position 9 is
            // defaultScale and 27 is createDate. OR REPLACE overwrites every column of a clashing
            // row with the values from the passed collection.
            return "INSERT OR REPLACE INTO `StickersCollection` (`stype`,`activeType`,`stickerType`,`itemPerRow`,`startVersion`,`sorder`,`orderInTab`,`count`,`defaultScale`,`showInTab`,`isDownloaded`,`isLocked`,`unlockDate`,`iconURL`,`packageID`,`unlockIconUrl`,`packageURL`,`headImageURL`,`headImageSize`,`titleColor`,`packageSize`,`title`,`sampleImages`,`sampleImageSizes`,`items`,`rootUrl`,`createDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }
      };
      stickerInsertAdapter = new b2.j_2(database, 1) {
         @Override
         public final void e(f2.f_2 statement, Object value) {
            Sticker sticker = (Sticker) value;
            // id is bound as a long here and read back with getInt, so only values that fit an int
            // round-trip unchanged.
            statement.J(1, sticker.getId());
            if (sticker.getFileName() == null) {
               statement.e0(2);
            } else {
               statement.s(2, sticker.getFileName());
            }
            if (sticker.getPackName() == null) {
               statement.e0(3);
            } else {
               statement.s(3, sticker.getPackName());
            }
            if (sticker.getPackId() == null) {
               statement.e0(4);
            } else {
               statement.s(4, sticker.getPackId());
            }
            if (sticker.getFileUri() == null) {
               statement.e0(5);
            } else {
               statement.s(5, sticker.getFileUri());
            }
            statement.J(6, sticker.getSize());
            statement.J(7, sticker.getDownloads());
            // Booleans are stored as 1 or 0 and read back as non-zero means true.
            statement.J(8, (long) (sticker.getAnimated() ? 1 : 0));
            // The outer instance is taken explicitly because e() runs inside an anonymous
            // subclass.
            StickerDao2 dao = StickerDao2.this;
            // A null lastUpdateDate leads to NULL at position 9, since null from dateToTimestamp
            // takes the e0 branch.
            Long _tmpLastUpdateDate = dao.getDataConvertor().dateToTimestamp(sticker.getLastUpdateDate());
            if (_tmpLastUpdateDate == null) {
               statement.e0(9);
            } else {
               statement.J(9, _tmpLastUpdateDate);
            }
            statement.J(10, (long) (sticker.isFavorite() ? 1 : 0));
            // A null from stringListToString stores NULL rather than text in emojis.
            String _tmpEmojis = dao.getDataConvertor().stringListToString(sticker.getEmojis());
            if (_tmpEmojis == null) {
               statement.e0(11);
            } else {
               statement.s(11, _tmpEmojis);
            }
         }

         @Override
         public final String c() {
            // nullif(?, 0) turns an id of 0 into NULL before it reaches the id column. A Sticker
            // built with id 0 is therefore stored without that value, while any other id, say 7,
            // is written as 7. Under OR REPLACE, that row then displaces any existing row it
            // clashes with on a unique or primary key.
            return "INSERT OR REPLACE INTO `Sticker` (`id`,`fileName`,`packName`,`packId`,`fileUri`,`size`,`downloads`,`animated`,`lastUpdateDate`,`isFavorite`,`emojis`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
         }
      };
      packInsertAdapter = new b2.j_2(database, 1) {
         @Override
         public final void e(f2.f_2 statement, Object value) {
            StickerPack pack = (StickerPack) value;
            if (pack.getIdentifier() == null) {
               statement.e0(1);
            } else {
               statement.s(1, pack.getIdentifier());
            }
            if (pack.getName() == null) {
               statement.e0(2);
            } else {
               statement.s(2, pack.getName());
            }
            if (pack.getPublisher() == null) {
               statement.e0(3);
            } else {
               statement.s(3, pack.getPublisher());
            }
            if (pack.getPublisherEmail() == null) {
               statement.e0(4);
            } else {
               statement.s(4, pack.getPublisherEmail());
            }
            if (pack.getPublisherWebsite() == null) {
               statement.e0(5);
            } else {
               statement.s(5, pack.getPublisherWebsite());
            }
            if (pack.getPrivacyPolicyWebsite() == null) {
               statement.e0(6);
            } else {
               statement.s(6, pack.getPrivacyPolicyWebsite());
            }
            if (pack.getLicenseAgreementWebsite() == null) {
               statement.e0(7);
            } else {
               statement.s(7, pack.getLicenseAgreementWebsite());
            }
            if (pack.getImageDataVersion() == null) {
               statement.e0(8);
            } else {
               statement.s(8, pack.getImageDataVersion());
            }
            statement.J(9, (long) (pack.getAvoidCache() ? 1 : 0));
            if (pack.getPublisherOwner() == null) {
               statement.e0(10);
            } else {
               statement.s(10, pack.getPublisherOwner());
            }
            if (pack.getTrayImageFile() == null) {
               statement.e0(11);
            } else {
               statement.s(11, pack.getTrayImageFile());
            }
            if (pack.getAndroidPlayStoreLink() == null) {
               statement.e0(12);
            } else {
               statement.s(12, pack.getAndroidPlayStoreLink());
            }
            if (pack.getIosAppStoreLink() == null) {
               statement.e0(13);
            } else {
               statement.s(13, pack.getIosAppStoreLink());
            }
            statement.J(14, (long) (pack.isNew() ? 1 : 0));
            statement.J(15, (long) (pack.isAnimated() ? 1 : 0));
            statement.J(16, (long) (pack.isFavorite() ? 1 : 0));
            if (pack.getListId() == null) {
               statement.e0(17);
            } else {
               statement.s(17, pack.getListId());
            }
            statement.J(18, pack.getDownloads());
            statement.J(19, pack.getStickersCount());
            statement.J(20, pack.getDownloadSize());
            StickerDao2 dao = StickerDao2.this;
            // A null conversion binds NULL at position 21, and the same rule applies to
            // lastUpdateDate at 22.
            Long _tmpCreateDate = dao.getDataConvertor().dateToTimestamp(pack.getCreateDate());
            if (_tmpCreateDate == null) {
               statement.e0(21);
            } else {
               statement.J(21, _tmpCreateDate);
            }
            Long _tmpLastUpdateDate = dao.getDataConvertor().dateToTimestamp(pack.getLastUpdateDate());
            if (_tmpLastUpdateDate == null) {
               statement.e0(22);
            } else {
               statement.J(22, _tmpLastUpdateDate);
            }
            // Tags and previewImages go through the same list converter used when reading, at
            // positions 23 and 24.
            String _tmpTags = dao.getDataConvertor().stringListToString(pack.getTags());
            if (_tmpTags == null) {
               statement.e0(23);
            } else {
               statement.s(23, _tmpTags);
            }
            String _tmpPreviewImages = dao.getDataConvertor().stringListToString(pack.getPreviewImages());
            if (_tmpPreviewImages == null) {
               statement.e0(24);
            } else {
               statement.s(24, _tmpPreviewImages);
            }
            if (pack.getPackUrl() == null) {
               statement.e0(25);
            } else {
               statement.s(25, pack.getPackUrl());
            }
            if (pack.getShareUrl() == null) {
               statement.e0(26);
            } else {
               statement.s(26, pack.getShareUrl());
            }
            if (pack.getTelegramScheme() == null) {
               statement.e0(27);
            } else {
               statement.s(27, pack.getTelegramScheme());
            }
            statement.J(28, (long) (pack.isDownloaded() ? 1 : 0));
            statement.J(29, (long) (pack.isWhiteListed() ? 1 : 0));
            if (pack.getTrayImageUrl() == null) {
               statement.e0(30);
            } else {
               statement.s(30, pack.getTrayImageUrl());
            }
            if (pack.getResourceUrl() == null) {
               statement.e0(31);
            } else {
               statement.s(31, pack.getResourceUrl());
            }
            // isUploaded is written here even though the constructor never receives it. Reads
            // restore it through setUploaded, so both sides must keep handling the column.
            statement.J(32, (long) (pack.isUploaded() ? 1 : 0));
         }

         @Override
         public final String c() {
            // The 32 bind positions in e() follow this column list one for one: position 9 is
            // avoidCache, 21 createDate, 32 isUploaded. Adding a column means renumbering every
            // later bind. OR REPLACE writes the whole row, so isFavorite, isDownloaded and
            // isUploaded take the values held by the passed pack, not the stored ones.
            return "INSERT OR REPLACE INTO `StickerPack` (`identifier`,`name`,`publisher`,`publisherEmail`,`publisherWebsite`,`privacyPolicyWebsite`,`licenseAgreementWebsite`,`imageDataVersion`,`avoidCache`,`publisherOwner`,`trayImageFile`,`androidPlayStoreLink`,`iosAppStoreLink`,`isNew`,`isAnimated`,`isFavorite`,`listId`,`downloads`,`stickersCount`,`downloadSize`,`createDate`,`lastUpdateDate`,`tags`,`previewImages`,`packUrl`,`shareUrl`,`telegramScheme`,`isDownloaded`,`isWhiteListed`,`trayImageUrl`,`resourceUrl`,`isUploaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }
      };
      stickerDeleteAdapter = new StickerDeletion(database);
      packDeleteAdapter = new StickerPackDeletion(database);
      packUpdateAdapter = new b2.j_2(database, 0) {
         @Override
         public final void e(f2.f_2 statement, Object value) {
            StickerPack pack = (StickerPack) value;
            if (pack.getIdentifier() == null) {
               statement.e0(1);
            } else {
               statement.s(1, pack.getIdentifier());
            }
            if (pack.getName() == null) {
               statement.e0(2);
            } else {
               statement.s(2, pack.getName());
            }
            if (pack.getPublisher() == null) {
               statement.e0(3);
            } else {
               statement.s(3, pack.getPublisher());
            }
            if (pack.getPublisherEmail() == null) {
               statement.e0(4);
            } else {
               statement.s(4, pack.getPublisherEmail());
            }
            if (pack.getPublisherWebsite() == null) {
               statement.e0(5);
            } else {
               statement.s(5, pack.getPublisherWebsite());
            }
            if (pack.getPrivacyPolicyWebsite() == null) {
               statement.e0(6);
            } else {
               statement.s(6, pack.getPrivacyPolicyWebsite());
            }
            if (pack.getLicenseAgreementWebsite() == null) {
               statement.e0(7);
            } else {
               statement.s(7, pack.getLicenseAgreementWebsite());
            }
            if (pack.getImageDataVersion() == null) {
               statement.e0(8);
            } else {
               statement.s(8, pack.getImageDataVersion());
            }
            // Positions 1 to 32 match the column order of the insert adapter; position 33 alone
            // feeds the WHERE clause.
            statement.J(9, (long) (pack.getAvoidCache() ? 1 : 0));
            if (pack.getPublisherOwner() == null) {
               statement.e0(10);
            } else {
               statement.s(10, pack.getPublisherOwner());
            }
            if (pack.getTrayImageFile() == null) {
               statement.e0(11);
            } else {
               statement.s(11, pack.getTrayImageFile());
            }
            if (pack.getAndroidPlayStoreLink() == null) {
               statement.e0(12);
            } else {
               statement.s(12, pack.getAndroidPlayStoreLink());
            }
            if (pack.getIosAppStoreLink() == null) {
               statement.e0(13);
            } else {
               statement.s(13, pack.getIosAppStoreLink());
            }
            statement.J(14, (long) (pack.isNew() ? 1 : 0));
            statement.J(15, (long) (pack.isAnimated() ? 1 : 0));
            statement.J(16, (long) (pack.isFavorite() ? 1 : 0));
            if (pack.getListId() == null) {
               statement.e0(17);
            } else {
               statement.s(17, pack.getListId());
            }
            statement.J(18, pack.getDownloads());
            statement.J(19, pack.getStickersCount());
            statement.J(20, pack.getDownloadSize());
            StickerDao2 dao = StickerDao2.this;
            Long _tmpCreateDate = dao.getDataConvertor().dateToTimestamp(pack.getCreateDate());
            if (_tmpCreateDate == null) {
               statement.e0(21);
            } else {
               statement.J(21, _tmpCreateDate);
            }
            Long _tmpLastUpdateDate = dao.getDataConvertor().dateToTimestamp(pack.getLastUpdateDate());
            if (_tmpLastUpdateDate == null) {
               statement.e0(22);
            } else {
               statement.J(22, _tmpLastUpdateDate);
            }
            String _tmpTags = dao.getDataConvertor().stringListToString(pack.getTags());
            if (_tmpTags == null) {
               statement.e0(23);
            } else {
               statement.s(23, _tmpTags);
            }
            String _tmpPreviewImages = dao.getDataConvertor().stringListToString(pack.getPreviewImages());
            if (_tmpPreviewImages == null) {
               statement.e0(24);
            } else {
               statement.s(24, _tmpPreviewImages);
            }
            if (pack.getPackUrl() == null) {
               statement.e0(25);
            } else {
               statement.s(25, pack.getPackUrl());
            }
            if (pack.getShareUrl() == null) {
               statement.e0(26);
            } else {
               statement.s(26, pack.getShareUrl());
            }
            if (pack.getTelegramScheme() == null) {
               statement.e0(27);
            } else {
               statement.s(27, pack.getTelegramScheme());
            }
            statement.J(28, (long) (pack.isDownloaded() ? 1 : 0));
            statement.J(29, (long) (pack.isWhiteListed() ? 1 : 0));
            if (pack.getTrayImageUrl() == null) {
               statement.e0(30);
            } else {
               statement.s(30, pack.getTrayImageUrl());
            }
            if (pack.getResourceUrl() == null) {
               statement.e0(31);
            } else {
               statement.s(31, pack.getResourceUrl());
            }
            statement.J(32, (long) (pack.isUploaded() ? 1 : 0));
            // Position 33 is the WHERE key. It repeats the value bound at position 1 because both
            // read getIdentifier(); keep them in step if the key ever changes.
            if (pack.getIdentifier() == null) {
               statement.e0(33);
            } else {
               statement.s(33, pack.getIdentifier());
            }
         }

         @Override
         public final String c() {
            // identifier appears in both SET and WHERE, and both placeholders take the same
            // getIdentifier() value, so this statement rewrites every other column but never
            // renames a pack. A null identifier updates nothing, because identifier = NULL is
            // never true in SQLite. OR ABORT stops this statement and undoes its own changes on a
            // constraint failure.
            return "UPDATE OR ABORT `StickerPack` SET `identifier` = ?,`name` = ?,`publisher` = ?,`publisherEmail` = ?,`publisherWebsite` = ?,`privacyPolicyWebsite` = ?,`licenseAgreementWebsite` = ?,`imageDataVersion` = ?,`avoidCache` = ?,`publisherOwner` = ?,`trayImageFile` = ?,`androidPlayStoreLink` = ?,`iosAppStoreLink` = ?,`isNew` = ?,`isAnimated` = ?,`isFavorite` = ?,`listId` = ?,`downloads` = ?,`stickersCount` = ?,`downloadSize` = ?,`createDate` = ?,`lastUpdateDate` = ?,`tags` = ?,`previewImages` = ?,`packUrl` = ?,`shareUrl` = ?,`telegramScheme` = ?,`isDownloaded` = ?,`isWhiteListed` = ?,`trayImageUrl` = ?,`resourceUrl` = ?,`isUploaded` = ? WHERE `identifier` = ?";
         }
      };
      // Each statement assigned to a field is built once in this constructor and reused by every
      // later call.
      packImageVersionStatement = new StickerPackImageVersionUpdate(database);
      // Statements below are created without being kept by this DAO.
      new StickerPackClearNewUpdate(database);
      new StickerPackClearNewByIdUpdate(database);
      new StickerPackFavoriteDatedUpdate(database);
      packFavoriteStatement = new StickerPackFavoriteUpdate(database);
      new UnownedStickerPackDelete(database);
      new StickerDeleteByPack(database);
      new PackListCountAllUpdate(database);
      packDeleteByIdentifierStatement = new StickerPackDeleteByIdentifier(database);
      new StickerDeleteByPackFileUnquoted(database);
      stickerFavoriteStatement = new StickerFavoriteByPackFileUpdate(database);
      new StickersCollectionDeleteAll(database);
      packCountByIdStatement = new StickerPackCountByIdUpdate(database);
      new StickersCollectionDownloadedUpdate(database);
      packUploadedStatement = new StickerPackUploadedUpdate(database);
      new StickerTimestampByPackFileUpdate(database);
      new StickerPackDownloadedUpdate(database);
      new StickerPackCountAllUpdate(database);
      stickerDeleteByPackFileStatement = new StickerDeleteByPackFile(database);
      collectionShowInTabStatement = new StickersCollectionShowInTabUpdate(database);
      new PackListSetDownloaded(database);
      packDownloadsStatement = new StickerPackDownloadsIncrement(database);
      // One holder built from the PackList insertion and update statements, made once here like
      // the other adapters.
      packListUpsertAdapter = new b2.k_2(new PackListInsertion(database), new PackListUpdate(database));
   }

   @Override
   public final j0_2 observeAllPacks() {
      b2.a0_2 statement = b2.a0_2.k(0,
            "SELECT * FROM StickerPack where   publisherOwner<>'-' order by createDate desc limit 50");
      // Lists the same table as the FROM clause. Keep both in step if the query starts reading
      // another table.
      String[] tables = {"StickerPack"};
      AllPacksFlowCallable callable = new AllPacksFlowCallable(this, statement);
      return c1_2.e(db, tables, callable);
   }

   @Override
   public final j0_2 observePack(String packId) {
      // Sorted by fileName, unlike observeStickers, which sorts by lastUpdateDate desc. Callers
      // that need one order should pick the matching method.
      b2.a0_2 statement = b2.a0_2.k(1, "SELECT rowid,* FROM Sticker where packId=? order by fileName");
      if (packId == null) {
         statement.e0(1);
      } else {
         statement.s(1, packId);
      }
      String[] tables = {"Sticker"};
      PackStickersFlowCallable callable = new PackStickersFlowCallable(this, statement);
      return c1_2.e(db, tables, callable);
   }

   @Override
   public final Object updatePackById(String identifier, vf.c_2 continuation) {
      // The callable receives this DAO and the identifier; the query work happens inside it, not
      // here.
      UpdatePackByIdCallable callable = new UpdatePackByIdCallable(this, identifier);
      return c1_2.h(db, callable, continuation);
   }

   @Override
   public final j0_2 observePacks() {
      // Selects favorite packs, newest lastUpdateDate first. The method name does not say so.
      b2.a0_2 statement = b2.a0_2.k(0, "SELECT rowid,* FROM StickerPack where isFavorite=1 order by lastUpdateDate desc");
      String[] tables = {"StickerPack"};
      FavoritePacksFlowCallable callable = new FavoritePacksFlowCallable(this, statement);
      return c1_2.e(db, tables, callable);
   }

   @Override
   public final Object updatePack(StickerPack pack, tf.d_2<? super pf.o_2> continuation) {
      Callable<pf.o_2> callable = new Callable<pf.o_2>() {
         @Override
         public final pf.o_2 call() throws Exception {
            b2.y_2 database = db;
            // Same order as every write here: c(), the write, then p() only if the write returned,
            // with k() in finally on every path.
            database.c();
            try {
               // The pack is matched on its current identifier; a pack with no stored row changes
               // nothing.
               packUpdateAdapter.f(pack);
               database.p();
               return pf.o_2.a;
            } finally {
               database.k();
            }
         }
      };
      return c1_2.h(this.db, callable, continuation);
   }

   @Override
   public final Object deletePackById(String identifier, tf.d_2 continuation) {
      // The identifier passes unchanged to the callable.
      DeletePackByIdCallable callable = new DeletePackByIdCallable(this, identifier);
      return c1_2.h(db, callable, continuation);
   }

   @Override
   public final Object deleteSticker(Sticker sticker, tf.d_2<? super pf.o_2> continuation) {
      Callable<pf.o_2> callable = new Callable<pf.o_2>() {
         @Override
         public final pf.o_2 call() throws Exception {
            b2.y_2 database = db;
            database.c();
            try {
               // One delete inside c()…k(). If f() throws, p() is skipped.
               stickerDeleteAdapter.f(sticker);
               database.p();
               return pf.o_2.a;
            } finally {
               database.k();
            }
         }
      };
      return c1_2.h(this.db, callable, continuation);
   }

   @Override
   public final Object updateStickerByFile(String packId, String fileName, StickerFileUpdateContinuation continuation) {
      // packId comes before fileName in the callable's arguments, the same order the parameters
      // arrive in.
      UpdateStickerByFileCallable callable = new UpdateStickerByFileCallable(this, packId, fileName);
      return c1_2.h(db, callable, continuation);
   }

   @Override
   public final j0_2 observeFavoriteStickers() {
      // Same query as getFavoriteStickers.
      b2.a0_2 statement = b2.a0_2.k(0, "SELECT rowid,* FROM Sticker where isFavorite=1 order by lastUpdateDate desc");
      String[] tables = {"Sticker"};
      FavoriteStickersFlowCallable callable = new FavoriteStickersFlowCallable(this, statement);
      return c1_2.e(db, tables, callable);
   }

   @Override
   public final int getStickerCount() {
      // Runs on the calling thread and counts every Sticker row, favorite or not.
      b2.a0_2 statement = b2.a0_2.k(0, "SELECT count(rowid) FROM Sticker");
      b2.y_2 database = db;
      database.b();
      Cursor cursor = x8.a_2.n(database, statement, false);
      try {
         // count() always yields one row, so the 0 branch only covers a cursor with no rows at
         // all. The count is read as an int.
         return cursor.moveToFirst() ? cursor.getInt(0) : 0;
      } finally {
         cursor.close();
         statement.t();
      }
   }

   @Override
   public final Object insertSticker(Sticker sticker, tf.d_2<? super pf.o_2> continuation) {
      Callable<pf.o_2> callable = new Callable<pf.o_2>() {
         @Override
         public final pf.o_2 call() throws Exception {
            b2.y_2 database = db;
            database.c();
            try {
               // A single sticker goes through the OR REPLACE insert, so an id of 0 is sent as
               // NULL.
               stickerInsertAdapter.h(sticker);
               database.p();
               return pf.o_2.a;
            } finally {
               database.k();
            }
         }
      };
      return c1_2.h(this.db, callable, continuation);
   }

   @Override
   public final j0_2 observeSticker(String packId, String fileName) {
      // Same query as getSticker. A null packId or fileName binds NULL and the result never
      // matches a row.
      b2.a0_2 statement = b2.a0_2.k(2, "SELECT rowid,* FROM Sticker where packId=? and fileName = ? ");
      if (packId == null) {
         statement.e0(1);
      } else {
         statement.s(1, packId);
      }
      if (fileName == null) {
         statement.e0(2);
      } else {
         statement.s(2, fileName);
      }
      String[] tables = {"Sticker"};
      StickerFlowCallable callable = new StickerFlowCallable(this, statement);
      return c1_2.e(db, tables, callable);
   }

   @Override
   public final ArrayList loadFavorites(String listId) {
      // Runs on the calling thread. A null listId binds NULL, so the list comes back empty, never
      // null. Only packs with isFavorite=1 are included.
      b2.a0_2 statement = b2.a0_2.k(1,
            "SELECT rowid,* FROM StickerPack where isFavorite=1 and listId=? order by lastUpdateDate desc");
      if (listId == null) {
         statement.e0(1);
      } else {
         statement.s(1, listId);
      }
      b2.y_2 database = db;
      database.b();
      Cursor cursor = x8.a_2.n(database, statement, false);
      ArrayList<StickerPack> _result;
      try {
         int _cursorIndexOfIdentifier = n6.n_2.N(cursor, "identifier");
         int _cursorIndexOfName = n6.n_2.N(cursor, "name");
         int _cursorIndexOfPublisher = n6.n_2.N(cursor, "publisher");
         int _cursorIndexOfPublisherEmail = n6.n_2.N(cursor, "publisherEmail");
         int _cursorIndexOfPublisherWebsite = n6.n_2.N(cursor, "publisherWebsite");
         int _cursorIndexOfPrivacyPolicyWebsite = n6.n_2.N(cursor, "privacyPolicyWebsite");
         int _cursorIndexOfLicenseAgreementWebsite = n6.n_2.N(cursor, "licenseAgreementWebsite");
         int _cursorIndexOfImageDataVersion = n6.n_2.N(cursor, "imageDataVersion");
         int _cursorIndexOfAvoidCache = n6.n_2.N(cursor, "avoidCache");
         int _cursorIndexOfPublisherOwner = n6.n_2.N(cursor, "publisherOwner");
         int _cursorIndexOfTrayImageFile = n6.n_2.N(cursor, "trayImageFile");
         int _cursorIndexOfAndroidPlayStoreLink = n6.n_2.N(cursor, "androidPlayStoreLink");
         int _cursorIndexOfIosAppStoreLink = n6.n_2.N(cursor, "iosAppStoreLink");
         int _cursorIndexOfIsNew = n6.n_2.N(cursor, "isNew");
         int _cursorIndexOfIsAnimated = n6.n_2.N(cursor, "isAnimated");
         int _cursorIndexOfIsFavorite = n6.n_2.N(cursor, "isFavorite");
         int _cursorIndexOfListId = n6.n_2.N(cursor, "listId");
         int _cursorIndexOfDownloads = n6.n_2.N(cursor, "downloads");
         int _cursorIndexOfStickersCount = n6.n_2.N(cursor, "stickersCount");
         int _cursorIndexOfDownloadSize = n6.n_2.N(cursor, "downloadSize");
         int _cursorIndexOfCreateDate = n6.n_2.N(cursor, "createDate");
         int _cursorIndexOfLastUpdateDate = n6.n_2.N(cursor, "lastUpdateDate");
         int _cursorIndexOfTags = n6.n_2.N(cursor, "tags");
         int _cursorIndexOfPreviewImages = n6.n_2.N(cursor, "previewImages");
         int _cursorIndexOfPackUrl = n6.n_2.N(cursor, "packUrl");
         int _cursorIndexOfShareUrl = n6.n_2.N(cursor, "shareUrl");
         int _cursorIndexOfTelegramScheme = n6.n_2.N(cursor, "telegramScheme");
         int _cursorIndexOfIsDownloaded = n6.n_2.N(cursor, "isDownloaded");
         int _cursorIndexOfIsWhiteListed = n6.n_2.N(cursor, "isWhiteListed");
         int _cursorIndexOfTrayImageUrl = n6.n_2.N(cursor, "trayImageUrl");
         int _cursorIndexOfResourceUrl = n6.n_2.N(cursor, "resourceUrl");
         int _cursorIndexOfIsUploaded = n6.n_2.N(cursor, "isUploaded");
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
            StickerPack _item = new StickerPack(_tmpIdentifier, _tmpName, _tmpPublisher, _tmpPublisherEmail, _tmpPublisherWebsite, _tmpPrivacyPolicyWebsite, _tmpLicenseAgreementWebsite, _tmpImageDataVersion, _tmpAvoidCache, _tmpPublisherOwner, _tmpTrayImageFile, _tmpAndroidPlayStoreLink, _tmpIosAppStoreLink, _tmpIsNew, _tmpIsAnimated, _tmpIsFavorite, _tmpListId, _tmpDownloads, _tmpStickersCount, _tmpDownloadSize, _tmpCreateDate, _tmpLastUpdateDate, _tmpTags, _tmpPreviewImages, _tmpPackUrl, _tmpShareUrl, _tmpTelegramScheme, _tmpIsDownloaded, _tmpIsWhiteListed, _tmpTrayImageUrl, _tmpResourceUrl);
            _item.setUploaded(cursor.getInt(_cursorIndexOfIsUploaded) != 0);
            _result.add(_item);
         }
      } finally {
         cursor.close();
         statement.t();
      }
      return _result;
   }

   @Override
   public final j0_2 observeCount() {
      // Counts favorite packs only, not all packs.
      b2.a0_2 statement = b2.a0_2.k(0, "SELECT count( rowid) FROM StickerPack where isFavorite=1");
      String[] tables = {"StickerPack"};
      FavoritePackCountCallable callable = new FavoritePackCountCallable(this, statement);
      return c1_2.e(db, tables, callable);
   }

   @Override
   public final Object insertStickerPacks(ArrayList packs, ReadDescsContinuation continuation) {
      // The list passes unchanged to the callable, which receives this DAO.
      InsertStickerPacksCallable callable = new InsertStickerPacksCallable(this, packs);
      return c1_2.h(db, callable, continuation);
   }

   @Override
   public final j0_2 observePackById(String identifier) {
      // Same query as findPack and getPackById. A null identifier binds NULL and matches nothing.
      b2.a0_2 statement = b2.a0_2.k(1, "SELECT * FROM StickerPack   where identifier=?");
      if (identifier == null) {
         statement.e0(1);
      } else {
         statement.s(1, identifier);
      }
      String[] tables = {"StickerPack"};
      PackFlowCallable callable = new PackFlowCallable(this, statement);
      return c1_2.e(db, tables, callable);
   }

   @Override
   public final j0_2 observeStickers(String packId) {
      // Same query as getStickers; only the return form differs.
      b2.a0_2 statement = b2.a0_2.k(1, "SELECT rowid,* FROM Sticker where packId=? order by lastUpdateDate desc");
      if (packId == null) {
         statement.e0(1);
      } else {
         statement.s(1, packId);
      }
      String[] tables = {"Sticker"};
      StickersFlowCallable callable = new StickersFlowCallable(this, statement);
      return c1_2.e(db, tables, callable);
   }

   @Override
   public final Object setFavorite(boolean isFavorite, String identifier, tf.d_2<? super pf.o_2> continuation) {
      Callable<pf.o_2> callable = new Callable<pf.o_2>() {
         @Override
         public final pf.o_2 call() throws Exception {
            // The shared statement is bound before c() runs. It is handed back through d() in
            // finally, after k(), on both success and failure, so the next caller can reuse it.
            e0_2 sharedStatement = packFavoriteStatement;
            f2.f_2 _stmt = sharedStatement.a();
            // Position 1 takes the flag and position 2 the pack identifier; the order must match
            // the placeholders of the statement held in packFavoriteStatement. A null identifier
            // binds NULL, which an equality match never hits.
            _stmt.J(1, (long) (isFavorite ? 1 : 0));
            if (identifier == null) {
               _stmt.e0(2);
            } else {
               _stmt.s(2, identifier);
            }
            b2.y_2 database = db;
            database.c();
            try {
               // u() runs inside try. If it throws, p() is skipped while k() and d() in finally
               // still run.
               _stmt.u();
               database.p();
               return pf.o_2.a;
            } finally {
               database.k();
               sharedStatement.d(_stmt);
            }
         }
      };
      return c1_2.h(this.db, callable, continuation);
   }

   @Override
   public final j0_2 observeAllPacksPublisher() {
      // Lists only packs whose publisherOwner is exactly '-', the set that getAllPacks and
      // observeAllPacks leave out. A NULL owner matches neither side.
      b2.a0_2 statement = b2.a0_2.k(0, "SELECT * FROM StickerPack where publisherOwner='-' order by lastUpdateDate desc");
      String[] tables = {"StickerPack"};
      PublisherPacksFlowCallable callable = new PublisherPacksFlowCallable(this, statement);
      return c1_2.e(db, tables, callable);
   }

   @Override
   public final j0_2 observeDownloads() {
      // Counts favorite stickers, not downloads, whatever the method name suggests.
      b2.a0_2 statement = b2.a0_2.k(0, "SELECT count(rowid) FROM Sticker where isFavorite=1");
      String[] tables = {"Sticker"};
      FavoriteStickerCountCallable callable = new FavoriteStickerCountCallable(this, statement);
      return c1_2.e(db, tables, callable);
   }

   @Override
   public final Object updateStickerDetails(boolean isFavorite, String packId, String fileName, Date lastUpdateDate, tf.d_2<? super pf.o_2> continuation) {
      Callable<pf.o_2> callable = new Callable<pf.o_2>() {
         @Override
         public final pf.o_2 call() throws Exception {
            // Binding follows the same order as setFavorite: bind first, run inside c()…k(), and
            // return the statement through d() in finally.
            e0_2 sharedStatement = stickerFavoriteStatement;
            f2.f_2 _stmt = sharedStatement.a();
            // Four positions: 1 is the favorite flag, 2 the timestamp, 3 the packId and 4 the
            // fileName. They must match the placeholder order of the statement held in
            // stickerFavoriteStatement.
            _stmt.J(1, (long) (isFavorite ? 1 : 0));
            // A null lastUpdateDate binds NULL rather than a time. Such a sticker sorts after
            // dated ones in the lastUpdateDate desc queries here, since SQLite ranks NULL lowest.
            Long _tmpLastUpdateDate = getDataConvertor().dateToTimestamp(lastUpdateDate);
            if (_tmpLastUpdateDate == null) {
               _stmt.e0(2);
            } else {
               _stmt.J(2, _tmpLastUpdateDate);
            }
            if (packId == null) {
               _stmt.e0(3);
            } else {
               _stmt.s(3, packId);
            }
            if (fileName == null) {
               _stmt.e0(4);
            } else {
               _stmt.s(4, fileName);
            }
            b2.y_2 database = db;
            database.c();
            try {
               _stmt.u();
               database.p();
               return pf.o_2.a;
            } finally {
               database.k();
               sharedStatement.d(_stmt);
            }
         }
      };
      return c1_2.h(this.db, callable, continuation);
   }

   @Override
   public final Object insertStickers(ArrayList stickers, tf.d_2 continuation) {
      // The list passes unchanged to the callable, which receives this DAO.
      InsertStickersCallable callable = new InsertStickersCallable(this, stickers);
      return c1_2.h(db, callable, continuation);
   }

   @Override
   public final Object incrementDownloads(String identifier, tf.d_2<? super pf.o_2> continuation) {
      Callable<pf.o_2> callable = new Callable<pf.o_2>() {
         @Override
         public final pf.o_2 call() throws Exception {
            // Only the identifier is bound, at position 1. A null identifier binds NULL, so no
            // pack matches.
            e0_2 sharedStatement = packDownloadsStatement;
            f2.f_2 _stmt = sharedStatement.a();
            if (identifier == null) {
               _stmt.e0(1);
            } else {
               _stmt.s(1, identifier);
            }
            b2.y_2 database = db;
            database.c();
            try {
               _stmt.u();
               database.p();
               return pf.o_2.a;
            } finally {
               database.k();
               sharedStatement.d(_stmt);
            }
         }
      };
      return c1_2.h(this.db, callable, continuation);
   }

   @Override
   public final StickerPack getPackById(String identifier) {
      // Runs on the calling thread. It returns null when no pack has this identifier, and only the
      // first row is used if several match.
      b2.a0_2 statement = b2.a0_2.k(1, "SELECT * FROM StickerPack   where identifier=?");
      if (identifier == null) {
         statement.e0(1);
      } else {
         statement.s(1, identifier);
      }
      b2.y_2 database = db;
      database.b();
      Cursor cursor = x8.a_2.n(database, statement, false);
      StickerPack _result = null;
      try {
         int _cursorIndexOfIdentifier = n6.n_2.N(cursor, "identifier");
         int _cursorIndexOfName = n6.n_2.N(cursor, "name");
         int _cursorIndexOfPublisher = n6.n_2.N(cursor, "publisher");
         int _cursorIndexOfPublisherEmail = n6.n_2.N(cursor, "publisherEmail");
         int _cursorIndexOfPublisherWebsite = n6.n_2.N(cursor, "publisherWebsite");
         int _cursorIndexOfPrivacyPolicyWebsite = n6.n_2.N(cursor, "privacyPolicyWebsite");
         int _cursorIndexOfLicenseAgreementWebsite = n6.n_2.N(cursor, "licenseAgreementWebsite");
         int _cursorIndexOfImageDataVersion = n6.n_2.N(cursor, "imageDataVersion");
         int _cursorIndexOfAvoidCache = n6.n_2.N(cursor, "avoidCache");
         int _cursorIndexOfPublisherOwner = n6.n_2.N(cursor, "publisherOwner");
         int _cursorIndexOfTrayImageFile = n6.n_2.N(cursor, "trayImageFile");
         int _cursorIndexOfAndroidPlayStoreLink = n6.n_2.N(cursor, "androidPlayStoreLink");
         int _cursorIndexOfIosAppStoreLink = n6.n_2.N(cursor, "iosAppStoreLink");
         int _cursorIndexOfIsNew = n6.n_2.N(cursor, "isNew");
         int _cursorIndexOfIsAnimated = n6.n_2.N(cursor, "isAnimated");
         int _cursorIndexOfIsFavorite = n6.n_2.N(cursor, "isFavorite");
         int _cursorIndexOfListId = n6.n_2.N(cursor, "listId");
         int _cursorIndexOfDownloads = n6.n_2.N(cursor, "downloads");
         int _cursorIndexOfStickersCount = n6.n_2.N(cursor, "stickersCount");
         int _cursorIndexOfDownloadSize = n6.n_2.N(cursor, "downloadSize");
         int _cursorIndexOfCreateDate = n6.n_2.N(cursor, "createDate");
         int _cursorIndexOfLastUpdateDate = n6.n_2.N(cursor, "lastUpdateDate");
         int _cursorIndexOfTags = n6.n_2.N(cursor, "tags");
         int _cursorIndexOfPreviewImages = n6.n_2.N(cursor, "previewImages");
         int _cursorIndexOfPackUrl = n6.n_2.N(cursor, "packUrl");
         int _cursorIndexOfShareUrl = n6.n_2.N(cursor, "shareUrl");
         int _cursorIndexOfTelegramScheme = n6.n_2.N(cursor, "telegramScheme");
         int _cursorIndexOfIsDownloaded = n6.n_2.N(cursor, "isDownloaded");
         int _cursorIndexOfIsWhiteListed = n6.n_2.N(cursor, "isWhiteListed");
         int _cursorIndexOfTrayImageUrl = n6.n_2.N(cursor, "trayImageUrl");
         int _cursorIndexOfResourceUrl = n6.n_2.N(cursor, "resourceUrl");
         int _cursorIndexOfIsUploaded = n6.n_2.N(cursor, "isUploaded");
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
            _result.setUploaded(cursor.getInt(_cursorIndexOfIsUploaded) != 0);
         }
      } finally {
         cursor.close();
         statement.t();
      }
      return _result;
   }

   @Override
   public final Object resetPacks(ReadDescsContinuation continuation) {
      // The callable receives only this DAO and no filter argument.
      ResetPacksCallable callable = new ResetPacksCallable(this);
      return c1_2.h(db, callable, continuation);
   }

   @Override
   public final Object insertEmotions(List<Emotion> emotions, tf.d_2<? super pf.o_2> continuation) {
      Callable<pf.o_2> callable = new Callable<pf.o_2>() {
         @Override
         public final pf.o_2 call() throws Exception {
            b2.y_2 database = db;
            database.c();
            try {
               // All emotions go through one g() call inside one c()…k() pair, so they are handled
               // as a single batch.
               emotionInsertAdapter.g(emotions);
               database.p();
               return pf.o_2.a;
            } finally {
               database.k();
            }
         }
      };
      return c1_2.h(this.db, callable, continuation);
   }

   @Override
   public final Object deleteStickersByPackId(String packId, tf.d_2 continuation) {
      // The packId passes unchanged to the callable.
      DeleteStickersByPackIdCallable callable = new DeleteStickersByPackIdCallable(this, packId);
      return c1_2.h(db, callable, continuation);
   }

   @Override
   public final Object deletePack(StickerPack pack, tf.d_2<? super pf.o_2> continuation) {
      Callable<pf.o_2> callable = new Callable<pf.o_2>() {
         @Override
         public final pf.o_2 call() throws Exception {
            b2.y_2 database = db;
            database.c();
            try {
               // One delete of the passed pack, wrapped the same way as deleteSticker.
               packDeleteAdapter.f(pack);
               database.p();
               return pf.o_2.a;
            } finally {
               database.k();
            }
         }
      };
      return c1_2.h(this.db, callable, continuation);
   }

   @Override
   public final Object resetPackById(String identifier, tf.d_2 continuation) {
      // Takes one identifier; the rest of the work happens inside the callable.
      ResetPackByIdCallable callable = new ResetPackByIdCallable(this, identifier);
      return c1_2.h(db, callable, continuation);
   }

   @Override
   public final j0_2 observeEmotions() {
      // ShowOrder > 0 drops rows whose ShowOrder is 0, negative or NULL. The remaining rows come
      // back in ascending ShowOrder.
      b2.a0_2 statement = b2.a0_2.k(0, "SELECT * FROM Emotion where ShowOrder > 0   order by ShowOrder");
      String[] tables = {"Emotion"};
      EmotionsFlowCallable callable = new EmotionsFlowCallable(this, statement);
      return c1_2.e(db, tables, callable);
   }

   @Override
   public final j0_2 observeListPacks(String listId) {
      // Packs of one list, newest createDate first. A null listId matches no row.
      b2.a0_2 statement = b2.a0_2.k(1, "SELECT rowid,* FROM StickerPack where listId=? order by createDate desc");
      if (listId == null) {
         statement.e0(1);
      } else {
         statement.s(1, listId);
      }
      String[] tables = {"StickerPack"};
      ListPacksFlowCallable callable = new ListPacksFlowCallable(this, statement);
      return c1_2.e(db, tables, callable);
   }

   @Override
   public final ArrayList getFavoritePacks() {
      // Runs on the calling thread and returns every favorite pack, newest lastUpdateDate first.
      // An empty table gives an empty list, never null.
      b2.a0_2 statement = b2.a0_2.k(0, "SELECT rowid,* FROM StickerPack where isFavorite=1 order by lastUpdateDate desc");
      b2.y_2 database = db;
      database.b();
      Cursor cursor = x8.a_2.n(database, statement, false);
      ArrayList<StickerPack> _result;
      try {
         int _cursorIndexOfIdentifier = n6.n_2.N(cursor, "identifier");
         int _cursorIndexOfName = n6.n_2.N(cursor, "name");
         int _cursorIndexOfPublisher = n6.n_2.N(cursor, "publisher");
         int _cursorIndexOfPublisherEmail = n6.n_2.N(cursor, "publisherEmail");
         int _cursorIndexOfPublisherWebsite = n6.n_2.N(cursor, "publisherWebsite");
         int _cursorIndexOfPrivacyPolicyWebsite = n6.n_2.N(cursor, "privacyPolicyWebsite");
         int _cursorIndexOfLicenseAgreementWebsite = n6.n_2.N(cursor, "licenseAgreementWebsite");
         int _cursorIndexOfImageDataVersion = n6.n_2.N(cursor, "imageDataVersion");
         int _cursorIndexOfAvoidCache = n6.n_2.N(cursor, "avoidCache");
         int _cursorIndexOfPublisherOwner = n6.n_2.N(cursor, "publisherOwner");
         int _cursorIndexOfTrayImageFile = n6.n_2.N(cursor, "trayImageFile");
         int _cursorIndexOfAndroidPlayStoreLink = n6.n_2.N(cursor, "androidPlayStoreLink");
         int _cursorIndexOfIosAppStoreLink = n6.n_2.N(cursor, "iosAppStoreLink");
         int _cursorIndexOfIsNew = n6.n_2.N(cursor, "isNew");
         int _cursorIndexOfIsAnimated = n6.n_2.N(cursor, "isAnimated");
         int _cursorIndexOfIsFavorite = n6.n_2.N(cursor, "isFavorite");
         int _cursorIndexOfListId = n6.n_2.N(cursor, "listId");
         int _cursorIndexOfDownloads = n6.n_2.N(cursor, "downloads");
         int _cursorIndexOfStickersCount = n6.n_2.N(cursor, "stickersCount");
         int _cursorIndexOfDownloadSize = n6.n_2.N(cursor, "downloadSize");
         int _cursorIndexOfCreateDate = n6.n_2.N(cursor, "createDate");
         int _cursorIndexOfLastUpdateDate = n6.n_2.N(cursor, "lastUpdateDate");
         int _cursorIndexOfTags = n6.n_2.N(cursor, "tags");
         int _cursorIndexOfPreviewImages = n6.n_2.N(cursor, "previewImages");
         int _cursorIndexOfPackUrl = n6.n_2.N(cursor, "packUrl");
         int _cursorIndexOfShareUrl = n6.n_2.N(cursor, "shareUrl");
         int _cursorIndexOfTelegramScheme = n6.n_2.N(cursor, "telegramScheme");
         int _cursorIndexOfIsDownloaded = n6.n_2.N(cursor, "isDownloaded");
         int _cursorIndexOfIsWhiteListed = n6.n_2.N(cursor, "isWhiteListed");
         int _cursorIndexOfTrayImageUrl = n6.n_2.N(cursor, "trayImageUrl");
         int _cursorIndexOfResourceUrl = n6.n_2.N(cursor, "resourceUrl");
         int _cursorIndexOfIsUploaded = n6.n_2.N(cursor, "isUploaded");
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
            StickerPack _item = new StickerPack(_tmpIdentifier, _tmpName, _tmpPublisher, _tmpPublisherEmail, _tmpPublisherWebsite, _tmpPrivacyPolicyWebsite, _tmpLicenseAgreementWebsite, _tmpImageDataVersion, _tmpAvoidCache, _tmpPublisherOwner, _tmpTrayImageFile, _tmpAndroidPlayStoreLink, _tmpIosAppStoreLink, _tmpIsNew, _tmpIsAnimated, _tmpIsFavorite, _tmpListId, _tmpDownloads, _tmpStickersCount, _tmpDownloadSize, _tmpCreateDate, _tmpLastUpdateDate, _tmpTags, _tmpPreviewImages, _tmpPackUrl, _tmpShareUrl, _tmpTelegramScheme, _tmpIsDownloaded, _tmpIsWhiteListed, _tmpTrayImageUrl, _tmpResourceUrl);
            _item.setUploaded(cursor.getInt(_cursorIndexOfIsUploaded) != 0);
            _result.add(_item);
         }
      } finally {
         cursor.close();
         statement.t();
      }
      return _result;
   }

   @Override
   public final j0_2 observeEmotionsCollection() {
      // Only PackList rows with showList=1, ascending showOrder. Rows with equal showOrder have no
      // fixed relative order.
      b2.a0_2 statement = b2.a0_2.k(0, "SELECT * FROM PackList where showList=1  order by showOrder ");
      String[] tables = {"PackList"};
      PackListsFlowCallable callable = new PackListsFlowCallable(this, statement);
      return c1_2.e(db, tables, callable);
   }

   @Override
   public final Object insertAllStickers(List<Sticker> stickers, tf.d_2<? super pf.o_2> continuation) {
      Callable<pf.o_2> callable = new Callable<pf.o_2>() {
         @Override
         public final pf.o_2 call() throws Exception {
            b2.y_2 database = db;
            database.c();
            try {
               // The whole list is written inside one c()…k() pair. A throw on any sticker skips
               // p() for the entire batch.
               stickerInsertAdapter.g(stickers);
               database.p();
               return pf.o_2.a;
            } finally {
               database.k();
            }
         }
      };
      return c1_2.h(this.db, callable, continuation);
   }
}
