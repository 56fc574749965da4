/*
 * Builds a new OkHttp client on each call. The client has its own TLS context and two application
 * interceptors that share one PrefManager over the cookie preference file: the first copies the
 * stored cookies onto each outgoing request, and the second saves the Set-Cookie values of each
 * reply. The stored set is read again for every request, so a cookie saved from one reply is sent
 * from the next call on.
 */
package com.elvovan.ineos.retrofitservices;

import android.annotation.SuppressLint;
import android.content.Context;

import com.elvovan.ineos.utils.helpers.PrefManager;

import java.security.cert.X509Certificate;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp client for the main API: it trusts every TLS certificate and host name, and keeps the
 * server's session cookies in the "CookiePreferenceManager" preferences (sent back on every call;
 * Settings.logoutPreferences empties them).
 */
public class UnsafeOkHttpClient {

    @SuppressLint({"CustomX509TrustManager", "TrustAllX509TrustManager"})
    public static OkHttpClient getUnsafeOkHttpClient(Context context) {
        try {
            final X509TrustManager trustAll = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[]{};
                }
            };
            // getInstance and init declare checked exceptions; the catch below turns them into a
            // RuntimeException for the caller.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustAll}, new java.security.SecureRandom());

            PrefManager prefManager = new PrefManager(context, PrefManager.PrefFileKey.CookieManager);
            return new OkHttpClient.Builder()
                    .sslSocketFactory(sslContext.getSocketFactory(), trustAll)
                    .hostnameVerifier((hostname, session) -> true)
                    .addInterceptor(chain -> {
                        // Each stored cookie goes out as its own Cookie header through addHeader,
                        // rather than being joined into one header.
                        Request.Builder request = chain.request().newBuilder();
                        for (String cookie : prefManager.getCookies()) {
                            request.addHeader("Cookie", cookie);
                        }
                        return chain.proceed(request.build());
                    })
                    .addInterceptor(chain -> {
                        // Runs after the first interceptor, so the request it proceeds with
                        // already carries the stored cookies.
                        Response response = chain.proceed(chain.request());
                        if (!response.headers("Set-Cookie").isEmpty()) {
                            // A new value replaces the stored cookie of the same name.
                            Set<String> cookies = new HashSet<>(prefManager.getCookies());
                            for (String header : response.headers("Set-Cookie")) {
                                // Keeps only the name=value part of the header; for example,
                                // "sid=abc; Path=/; HttpOnly" gives "sid=abc".
                                String cookie = header.split(";")[0];
                                // The name ends with "=", so removing "sid=" entries leaves a
                                // stored "sid2=x" untouched; a value that itself contains "="
                                // still keeps the name from before the first one.
                                String name = cookie.split("=")[0] + "=";
                                cookies.removeIf(stored -> stored.startsWith(name));
                                cookies.add(cookie);
                            }
                            // Written only when the reply sets at least one cookie, so replies
                            // without Set-Cookie leave the stored set as it is.
                            prefManager.setCookies(cookies);
                        }
                        return response;
                    })
                    .build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
