/*
 * Two stored objects back four callbacks. apply reports whether any event row exists for a target,
 * d reports a per-key count with a fixed INVALID_PAYLOD reason, onAdUnavailable launches a sticker
 * pack intent through a chooser, and invoke forwards a snapshot and metadata to a_2.d0. Each
 * method casts the fields its own way, so only the one matching the constructor arguments can run.
 */
package com.applovin.exoplayer2.a;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Map;
import java.util.Set;

import app.ads.AdCallback;

import sticker.ly.R;
import sticker.ly.data.StickerPack;
import sticker.ly.frg.MyPackDetailsFragment;

import app.util2.AppHelper;

public final class i_2 implements com.applovin.exoplayer2.l.p.a_2, o7.b_2.a_2, n7.s_2.a_2, AdCallback {

    public final Object c;
    public final Object d;

    @Override
    public final Object apply(Object obj) {
        n7.s_2 store = (n7.s_2) this.c;
        g7.t_2 target = (g7.t_2) this.d;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        d7.b_2 constant = n7.s_2.h;
        store.getClass();
        Long id = n7.s_2.E(database, target);
        Boolean result;
        // When E finds no id, the result is false and no query runs. Otherwise LIMIT 1 stops at
        // the first match: with id 42 and any row whose context_id is 42, moveToNext gives true.
        // The query runs on store.A(), not on the database argument.
        if (id == null) {
            result = Boolean.FALSE;
        } else {
            Cursor cursor = store.A().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{id.toString()});
            try {
                result = cursor.moveToNext();
            } finally {
                cursor.close();
            }
        }
        return result;
    }

    @Override
    public final Object d() {
        m7.l_2 owner = (m7.l_2) this.c;
        Map map = (Map) this.d;
        owner.getClass();
        // An empty map makes no calls. Each value must be an Integer widened to long, so a value
        // of 3 under key k reports count 3 for k.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            long count = ((Integer) entry.getValue()).intValue();
            j7.c_2.a_2 reason = j7.c_2.a_2.INVALID_PAYLOD;
            String key = (String) entry.getKey();
            owner.i.d(count, reason, key);
        }
        return null;
    }

    @Override
    public final void onAdUnavailable() {
        Intent createChooser;
        MyPackDetailsFragment myPackDetailsFragment = (MyPackDetailsFragment) this.c;
        StickerPack stickerPack = (StickerPack) this.d;
        try {
            Context context = myPackDetailsFragment.p();
            // The notification is scheduled only when the fragment has a context; the intent is
            // built either way.
            if (context != null) {
                AppHelper.scheduleWaNotification(context);
            }
            Intent intent = new Intent();
            intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
            intent.putExtra("sticker_pack_id", stickerPack.getIdentifier());
            intent.putExtra("sticker_pack_authority", "sticker.ly.stickercontentprovider");
            intent.putExtra("sticker_pack_name", stickerPack.getName());
            // The result returns to this fragment under request code 2005. Any exception while
            // building or launching the intent is caught and ignored, so the method returns
            // silently.
            createChooser = Intent.createChooser(intent, myPackDetailsFragment.w(R.string.add_to_whatsapp));
            myPackDetailsFragment.startActivityForResult(createChooser, 2005);
        } catch (Exception unused) {
        }
    }

    public i_2(Object obj, Object obj2) {
        this.c = obj;
        this.d = obj2;
    }

    @Override
    public final void invoke(Object obj) {
        b_2.a_2 eventTime = (b_2.a_2) this.c;
        com.applovin.exoplayer2.g.a_2 data = (com.applovin.exoplayer2.g.a_2) this.d;
        a_2.d0(eventTime, data, (b_2) obj);
    }
}
