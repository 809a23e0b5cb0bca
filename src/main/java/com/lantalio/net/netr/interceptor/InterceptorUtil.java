/*
 * Builds OkHttp interceptors and helpers for the app's network client: a body-level logger,
 * interceptors that add gateway signing headers or device and sign headers to each outgoing
 * request, a cache interceptor that picks a cache policy by connectivity, and a lazily built TLS
 * context that trusts one embedded certificate. Each header interceptor copies the incoming
 * request, passes it through buildRequestToAddHeads or addHeads, then forwards it with
 * chain.proceed. The signing helpers first add a fixed header set, then compute the signature from
 * that built request through SignUtil.getSign, and only then attach the signature header. The SSL
 * context is cached in a static field that all callers share.
 */
package com.lantalio.net.netr.interceptor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.WrapperDESUtils;
import com.lantalio.net.netr.AbleNetOptions;
import com.lantalio.net.netr.utils.CommonUtil;
import com.lantalio.net.netr.utils.NetHeadersUtils;
import com.lantalio.net.netr.utils.NetUtils;
import com.lantalio.net.netr.utils.SignUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class InterceptorUtil {
    /**
     * Name of the header that carries the signature, which is attached only after SignUtil.getSign
     * has run on the request built without it.
     */
    private static String X_CA_SIGNATURE_KEY = "X-Ca-Signature";

    private static String TAG = "InterceptorUtil";


    /**
     * 这里是打印以及输出
     */
    public static HttpLoggingInterceptor getLogInterceptor() {

        // Level.BODY logs request and response lines, headers and bodies, and each logged line
        // goes through LogCatUtil.DLog under TAG.
        return new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // Concatenating with an empty string turns a null message into the text "null"
                // instead of passing null to the logger.
                LogCatUtil.DLog(TAG, "" + message);

            }
        }).setLevel(HttpLoggingInterceptor.Level.BODY);
    }


    /**
     * 对网络请求进行签名处理
     */
    public static Interceptor getHeaderInterceptor(final String headerHost, final String sign) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // OkHttp requests are immutable, so newBuilder().build() yields an equal copy and
                // the headers are added to new instances rather than to chain.request().
                Request request = chain.request();
                request = request
                        .newBuilder()
                        .build();
                // The three-argument overload adds the gateway headers and signature, then
                // Device-Num and Able-Sign.
                request = buildRequestToAddHeads(request, headerHost, sign);
                return chain.proceed(request);
            }
        };
    }

    /**
     * 对网络请求进行签名处理
     */
    public static Interceptor getMyHeaderInterceptor(final String sign) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                request = request
                        .newBuilder()
                        .build();
                // Only Device-Num and Able-Sign are added here, with no timestamp, nonce or
                // signature headers.
                request = addHeads(request, sign);
                return chain.proceed(request);
            }
        };
    }
    /**
     * 对网络请求进行签名处理
     */
    public static Interceptor getHeaderInterceptor(final String headerHost) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                request = request
                        .newBuilder()
                        .build();
                // The two-argument overload adds the gateway headers and signature, and afterwards
                // replaces the host header with the URL's own host.
                request = buildRequestToAddHeads(request, headerHost);
                return chain.proceed(request);
            }
        };
    }

    /**
     * 强制缓存
     */
    public static Interceptor getCacheInterceptor(final Context context) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // When offline, only-if-cached makes OkHttp answer from its cache alone; if
                // nothing suitable is cached, OkHttp returns a 504 response instead of using the
                // network.
                if (!NetUtils.isConnected(context)) {

                    request = request.newBuilder()
                            .header("Cache-Control", "public, only-if-cached")
                            .build();

                    // intercept runs on an OkHttp thread, so the message is moved to the Android
                    // main thread through RxJava before the toast is shown; each offline request
                    // shows its own toast.
                    Observable.just("请检查你的网络连接")
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String s) throws Exception {

                                    Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                                }
                            });
                } else {
                    // max-age=0 makes any cached response stale at once, so an online request
                    // revalidates or fetches again instead of reusing the cache.
                    int maxAge = 0;
                    request = request.newBuilder()
                            .header("Cache-Control", "public, max-age=" + maxAge)
                            .build();
                }
                return chain.proceed(request);
            }
        };
    }

    public static Request buildRequestToAddHeads(Request oldrequest, final String headerHost) {
        // One timestamp feeds both the date header and x-ca-timestamp, so the two describe the
        // same instant.
        long mTimestamp = System.currentTimeMillis();
        // addHeader appends rather than replaces, so any value with the same name already on
        // oldrequest stays next to the value added here.
        Request request = oldrequest
                .newBuilder()
                .addHeader("host", headerHost)
                .addHeader("date", CommonUtil.dateFormat(mTimestamp))
                .addHeader("user-agent", "ALIYUN-ANDROID-DEMO")
                .addHeader("x-ca-timestamp", String.valueOf(mTimestamp))
                .addHeader("gateway_channel", "http")
                .addHeader("X-Ca-Request-Mode", "debug")
                .addHeader("x-ca-key", AbleNetOptions.aliKey)
                .addHeader("X-Ca-Stage", AbleNetOptions.aliStage)
                .addHeader("content-type", "application/json; charset=utf-8")
                .addHeader("X-Ca-Signature-Headers", "X-Ca-Timestamp,X-Ca-Request-Mode,X-Ca-Key,X-Ca-Stage")
                .addHeader("Accept", "application/json")
                .addHeader("X-Ca-Nonce", "" + CommonUtil.getRandom())
                .addHeader("CA_VERSION", "1")
                .build();
        Log.e(TAG, headerHost);

        // The signature is computed from the request built just above, so it covers those headers,
        // and it must be taken before the signature header itself is added.
        String clientSign = SignUtil.getSign(request);

        // Runs after signing: .header drops every host value, including headerHost added above,
        // and sets the host part of the request URL, without scheme, port or path.
        return request
                .newBuilder()
                .addHeader(X_CA_SIGNATURE_KEY, clientSign)
                .header("host", getHost(request.url().toString()))
                .build();
    }

    /**
     * Parses the string with java.net.URL and returns only its host component.
     */
    private static String getHost(String strUrl) {
        URL url = null;
        try {
            url = new URL(strUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return url.getHost();
    }


    /**
     * Adds the same gateway headers and signature as the two-argument overload, but the host
     * header keeps headerHost, and Device-Num and Able-Sign are appended after signing, so neither
     * of them goes into the signature.
     */
    public static Request buildRequestToAddHeads(Request oldrequest, final String headerHost,final String sign) {
        long mTimestamp = System.currentTimeMillis();
        Request request = oldrequest
                .newBuilder()
                .addHeader("host", headerHost)
                .addHeader("date", CommonUtil.dateFormat(mTimestamp))
                .addHeader("user-agent", "ALIYUN-ANDROID-DEMO")
                .addHeader("x-ca-timestamp", String.valueOf(mTimestamp))
                .addHeader("gateway_channel", "http")
                .addHeader("X-Ca-Request-Mode", "debug")
                .addHeader("x-ca-key", AbleNetOptions.aliKey)
                .addHeader("X-Ca-Stage", AbleNetOptions.aliStage)
                .addHeader("content-type", "application/json; charset=utf-8")
                .addHeader("X-Ca-Signature-Headers", "X-Ca-Timestamp,X-Ca-Request-Mode,X-Ca-Key,X-Ca-Stage")
                .addHeader("Accept", "application/json")
                .addHeader("X-Ca-Nonce", "" + CommonUtil.getRandom())
                .addHeader("CA_VERSION", "1")
                .build();
        Log.e(TAG, headerHost);
        String clientSign = SignUtil.getSign(request);
        Log.e(TAG, "buildRequestToAddHeads: "+clientSign );
        // Able-Sign carries sign encrypted with the token from NetHeadersUtils; if the encrypted
        // result is null or empty, the literal 123 is sent instead, and when encryption succeeds
        // it is run a second time to produce the value.
        return request
                .newBuilder()
                .addHeader(X_CA_SIGNATURE_KEY, clientSign)
                .addHeader("Device-Num",NetHeadersUtils.getBaseIMEI())
                .addHeader("Able-Sign",TextUtils.isEmpty(WrapperDESUtils.encrypt(sign, NetHeadersUtils.getBaseToken()))?"123":WrapperDESUtils.encrypt(sign, NetHeadersUtils.getBaseToken()))
                .build();
    }

    /**
     * Adds only the device number and Able-Sign, with the same null-or-empty fallback to 123 as
     * the three-argument overload; it adds no timestamp, nonce or signature.
     */
    public static Request addHeads(Request oldrequest,final String sign) {
        Request request = oldrequest
                .newBuilder()
                .addHeader("Device-Num",NetHeadersUtils.getBaseIMEI())
                .addHeader("Able-Sign",TextUtils.isEmpty(WrapperDESUtils.encrypt(sign, NetHeadersUtils.getBaseToken()))?"123":WrapperDESUtils.encrypt(sign, NetHeadersUtils.getBaseToken()))
                .build();

        return request;
    }

    /**
     * PEM text of the single certificate that the TLS context will trust; getSSLContext parses it
     * as X.509.
     */
    private static final String sslString =
            "-----BEGIN CERTIFICATE-----\n" +
                    "MIIGlDCCBXygAwIBAgIQMMK74tA+8rZOJ+TX1D+fSDANBgkqhkiG9w0BAQsFADBE\n" +
                    "MQswCQYDVQQGEwJVUzEWMBQGA1UEChMNR2VvVHJ1c3QgSW5jLjEdMBsGA1UEAxMU\n" +
                    "R2VvVHJ1c3QgU1NMIENBIC0gRzMwHhcNMTcwODI1MDAwMDAwWhcNMTkwOTI0MjM1\n" +
                    "OTU5WjCBkTELMAkGA1UEBhMCQ04xEjAQBgNVBAgMCeS4iua1t+W4gjESMBAGA1UE\n" +
                    "BwwJ5LiK5rW35biCMTMwMQYDVQQKDCrkuIrmtbfljZPotornnb/mlrDmlbDnoIHn\n" +
                    "p5HmioDmnInpmZDlhazlj7gxCzAJBgNVBAsMAklUMRgwFgYDVQQDDA8qLnpoaWh1\n" +
                    "aXNodS5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQDU9XYvdzDq\n" +
                    "fKW/t8Y6309f4e5DUe/zXtHYjTTF0h46ksEjjAa0O8QetCBnE87sF+NEe4BKUxo7\n" +
                    "Jl4vRHzCBaTXxAASrfEpENFW/3h1NDhQpyWNRrpXrDaxQYeXaIjCn6gtX9is7LrT\n" +
                    "H/HZa1gYhF2UVuVbV1zwWuJItXNqz3lAk6a2bMqBFesHgtQVv7NfFdbcnGPH7n7U\n" +
                    "arGCZInhO8hyp0hCwfuotj0A6qExXThMpA8wbaaDMmGDyIXFgS77kKc/7Uac1Vjr\n" +
                    "mllDjn7AxM0zRigweqKqSZBLaQrq2vsPgEAx5l2L4C11+H356H6Yd+XQzjqiavKL\n" +
                    "Lzn5EsNNVXvXAgMBAAGjggMyMIIDLjApBgNVHREEIjAggg8qLnpoaWh1aXNodS5j\n" +
                    "b22CDXpoaWh1aXNodS5jb20wCQYDVR0TBAIwADAOBgNVHQ8BAf8EBAMCBaAwKwYD\n" +
                    "VR0fBCQwIjAgoB6gHIYaaHR0cDovL2duLnN5bWNiLmNvbS9nbi5jcmwwgZ0GA1Ud\n" +
                    "IASBlTCBkjCBjwYGZ4EMAQICMIGEMD8GCCsGAQUFBwIBFjNodHRwczovL3d3dy5n\n" +
                    "ZW90cnVzdC5jb20vcmVzb3VyY2VzL3JlcG9zaXRvcnkvbGVnYWwwQQYIKwYBBQUH\n" +
                    "AgIwNQwzaHR0cHM6Ly93d3cuZ2VvdHJ1c3QuY29tL3Jlc291cmNlcy9yZXBvc2l0\n" +
                    "b3J5L2xlZ2FsMB0GA1UdJQQWMBQGCCsGAQUFBwMBBggrBgEFBQcDAjAfBgNVHSME\n" +
                    "GDAWgBTSb/eW9IU/cjwwfSPahXibo3xafDBXBggrBgEFBQcBAQRLMEkwHwYIKwYB\n" +
                    "BQUHMAGGE2h0dHA6Ly9nbi5zeW1jZC5jb20wJgYIKwYBBQUHMAKGGmh0dHA6Ly9n\n" +
                    "bi5zeW1jYi5jb20vZ24uY3J0MIIBfgYKKwYBBAHWeQIEAgSCAW4EggFqAWgAdwDd\n" +
                    "6x0reg1PpiCLga2BaHB+Lo6dAdVciI09EcTNtuy+zAAAAV4W0ESLAAAEAwBIMEYC\n" +
                    "IQDraVkCfMl32ZlnHv7ufRVALTCjv8dyO/XWF81oyEqwDgIhAMi+fG+5Z2u+IF3T\n" +
                    "RmOxipaDKhNHM6jr/w8nzS/lvVcOAHUApLkJkLQYWBSHuxOizGdwCjw1mAT5G9+4\n" +
                    "43fNDsgN3BAAAAFeFtBErQAABAMARjBEAiA4PF4CZtel5n5Up9bfcYa7Km8tdYrp\n" +
                    "a/E8WuzWWBS6lwIgDmTGCEomF6GXAs79U5QK/OLDWSeNOpNv5kkMsAxV4t8AdgDu\n" +
                    "S723dc5guuFCaR+r4Z5mow9+X7By2IMAxHuJeqj9ywAAAV4W0ETMAAAEAwBHMEUC\n" +
                    "IHqAELC5ptbQuDXFUx95arsM+4jXpuh5TkV5RZDtxgctAiEA9Qtuhh9Kr/vsrAWb\n" +
                    "gT9zrb4NjLXkS8VA+atn2OEaXowwDQYJKoZIhvcNAQELBQADggEBAN2FVE8W8rUo\n" +
                    "Td4POUwQRbMbgi2Kl7BLqVKpFJeaNUrUEIOEbEoFuUiEfxTca0e3shl/66QeUjin\n" +
                    "IBtIMsomtLlpZ7TasQYfrgSM4T5n9rSzPqyU8kRkThZb4XXqvopiJgrPFZ0mwGh4\n" +
                    "QcI5saXvcjOVhV7G/Z5auyfCeNSD4dy08gyM0iimRKx8nYIgj3rR66Q1uGXz1YiB\n" +
                    "KpxwpO3oQk9QbxEYgcazdGFUxqkWSWM8rctH3n5EMX3k5Wq6OouagJZBSwgQolHB\n" +
                    "XJH5eeuo8bBTagmqFvyHmXhQz5fjv3kB03PGf6ZGeMJe0qTGPhsSNmHHmL1hvc4/\n" +
                    "BsXDU8oU5so=\n" +
                    "-----END CERTIFICATE-----";

    /**
     * Cache for getSSLContext's result, shared by every caller; it stays null after a failed
     * build, so the next call to getAppSslContext tries to build again.
     */
    private static SSLContext sslContext = null;

    public static SSLContext getAppSslContext() {
        if (sslContext == null)
            sslContext = getSSLContext();
        return sslContext;
    }

    /**
     * Builds a TLS context whose trust managers accept only chains that lead to the embedded
     * certificate, because the key store holds no other entry and system CAs are not added; any
     * exception is printed and null is returned.
     */
    private static SSLContext getSSLContext() {
        InputStream inputStream =null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            // getBytes uses the platform charset, which is enough because PEM text is plain ASCII.
            inputStream = new ByteArrayInputStream(sslString.getBytes());
            Certificate cer = certificateFactory.generateCertificate(inputStream);
            // The stream is closed here only on success; if parsing throws, control goes straight
            // to the catch block.
            inputStream.close();
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // load(null, null) initializes an empty key store, which must happen before any entry
            // is set.
            keyStore.load(null, null);
            // The alias only has to be unique within this store; the certificate is stored as a
            // trust entry with no private key.
            keyStore.setCertificateEntry("trust", cer);

            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();//获取默认的TrustManagerFactory算法
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);
            SSLContext instance = SSLContext.getInstance("TLS");
            // Passing null key managers means no client certificate is offered during the
            // handshake, and the fresh SecureRandom seeds the context.
            instance.init(null, tmf.getTrustManagers(), new SecureRandom());
            return instance;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
