package app.http;

import cj.e_2;
import cj.f_2;

import java.io.IOException;

import kj.m_2;
import kj.p;
import kj.v_2;

import oj.b_2;

import ri.j_2;

import wi.b0_2;
import wi.c0_2;
import wi.d0;
import wi.s_2;
import wi.t_2;
import wi.x_2;

public final class DecompressionInterceptor implements s_2 {
    public static final DecompressionInterceptor DECOMPRESSING = new DecompressionInterceptor();

    @Override
    public final b0_2 intercept(s_2.a_2 chain) throws IOException {
        f_2 realChain = (f_2) chain;

        x_2 request = realChain.e;

        // Decoding only happens when this interceptor added Accept-Encoding; requests that already
        // carry one pass through untouched.
        if (request.c.b("Accept-Encoding") == null) {
            request.getClass();
            x_2.a_2 builder = new x_2.a_2(request);
            builder.b("Accept-Encoding", "br,gzip");

            b0_2 response = realChain.a(builder.a());
            // Responses failing e_2.a, without a body or without Content-Encoding are returned
            // unchanged.
            if (!e_2.a(response)) return response;
            c0_2 body = response.i;
            if (body == null) return response;
            String encoding = response.d("Content-Encoding", null);
            if (encoding == null) return response;

            kj.b0_2 source;
            if (j_2.C(encoding, "br", true)) {
                source = p.e(new b_2(body.k().O0()));
            } else if (j_2.C(encoding, "gzip", true)) {
                source = new m_2(body.k());
            } else {
                // Content codings other than br and gzip are left undecoded.
                return response;
            }

            v_2 bufferedSource = new v_2(source);
            b0_2.a_2 responseBuilder = new b0_2.a_2(response);
            // The decoded body differs from the encoded one, so both headers would be stale.
            responseBuilder.f.d("Content-Encoding");
            responseBuilder.f.d("Content-Length");
            t_2 contentType = body.e();
            // A length of -1 marks the decoded length as unknown.
            responseBuilder.g = new d0(contentType, -1L, bufferedSource);

            return responseBuilder.a();
        } else {
            return realChain.a(request);
        }
    }
}
