/*
 * Static helpers for building keys, hashing, parsing dates, picking random numbers, reading
 * streams, joining strings and issuing ids. Most of them stand alone, but buildKey relies on
 * allNonNull, and parseDate, join, md5 and hashStrings use isNullOrEmpty for their empty-input
 * checks. The only shared state is idCounter, an atomic counter that nextId advances without
 * locks.
 */
package app.net.util;

import com.ixvevel.colombia.android.internal.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

public class CommonUtils {

    /**
     * Placed between the three parts in buildKey, so slotId 7, imageDownloadId 3 and url "a.png"
     * give "7~3~a.png".
     */
    public static final String SEPARATOR = "~";

    /**
     * Returns null instead of a partial key when any of the three parts is null.
     */
    public static String buildKey(Long slotId, Integer imageDownloadId,
                                  String url) {
        return allNonNull(slotId, imageDownloadId, url) ? new StringBuilder()
                .append(slotId).append(SEPARATOR).append(imageDownloadId)
                .append(SEPARATOR).append(url).toString() : null;
    }

    public static boolean allNonNull(Long slotId, Integer imageDownloadId, String url) {
        return slotId != null && imageDownloadId != null && url != null;
    }

    /**
     * Returns true if the string is null or 0-length.
     *
     * @param str the string to be examined
     * @return true if str is null or zero length
     */
    public static boolean isNullOrEmpty(String str) {
        if (str == null || str.length() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Hashes the UTF-8 bytes and writes each of the 20 digest bytes as two hex digits before
     * lowercasing, giving 40 characters. Any exception, including the one a null plainText causes,
     * yields an empty string instead of propagating.
     */
    public static String sha1(String plainText) {
        StringBuilder hexString = new StringBuilder();
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            byte[] plainTextBytes = plainText.getBytes("UTF-8");
            md.update(plainTextBytes, 0, plainTextBytes.length);
            byte[] sha1hash = md.digest();
            for (byte aSha1hash : sha1hash) {
                // Formatter treats a negative byte as unsigned, so -1 becomes FF and every byte
                // adds exactly two digits.
                hexString.append(String.format("%02X", aSha1hash));
            }
            return hexString.toString().toLowerCase(Locale.US);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns null for null, empty or unparsable input because the parse exception is swallowed. A
     * new SimpleDateFormat is created on each call, so no formatter instance is shared between
     * callers.
     */
    public static Date parseDate(String val) {
        if (isNullOrEmpty(val)) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(val);
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * Both ends are inclusive: min 3 and max 5 give nextInt(3) + 3, so 3, 4 or 5. If max is below
     * min, the bound is zero or negative and nextInt throws IllegalArgumentException.
     */
    public static int randomInt(int min, int max) {
        Random rand = new Random();
        int randomNum = rand.nextInt((max - min) + 1) + min;
        return randomNum;
    }

    /**
     * Decodes the whole stream with the platform default charset and closes the stream when done.
     */
    public static String readStream(InputStream in) throws IOException {
        // All bytes are buffered before decoding, so a multibyte character split across two 4 KB
        // reads is still decoded whole.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) != -1; ) {
            out.write(b, 0, n);
        }
        in.close();
        return out.toString();
    }

    /**
     * Changes the caller's collection: null and empty strings are removed through its iterator
     * first, so an unmodifiable collection throws UnsupportedOperationException. For example,
     * ["a", "", "b"] with "," becomes ["a", "b"] and returns "a,b", and a collection that only
     * held empties returns "".
     */
    public static String join(Collection<String> s, String delimiter) {
        if (s == null || s.isEmpty()) {
            return "";
        }
        Iterator<String> iter = s.iterator();
        while (iter.hasNext()) {
            String v = iter.next();
            if (isNullOrEmpty(v)) {
                iter.remove();
            }
        }

        iter = s.iterator();
        if (!iter.hasNext()) {
            return "";
        }
        // The first element seeds the builder, so the delimiter only appears between elements.
        StringBuilder builder = new StringBuilder(iter.next().toString());
        while (iter.hasNext()) {
            String next = iter.next();
            if (next == null) {
                continue;
            }
            builder.append(delimiter).append(next);
        }
        return builder.toString();
    }


    /**
     * Returns null for null or empty input. Each byte is masked to 0..255 and offset by 0x100, so
     * Integer.toString gives three hex digits, and the leading 1 is dropped: 0x0A becomes "10a",
     * then "0a". The result is 32 lowercase hex characters.
     */
    public static String md5(String s) {
        if (CommonUtils.isNullOrEmpty(s)) {
            return null;
        }

        byte[] inputData = null;
        MessageDigest digest = null;
        try {
            inputData = s.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.internal("Col:aos:5.4.0", "", e);
        }
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            Log.internal("Col:aos:5.4.0", "", e);
        }

        // If no MD5 implementation was found, the method returns null.
        if (digest != null) {
            byte[] array = digest.digest(inputData);
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < array.length; ++i) {
                sb.append(Integer.toString((array[i] & 0xff) + 0x100, 16)
                        .substring(1));
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * Starts at 1, so the first nextId call returns 1.
     */
    public static final AtomicLong idCounter = new AtomicLong(1);

    /**
     * The compare-and-set loop retries whenever another thread changed the counter between get and
     * set. Concurrent callers therefore each get a distinct value, and the method returns the
     * value from before the increment.
     */
    public static long nextId() {
        long v;
        do {
            v = idCounter.get();
        } while (!idCounter.compareAndSet(v, v + 1));
        return v;
    }

    // FNV-1a style hash over the hash codes of the non-empty strings
    public static String hashStrings(String[] input) {
        // Each non-empty string's hashCode is XORed into h, and the multiplication wraps modulo
        // 2^64. Because empties are skipped, {"a", ""} and {"a"} hash the same. The long is
        // returned as decimal text and may be negative.
        long h = -3750763034362895579L;
        for (String str : input) {
            if (isNullOrEmpty(str)) {
                continue;
            }
            h = (h ^ str.hashCode()) * 1099511628211L;
        }
        return String.valueOf(h);
    }

    /**
     * True if any bit of mask is set in flag: flag 6 with mask 4 gives true, and with mask 1 gives
     * false.
     */
    public static boolean hasFlag(int flag, int mask) {
        return (flag & mask) != 0;
    }
}
