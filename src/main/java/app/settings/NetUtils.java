/*
 * Holds static values that the screens share, plus three helpers: a connectivity check, a reader
 * that loads a whole URL into memory, and a lower-case hex formatter.
 */
package app.settings;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import asn.ark.miband6.models.Messages;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Settings read from the server's "ProbabilityAds" row and "messages" class at start, and the
 * network helpers the screens share.
 */
public class NetUtils {
    /**
     * Percent of calls that show an interstitial: AdManager compares nextInt(100) with it, so 30
     * passes for draws 0 to 29, 0 never passes and 100 always does.
     */
    public static int sampleRate;
    /**
     * Where the watch-face files are hosted; SplashScreen sets it from the "link" column.
     */
    public static String baseUrl = "";
    public static int serverVersion;
    public static int retryCount;
    public static boolean initialized;
    public static boolean busy;
    public static boolean enabled;
    public static List<Messages> messages = new ArrayList<>();

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Reads in 8192-byte chunks until end of stream and returns every byte read, or an empty array
     * for an empty body; the stream is closed even when a read throws.
     */
    public static byte[] readUrl(URL url) throws IOException {
        try (InputStream in = url.openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    public static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Two digits per byte, high nibble first, masked so negative bytes work: 0x3F gives
            // "3f" and -1 gives "ff".
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }
}
