/*
 * Builds a signing string from the request and signs it with HmacSHA256 keyed by
 * AbleNetOptions.aliSecret. The string holds method, Accept, Content-MD5, Content-Type and Date,
 * each on its own line with a missing header left empty. Next come the headers named in
 * X-Ca-Signature-Headers as sorted lowercase "name:value" lines, then the path with the sorted
 * query and form parameters. Any change to this order or to the newlines changes the signature.
 */
package com.lantalio.net.netr.utils;

import android.util.Base64;

import com.lantalio.net.netr.AbleNetOptions;

import java.nio.charset.Charset;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * API 网关签名：按 X-Ca-Signature-Headers 列出的头、方法、Accept、Content-MD5、Content-Type、
 * Date 以及路径和排好序的参数拼成待签串，用 aliSecret 做 HmacSHA256，Base64 输出。
 */
public class SignUtil {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String getSign(Request request) {
        StringBuilder sb = new StringBuilder();
        sb.append(request.method().toUpperCase()).append("\n");
        sb.append(value(request.header("Accept"))).append("\n");
        sb.append(value(request.header("Content-MD5"))).append("\n");
        sb.append(value(request.header("Content-Type"))).append("\n");
        sb.append(value(request.header("Date"))).append("\n");

        String names = request.header("X-Ca-Signature-Headers");
        if (names != null) {
            // A TreeMap sorts the lowercased names. "X-Ca-Timestamp, X-Ca-Key" yields the x-ca-key
            // line before the x-ca-timestamp line, and names that differ only in case collapse
            // into one.
            TreeMap<String, String> signHeaders = new TreeMap<>();
            for (String name : names.split(",")) {
                String key = name.trim();
                if (key.length() > 0) {
                    signHeaders.put(key.toLowerCase(), value(request.header(key)));
                }
            }
            for (Map.Entry<String, String> e : signHeaders.entrySet()) {
                sb.append(e.getKey()).append(":").append(e.getValue()).append("\n");
            }
        }

        HttpUrl url = request.url();
        TreeMap<String, String> params = new TreeMap<>();
        for (String name : url.queryParameterNames()) {
            // queryParameter returns the first value of a repeated name, and a form field with the
            // same name then overwrites it.
            params.put(name, url.queryParameter(name));
        }
        if (request.body() instanceof FormBody) {
            FormBody form = (FormBody) request.body();
            for (int i = 0; i < form.size(); i++) {
                params.put(form.name(i), form.value(i));
            }
        }
        // The path is used percent-encoded while parameter values are decoded, because
        // queryParameter and FormBody.value both return decoded text.
        sb.append(url.encodedPath());
        if (!params.isEmpty()) {
            sb.append("?");
            boolean first = true;
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (!first) {
                    sb.append("&");
                }
                first = false;
                sb.append(e.getKey());
                // An empty value contributes only its name, so a=1 and b="" become "/path?a=1&b".
                if (e.getValue() != null && e.getValue().length() > 0) {
                    sb.append("=").append(e.getValue());
                }
            }
        }

        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // An unset secret becomes an empty key, which SecretKeySpec rejects; the catch then
            // returns an empty signature.
            mac.init(new SecretKeySpec(value(AbleNetOptions.aliSecret).getBytes(UTF8), "HmacSHA256"));
            return Base64.encodeToString(mac.doFinal(sb.toString().getBytes(UTF8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String value(String s) {
        return s == null ? "" : s;
    }
}
