package com.melrinor.flight.util;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signing: the parameters are joined in key order and hashed together with the secret.
 */
public class MD5Util {

    /**
     * The string to sign: "k1=v1&k2=v2..." with the keys sorted, every parameter but "sign".
     */
    public static String getSign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts the keys in natural String order, e.g. {b=2, a=1} gives "a=1&b=2"; the
        // values are not URL-encoded.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if ("sign".equals(entry.getKey())) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    /**
     * Lower-case hex MD5 of sign followed by secret.
     */
    public static String getSignature(String sign, String secret) throws Exception {
        // UTF-8 makes Chinese parameter values hash the same on every device.
        byte[] digest = MessageDigest.getInstance("MD5").digest((sign + secret).getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // b & 0xff turns the signed byte into 0..255, so %02x prints two digits, e.g. -1 gives
            // "ff".
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
