/*
 * An OkHttp Platform for Android. On creation it keeps the TLS socket adapters that report
 * themselves supported, then hands ALPN setup and protocol lookup for each socket to the first
 * kept adapter that matches it. Certificate chain cleaning uses the Android trust manager
 * extensions when the trust manager accepts them, and otherwise a basic cleaner built from the
 * trust roots. Whether cleartext is allowed comes from the system NetworkSecurityPolicy.
 */
package platform;

import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.platform.Platform;
import okhttp3.internal.platform.android.AndroidCertificateChainCleaner;
import okhttp3.internal.platform.android.Android10SocketAdapter;
import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter;
import okhttp3.internal.platform.android.ConscryptSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;

import okhttp3.internal.tls.BasicCertificateChainCleaner;
import okhttp3.internal.tls.CertificateChainCleaner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import kotlin.collections.CollectionsKt;

public final class AndroidPlatform extends Platform {
    public final ArrayList providers;

    /**
     * Computed once when the class loads: true only on Android at API level 29 or higher.
     */
    public static final boolean isSupported;

    static {
        isSupported = Platform.Companion.isAndroid() && Build.VERSION.SDK_INT >= 29;
    }

    public AndroidPlatform() {
        // Candidates are listed in priority order: the Android 10 adapter (only on API 29+,
        // otherwise null), then deferred Conscrypt, Play-provider and BouncyCastle adapters.
        // listOfNotNull drops the null entry.
        List adapters = CollectionsKt.listOfNotNull(new SocketAdapter[]{(Platform.Companion.isAndroid() && Build.VERSION.SDK_INT >= 29) ? new Android10SocketAdapter() : null, new DeferredSocketAdapter(ConscryptSocketAdapter.Companion.getFactory()), new DeferredSocketAdapter(AndroidSocketAdapter.Companion.getPlayProviderFactory()), new DeferredSocketAdapter(BouncyCastleSocketAdapter.Companion.getFactory())});
        ArrayList arrayList = new ArrayList();
        Iterator it = adapters.iterator();
        // Only adapters reporting isSupported are kept, and list order is kept too, so earlier
        // entries win when several match a socket.
        while (it.hasNext()) {
            Object next = it.next();
            if (((SocketAdapter) next).isSupported()) {
                arrayList.add(next);
            }
        }
        this.providers = arrayList;
    }

    @Override
    public final CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager x509TrustManager) {
        X509TrustManagerExtensions extensions;
        // X509TrustManagerExtensions rejects a trust manager it cannot wrap with
        // IllegalArgumentException; that case switches to the basic cleaner below.
        try {
            extensions = new X509TrustManagerExtensions(x509TrustManager);
        } catch (IllegalArgumentException unused) {
            extensions = null;
        }
        AndroidCertificateChainCleaner androidCertificateChainCleaner = extensions != null ? new AndroidCertificateChainCleaner(x509TrustManager, extensions) : null;
        CertificateChainCleaner cleaner;
        if (androidCertificateChainCleaner != null) {
            cleaner = androidCertificateChainCleaner;
        } else {
            // The fallback cleaner checks chains against an index of the trust manager's root
            // certificates.
            cleaner = new BasicCertificateChainCleaner(buildTrustRootIndex(x509TrustManager));
        }
        return cleaner;
    }

    @Override
    public final void configureTlsExtensions(SSLSocket socket, String hostname, List protocols) {
        // protocols must not be null. The socket is configured by the first matching adapter only;
        // if no adapter matches, the method returns without configuring the socket.
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        Iterator it = this.providers.iterator();
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                if (((SocketAdapter) next).matchesSocket(socket)) {
                    SocketAdapter socketAdapter = (SocketAdapter) next;
                    if (socketAdapter != null) {
                        socketAdapter.configureTlsExtensions(socket, hostname, protocols);
                        return;
                    }
                    return;
                }
            } else {
                return;
            }
        }
    }

    @Override
    public final String getSelectedProtocol(SSLSocket socket) {
        // Uses the same first-match rule as configureTlsExtensions. No matching adapter gives
        // null, meaning no protocol is known.
        Iterator it = this.providers.iterator();
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                if (((SocketAdapter) next).matchesSocket(socket)) {
                    SocketAdapter socketAdapter = (SocketAdapter) next;
                    if (socketAdapter != null) {
                        return socketAdapter.getSelectedProtocol(socket);
                    }
                    return null;
                }
            } else {
                return null;
            }
        }
    }

    @Override
    public final boolean isCleartextTrafficPermitted(String hostname) {
        Intrinsics.checkNotNullParameter(hostname, "hostname");
        // Defers to the system policy for this host, which reflects the app's network security
        // configuration.
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }
}
