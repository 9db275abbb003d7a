/*
 * An OkHttp Platform for Java 9 and later runtimes. It sets ALPN protocols through SSLParameters
 * and reads the negotiated protocol back from the socket. isSupported is decided once when the
 * class loads.
 */
package platform;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import kotlin.text.StringsKt;

import okhttp3.internal.platform.Platform;

public final class Jdk9Platform extends Platform {

    public static final boolean isSupported;

    static {
        // For example, "11" parses to 11 and is supported, while "1.8" is not a plain int, so
        // toIntOrNull gives null and the check below falls back to probing.
        String property = System.getProperty("java.specification.version");
        Integer version;
        if (property != null) {
            version = StringsKt.toIntOrNull(property);
        } else {
            version = null;
        }
        boolean supported = false;
        if (version != null) {
            if (version.intValue() >= 9) {
                supported = true;
            }
        } else {
            // No parsable version: probe for the ALPN accessor instead.
            try {
                // Probing by reflection covers runtimes whose version string does not parse but
                // whose SSLSocket still has the ALPN accessor.
                SSLSocket.class.getMethod("getApplicationProtocol");
                supported = true;
            } catch (NoSuchMethodException ignored) {
            }
        }
        isSupported = supported;
    }

    @Override
    public final void configureTlsExtensions(SSLSocket socket, String hostname, List protocols) {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        SSLParameters sslParameters = socket.getSSLParameters();
        // Converts the OkHttp Protocol list into ALPN name strings for the socket.
        List protocolNames = Platform.Companion.alpnProtocolNames(protocols);
        sslParameters.setApplicationProtocols((String[]) protocolNames.toArray(new String[0]));
        // The edited parameters take effect only once written back to the socket.
        socket.setSSLParameters(sslParameters);
    }

    @Override
    public final String getSelectedProtocol(SSLSocket socket) {
        try {
            String applicationProtocol = socket.getApplicationProtocol();
            // Both null and an empty string mean no protocol was negotiated, and both are reported
            // as null.
            if (applicationProtocol == null || Intrinsics.areEqual(applicationProtocol, "")) {
                return null;
            }
            return applicationProtocol;
        } catch (UnsupportedOperationException unused) {
            return null;
        }
    }
}
