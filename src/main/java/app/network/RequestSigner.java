/*
 * Signs request parameters with HMAC-SHA256. sign sorts them by key, stores the sorted map in
 * lastParams, joins it into a URL-encoded query string and returns the lowercase hex digest.
 * Sorting makes the signature independent of the input map's order.
 */
package app.network;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class RequestSigner implements Signable {

    /**
     * Each sign call replaces it with the sorted map it signed, so callers can send the exact
     * parameters behind the last signature.
     */
    static public Map<String, String> lastParams = new HashMap<>();

    public static class Hmac {

        /**
         * Returns the HMAC of the UTF-8 message as two lowercase hex digits per byte, 64
         * characters in all. The key bytes use the platform default charset, and the method
         * returns null if UTF-8 encoding fails.
         */
        static public String hmacSha256Hex(String message, String secret) {
            SecretKeySpec sk = new SecretKeySpec(secret.getBytes(), "HMACSHA256");

            Mac mac = null;
            try {
                mac = Mac.getInstance("HMACSHA256");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            try {
                mac.init(sk);
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            }
            try {
                byte[] res = mac.doFinal(message.getBytes("UTF-8"));
                Formatter formatter = new Formatter();
                for (byte b : res) {
                    // %02x keeps leading zeros, so byte 0x0a becomes "0a", not "a".
                    formatter.format("%02x", b);
                }
                return formatter.toString();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    static public String sign(Map<String, String> params) {
        // Natural key order, so {b=2, a=1} is hashed as a=1&b=2.
        TreeMap<String, String> sortedMap = new TreeMap<String, String>();
        sortedMap.putAll(params);
        for (Map.Entry<String, String> entry : sortedMap.entrySet()) {
            System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
        }

        lastParams = sortedMap;

        String postParams = toQueryString(lastParams);
        String secret = "YOUR_HMAC_SECRET";
        return Hmac.hmacSha256Hex(postParams, secret);
    }

    /**
     * Joins entries as key=value pairs separated by &, each side URL-encoded as UTF-8 (spaces
     * become +). The map's iteration order sets the pair order, and an empty map gives an empty
     * string.
     */
    public static String toQueryString(Map<String, String> data) {
        StringBuilder queryString = new StringBuilder();
        for (Map.Entry entry : data.entrySet()) {
            if (queryString.length() > 0) {
                queryString.append("&");
            }

            try {
                queryString.append(
                        String.format("%s=%s",
                                URLEncoder.encode(entry.getKey().toString(), "UTF-8"),
                                URLEncoder.encode(entry.getValue().toString(), "UTF-8")
                        )
                );
            } catch (UnsupportedEncodingException e) {
                // This exception should never occur.
                throw new UnsupportedOperationException(e);
            }
        }
        return queryString.toString();
    }
}
