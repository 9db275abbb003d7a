/*
 * A single shared one-argument function that takes a Uri, calls toString on it, drops the text and
 * returns Unit.
 */
package app.callbacks;

import android.net.Uri;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class UriToStringFunction extends Lambda<Unit> implements Function1<Uri, Unit> {
    public static final UriToStringFunction instance;

    @Override
    public Unit invoke(Uri uri) {
        // A null uri throws here.
        uri.toString();
        return Unit.INSTANCE;
    }

    static {
        instance = new UriToStringFunction();
    }

    public UriToStringFunction() {
        super(1);
    }
}
