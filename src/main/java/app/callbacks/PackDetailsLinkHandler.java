/*
 * Derives a key from a link result, or failing that from the activity's launching intent, and
 * passes it to PackDetailsLinkFragment.launchLinkLookup. A non-null result supplies a link string
 * whose last path segment is the key; a null result falls back to the intent's data when its
 * action is VIEW. No lookup happens when no key is found, and any exception is caught and handed
 * to a call with R.id.mobile_navigation.
 */
package app.callbacks;

import android.net.Uri;

import bg.Function1;
import cg.Intrinsics;
import cg.Lambda;
import pf.Unit;
import ri.StringsKt;
import sticker.ly.R;
import sticker.ly.frg.PackDetailsLinkFragment;

public final class PackDetailsLinkHandler extends Lambda implements Function1 {
    public final PackDetailsLinkFragment fragment;

    @Override
    public final Object invoke(Object result) {
        lc.b_2 deepLinkResult = (lc.b_2) result;
        PackDetailsLinkFragment fragment = this.fragment;

        try {
            if (deepLinkResult != null) {
                mc.a_2 linkData = deepLinkResult.a;
                Uri uri = null;
                String url;
                if (linkData != null) {
                    url = linkData.d;
                    // The string is parsed only when both the link data and its string are
                    // present; otherwise uri stays null and no lookup happens.
                    if (url != null) {
                        uri = Uri.parse(url);
                    }
                }
                if (uri != null) {
                    uri.toString();
                }
                String deepLinkKey = null;
                if (uri != null) {
                    // Example: a link ending in /packs/abc123 gives the key abc123.
                    deepLinkKey = uri.getLastPathSegment();
                }
                if (deepLinkKey != null) {
                    PackDetailsLinkFragment.launchLinkLookup(fragment, deepLinkKey);
                }
            } else {
                // Without a resolved link, fall back to the data of a VIEW intent
                String lastPathSegment = null;
                // requireActivity throws if the fragment is detached; the catch below handles that
                // like any other failure.
                if (StringsKt.equals(fragment.requireActivity().getIntent().getAction(), "android.intent.action.VIEW", false)) {
                    Uri fallbackUri = fragment.requireActivity().getIntent().getData();
                    Uri dataUri = fragment.requireActivity().getIntent().getData();
                    String linkType = null;
                    if (dataUri != null) {
                        linkType = dataUri.getLastPathSegment();
                    }
                    if (fallbackUri != null) {
                        fallbackUri.toString();
                    }
                    if (linkType != null) {
                        // A last segment other than read is itself the key; for read, the id query
                        // parameter is used instead, so .../read?id=xyz looks up xyz, and a read
                        // link without id looks up nothing.
                        if (!Intrinsics.areEqual(linkType, "read")) {
                            PackDetailsLinkFragment.launchLinkLookup(fragment, linkType);
                        } else {
                            String packKey = null;
                            if (fallbackUri != null) {
                                lastPathSegment = fallbackUri.getQueryParameter("id");
                            }
                            if (lastPathSegment != null) {
                                packKey = lastPathSegment;
                            }
                            if (packKey != null) {
                                PackDetailsLinkFragment.launchLinkLookup(fragment, packKey);
                            }
                        }
                    }
                }
            }
        } catch (Exception exception) {
            androidx.activity.p.m(fragment).m(R.id.mobile_navigation, null, null);
        }

        return Unit.INSTANCE;
    }

    public PackDetailsLinkHandler(PackDetailsLinkFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
