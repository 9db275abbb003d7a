/*
 * Bundles four unrelated callbacks over the same two captured objects c and d. Each interface
 * method casts them to its own types, so a method can only run when the constructor got those
 * types. onDismiss chains a share-button guide on a packs paging fragment. apply loads a batch of
 * stored events across priorities and attaches their metadata. get runs a size-triggered
 * least-recently-used garbage collection over a SQL-backed cache and logs how long each phase
 * took.
 */
package com.applovin.exoplayer2.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;
import android.view.View;

import com.applovin.exoplayer2.f0_2;

import cursorutil.CursorLongFunction;

import eventstore.EditorListener;
import eventstore.EventStore;
import eventstore.MetadataReader;
import eventstore.StoreConfig;
import eventstore.StoredEvent;

import guideconfig.DismissType;
import guideconfig.Gravity;

import guidelistener.GuideListener;

import app.holder.sticker.StickerPackCardHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Set;

import localcache.DocumentRemover;
import localcache.GarbageCollector;
import localcache.LocalCache;
import localcache.LruDelegate;
import localcache.SequenceCollector;
import localcache.SequenceRowReader;
import localcache.SqlPersistence;
import localcache.TargetCache;
import localcache.TargetInfo;
import localcache.TargetRemover;

import logging.LogWriter;

import priority.EventPriority;

import runtime.Intrinsics;
import runtime.Strings;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;

import sticker.ly.R;
import sticker.ly.frg.PacksPagingFragment;

import suppliers.Supplier;

import textutil.Builders;

import transport.Event;
import transport.EventContext;

public final class j0_2 implements com.applovin.exoplayer2.l.p.a_2,
    EventStore.Operation, Supplier, GuideListener {

  /**
   * Cast to a PacksPagingFragment in onDismiss, an EventStore in apply, a LocalCache in get, or a
   * b_2.a_2 in invoke.
   */
  public final Object c;
  public final Object d;

  @Override
  public void onDismiss(View view) {
    PacksPagingFragment this$0 = (PacksPagingFragment) this.c;
    StickerPackCardHolder viewHolder = (StickerPackCardHolder) this.d;
    int defaultRequestCode = PacksPagingFragment.defaultRequestCode;
    Intrinsics.f(this$0, "this$0");
    Intrinsics.f(viewHolder, "$viewHolder");
    GuideView showcaseView =
        new GuideView.Builder(this$0.c0())
            .setTitle(this$0.w(R.string.help_title_share))
            .setContentText(this$0
                .w(R.string.help_text_share))
            .setGravity(Gravity.auto)
            .setDismissType(DismissType.anywhere)
            .setTargetView(viewHolder.shareButton)
            .setContentTextSize(12)
            .setTitleTextSize(14)
            .setGuideListener(new o0_2(this$0, 2, viewHolder))
            .build();
    Intrinsics.e(showcaseView, "Builder(requireContext()…  })\n            .build()");
    this$0.guideView = showcaseView;
    showcaseView.show();
  }

  @Override
  public Object apply(Object sqLiteDatabase) {
    EventStore this$0 = (EventStore) this.c;
    EventContext subscription = (EventContext) this.d;
    SQLiteDatabase db = (SQLiteDatabase) sqLiteDatabase;
    StoreConfig cacheSpec = this$0.config;

    // Load the events of this context first, then fill the batch from the other priorities.
    ArrayList<EditorListener> oldestEvents = this$0.loadEvents(db, subscription, cacheSpec.getLoadBatchSize());

    // Other priorities are visited in EventPriority.values() order, and each is asked only for the
    // room left. With a batch size of 200 and 150 own events, the next priority is asked for 50;
    // once the list holds 200, the loop stops.
    for (EventPriority otherScope : EventPriority.values()) {
      if (otherScope != subscription.getPriority()) {
        int remainingCapacity = cacheSpec.getLoadBatchSize() - oldestEvents.size();
        if (remainingCapacity <= 0) {
          break;
        }

        EventContext otherSubscription = subscription.withPriority(otherScope);

        oldestEvents.addAll(this$0.loadEvents(db, otherSubscription, remainingCapacity));
      }
    }

    // Fetch metadata for all selected events.
    final HashMap<Long, Set<EventStore.MetadataEntry>> eventMetadata = new HashMap<>();

    // Builds the WHERE clause from the loaded ids, so ids 4, 7 and 9 give event_id IN (4,7,9). The
    // index check puts a comma only between ids.
    StringBuilder idValues = new StringBuilder("event_id IN (");
    for (int i = 0; i < oldestEvents.size(); i++) {
      idValues.append(oldestEvents.get(i).getId());
      if (i < oldestEvents.size() - 1) {
        idValues.append(',');
      }
    }
    idValues.append(')');

    Cursor cursor =
        db.query(
            "event_metadata",
            new String[]{"event_id", "name", "value"},
            idValues.toString(),
            null,
            null,
            null,
            null);
    // The reader fills eventMetadata, which the loop below reads by event id.
    EventStore.tryWithCursor(
        cursor,
        new MetadataReader(eventMetadata));

    // Replace each event that has metadata with a copy carrying that metadata.
    ListIterator<EditorListener> iterator = oldestEvents.listIterator();
    while (iterator.hasNext()) {
      EditorListener pair = iterator.next();
      Long id = pair.getId();

      if (!eventMetadata.containsKey(id)) {
        continue;
      }

      Event.Builder builder = pair.getEvent().toBuilder();
      for (EventStore.MetadataEntry metadata : eventMetadata.get(id)) {
        builder.addMetadata(metadata.name, metadata.value);
      }

      // set replaces the element in place, so list order and size stay as loaded.
      iterator.set(new StoredEvent(id, pair.getContext(), builder.build()));
    }
    return oldestEvents;
  }

  @Override
  public Object get() {
    LocalCache this$0 = (LocalCache) this.c;
    GarbageCollector garbageCollector = (GarbageCollector) this.d;
    SparseArray<TargetInfo> activeTargetIds = this$0.activeTargets;

    GarbageCollector.Params params = garbageCollector.params;
    // Stays -1 when no sequence numbers are collected, and the removal queries then bind -1.
    long upperBound = -1L;
    if (params.minBytesThreshold == -1L) {
      LogWriter.log(1, "LruGarbageCollector", "Garbage collection skipped; disabled");
    } else {
      LruDelegate cacheUpdater = (LruDelegate) garbageCollector.delegate;
      SqlPersistence persistence = cacheUpdater.persistence;

      // The cache size is the page count times the page size.
      Cursor pageCountCursor = persistence.query("PRAGMA page_count").cursor();
      Long pageCount;
      try {
        pageCount = pageCountCursor.moveToFirst() ? pageCountCursor.getLong(0) : null;
      } catch (Throwable th) {
        if (pageCountCursor != null) {
          try {
            pageCountCursor.close();
          } catch (Throwable th2) {
            th.addSuppressed(th2);
          }
        }
        throw th;
      }
      pageCountCursor.close();
      long pageCountValue = pageCount;
      // Size in bytes is page_size times page_count, e.g. 4096-byte pages times 300 pages gives
      // 1,228,800.
      long cacheSize = (Long) persistence.query("PRAGMA page_size").firstValue(new f0_2(8)) * pageCountValue;
      long threshold = params.minBytesThreshold;

      if (cacheSize >= threshold) {
        long startTime = System.currentTimeMillis();
        SqlPersistence db = cacheUpdater.persistence;
        long targetCount = db.targetCache.targetCount;
        // Collect ten percent of the sequence numbers, at most 1000.
        int sequenceCount = (int) (10 / 100.0F
            * ((Long) db.query("SELECT COUNT(*) FROM (SELECT sequence_number FROM target_documents GROUP BY path HAVING COUNT(*) = 1 AND target_id = 0)")
            .firstValue(new CursorLongFunction(9)) + targetCount));
        // Ten percent of orphaned documents plus targets, truncated by the int cast: 5 plus 4
        // gives 0, and 20,000 plus 500 gives 2,050, which is capped to 1000.
        if (sequenceCount > 1000) {
          LogWriter.log(1, "LruGarbageCollector",
              Strings.concat("Capping sequence numbers to collect down to the maximum of 1000 from ", sequenceCount));
          sequenceCount = 1000;
        }
        long countedTime = System.currentTimeMillis();
        TargetCache targetCache = db.targetCache;
        // With zero sequence numbers the scan is skipped and upperBound stays -1.
        if (sequenceCount != 0) {
          // Every target's sequence number, then every orphaned document's, is added to a buffer
          // sized sequenceCount. The head of its queue becomes the upper bound.
          GarbageCollector.SequenceBuffer counter = new GarbageCollector.SequenceBuffer(sequenceCount);
          Cursor cursor = targetCache.db.query("SELECT target_proto FROM targets").cursor();
          try {
            while (cursor.moveToNext()) {
              counter.add(targetCache.decodeTarget(cursor.getBlob(0)).sequenceNumber);
            }
          } catch (Throwable th) {
            if (cursor != null) {
              try {
                cursor.close();
              } catch (Throwable th2) {
                th.addSuppressed(th2);
              }
            }
            throw th;
          }
          cursor.close();
          SequenceCollector collector = new SequenceCollector(counter, 0);
          db.query("select sequence_number from target_documents group by path having COUNT(*) = 1 AND target_id = 0")
              .forEach(new SequenceRowReader(collector, 0));
          upperBound = counter.queue.peek().longValue();
        }
        long determinedTime = System.currentTimeMillis();
        // One-element arrays let the row callbacks add to counts that are read once forEach
        // returns.
        int[] removedTargets = new int[1];
        SqlPersistence.Query targetQuery =
            targetCache.db.query("SELECT target_id FROM targets WHERE last_listen_sequence_number <= ?");
        targetQuery.bind(upperBound);
        targetQuery.forEach(new TargetRemover(targetCache, activeTargetIds, removedTargets, 1));
        targetCache.saveMetadata();
        int targetsRemoved = removedTargets[0];
        long targetsTime = System.currentTimeMillis();
        int[] removedDocuments = new int[1];
        ArrayList removedKeys = new ArrayList<>();
        // Remove documents in batches of 100 until a batch is not full.
        boolean fullBatch;
        // Each pass asks for at most 100 paths, and a full pass triggers another. Passes returning
        // 100, 100 and 40 stop after the third.
        do {
          SqlPersistence.Query documentQuery = db.query(
              "select path from target_documents group by path having COUNT(*) = 1 AND target_id = 0 AND sequence_number <= ? LIMIT ?");
          Object[] args = new Object[2];
          args[0] = upperBound;
          args[1] = 100;
          documentQuery.bind(args);
          fullBatch = documentQuery.forEach(new DocumentRemover(cacheUpdater, removedDocuments, removedKeys, 0)) == 100;
        } while (fullBatch);
        // Keys gathered by DocumentRemover across all passes leave the document cache in one call.
        db.documentCache.removeAll(removedKeys);
        int documentsRemoved = removedDocuments[0];
        long endTime = System.currentTimeMillis();
        StringBuilder builder = Builders.newBuilder("LRU Garbage Collection:\n\tCounted targets in "
            + (countedTime - startTime) + "ms\n");
        // Locale.ROOT keeps the report's number formatting the same whatever the device locale.
        Locale locale = Locale.ROOT;
        String report = builder.append(String.format(locale,
            "\tDetermined least recently used %d sequence numbers in %dms\n", Integer.valueOf(sequenceCount),
            Long.valueOf(determinedTime - countedTime))).toString();
        report = Builders.newBuilder(report).append(String.format(locale, "\tRemoved %d targets in %dms\n",
            Integer.valueOf(targetsRemoved), Long.valueOf(targetsTime - determinedTime))).toString();
        report = Builders.newBuilder(report).append(String.format(locale, "\tRemoved %d documents in %dms\n",
            Integer.valueOf(documentsRemoved), Long.valueOf(endTime - targetsTime))).toString();
        report = Builders.newBuilder(report).append(String.format(locale, "Total Duration: %dms",
            Long.valueOf(endTime - startTime))).toString();
        LogWriter.log(1, "LruGarbageCollector", report);
        return new GarbageCollector.Results();
      }

      LogWriter.log(
          1,
          "LruGarbageCollector",
          android.support.v4.media.session.a_2.d("Garbage collection skipped; Cache size ", cacheSize,
              " is lower than threshold ").append(threshold).toString());
    }
    return new GarbageCollector.Results();
  }

  public j0_2(Object o, Object o1) {
    c = o;
    d = o1;
  }

  @Override
  public void invoke(Object o) {
    a_2.G((b_2.a_2) c, (com.applovin.exoplayer2.c.e_2) d, (b_2) o);
  }
}
