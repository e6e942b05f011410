/*
 * Saves downloaded media streams and bitmaps into a hidden ".offline" or ".online" folder under
 * the storage directory, then finds those files again by type, item and extension. Saved files are
 * named id plus extension, and look-ups build the name as type, offline UID and extension. When a
 * cached file is not found, look-ups fall back to the remote URL for URIs, or to null for raw
 * bytes. The static lastExtension field is shared between calls. FetchTask moves the byte read
 * onto a background thread and reports the result through MediaCallback on completion.
 */
package app.media;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import app.ads.config.AppContext;

import com.ixvevel.colombia.android.internal.Log;
import com.ixvevel.colombia.android.service.Colombia;
import com.ixvevel.colombia.android.service.ColombiaAdManager.URL_TYPE;
import com.ixvevel.colombia.android.service.Item;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MediaCache {
    /**
     * Holds the extension chosen by the most recent save, shared across all callers; saveStream
     * also reads it afterwards to choose its return value.
     */
    public static String lastExtension = "";

    public interface MediaCallback {
        /**
         * Receives the request key and the cached bytes, or null when the read failed or the task
         * was cancelled.
         */
        void onResult(String concatenated, byte[] data);
    }

    /**
     * Copies the stream to <storage>/.online/<id><ext>, or to .offline when isOffline is set, in
     * 1024-byte chunks. For example, "AD_IMAGE_42" gives ".jpg" and returns the absolute path,
     * while "MEDIA_7" gives ".mp4" and returns the literal "task completed". Any exception inside
     * returns null.
     */
    public static String saveStream(boolean isOffline, String id, InputStream stream) throws IOException {
        if (stream == null && id == null) {
            throw new IOException("Unable to write from a null stream.");
        }

        byte[] buffer = new byte[1024];

        File cacheFile;
        try {
            // The extension is chosen from the URL type prefix contained in the id
            if (id.contains("MEDIA_")) {
                lastExtension = ".mp4";

            } else if (id.contains("AD_IMAGE_") || id.contains("PRE_IMAGE_") || id.contains("POST_IMAGE_")) {
                lastExtension = ".jpg";
            } else if (id.contains("AUDIO_") || id.contains("PRE_AUDIO_") || id.contains("POST_AUDIO_")) {
                lastExtension = ".mp3";
            }
            // If id matches none of the prefixes, the extension left over from the previous call
            // is reused. MEDIA_ is tested first, so it wins over the image and audio prefixes.
            if (isOffline) {
                cacheFile = new File(Colombia.getStorageDirectory() + "/.offline", id + lastExtension);
            } else {
                cacheFile = new File(Colombia.getStorageDirectory() + "/.online", id + lastExtension);
            }
            // Only the one missing folder level is created; mkdir does not create missing
            // ancestors.
            File parent = cacheFile.getParentFile();
            if (!parent.exists()) {
                parent.mkdir();
            }

            if (!cacheFile.exists()) {
                cacheFile.createNewFile();
            }
            FileOutputStream fileOutput = new FileOutputStream(cacheFile);
            try {
                while (true) {
                    int c = stream.read(buffer);
                    if (c == -1) {
                        break;
                    } else {
                        fileOutput.write(buffer, 0, c);
                    }
                }
            } finally {
                // Closed in finally so the file handle is released even if a read or write throws.
                fileOutput.close();
            }
        } catch (Exception e) {
            Log.internal("Col:aos:5.4.0", "", e);
            return null;
        }

        if (lastExtension.equals(".jpg")) {
            return cacheFile.getAbsolutePath();
        } else {
            return "task completed";
        }

    }

    /**
     * Stores the bitmap as a full-quality JPEG at the same path scheme as saveStream. Returns
     * false for ids without an image prefix, for a null bitmap, or on any exception.
     */
    public static boolean saveBitmap(boolean isOffline, String id, Bitmap yourBitmap) throws IOException {
        if (yourBitmap == null && id == null) {
            throw new IOException("Unable to write from a null stream.");
        }

        try {

            if (id.contains("AD_IMAGE_") || id.contains("PRE_IMAGE_") || id.contains("POST_IMAGE_")) {
                lastExtension = ".jpg";
            } else {
                return false;
            }

            File cacheFile;
            if (isOffline) {
                cacheFile = new File(Colombia.getStorageDirectory() + "/.offline", id + lastExtension);
            } else {
                cacheFile = new File(Colombia.getStorageDirectory() + "/.online", id + lastExtension);
            }

            File parent = cacheFile.getParentFile();
            if (!parent.exists()) {
                parent.mkdir();
            }

            if (!cacheFile.exists()) {
                cacheFile.createNewFile();
            }
            FileOutputStream fileOutput;
            try {
                fileOutput = new FileOutputStream(cacheFile);
                // With a null bitmap the file has already been opened, so it is left empty before
                // false is returned.
                if (yourBitmap == null) {
                    fileOutput.close();
                    return false;
                }
                yourBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutput);
                fileOutput.close();
            } catch (IOException ear) {
                ear.printStackTrace();
                return false;
            }

        } catch (Exception e) {
            Log.internal("Col:aos:5.4.0", "", e);
            return false;
        }
        return true;
    }

    /**
     * Single-use AsyncTask whose fields are fixed at construction; the read runs off the main
     * thread and the callback runs on the main thread.
     */
    public static class FetchTask extends AsyncTask<Void, Void, byte[]> {
        public final URL_TYPE type;
        public final MediaCallback listener;
        public final String key;
        public final Item item;
        public final boolean isOffline;

        public FetchTask(URL_TYPE type, String key, MediaCallback listener, Item item, boolean isOffline) {
            this.type = type;
            this.listener = listener;
            this.item = item;
            this.isOffline = isOffline;
            this.key = key;
        }

        @Override
        public byte[] doInBackground(Void... voids) {

            // The extension is always ".jpg", so this task only reads cached images, whatever key
            // or type it was given.
            return readCachedBytes(type, ".jpg", item, isOffline);
        }

        /**
         * A cancelled task still reports to the listener, with null bytes, so callers always get
         * one answer per key.
         */
        @Override
        public void onCancelled() {
            if (listener != null) {
                listener.onResult(key, null);
            }
        }

        @Override
        public void onPostExecute(byte[] bytes) {

            // Treats a late cancellation the same as onCancelled, so no partial result is
            // delivered.
            if (isCancelled()) {
                onCancelled();
                return;
            }
            if (listener != null) {

                listener.onResult(key, bytes);
            }
        }
    }


    public static Uri getImageUri(URL_TYPE type, String url, Item item, boolean isOffline) {

        return resolveUri(type, url, ".jpg", item, isOffline);

    }


    public static Uri getAudioUri(URL_TYPE type, String url, Item item, boolean isOffline) {
        return resolveUri(type, url, ".mp3", item, isOffline);
    }

    public static Uri getVideoUri(URL_TYPE type, String url, Item item, boolean isOffline) {
        return resolveUri(type, url, ".mp4", item, isOffline);
    }


    /**
     * The isOffline argument picks the base directory through getCacheDir, while item.isOffline()
     * picks the subfolder. The file name is type + offline UID + fileType, for example "AD_IMAGE_"
     * + "42" + ".jpg".
     */
    public static Uri resolveUri(URL_TYPE type, String url, String fileType, Item item, boolean isOffline) {
        Uri uri = null;
        try {
            File cacheDirectory = getCacheDir(isOffline);
            if (cacheDirectory == null) {
                return Uri.parse(url);
            }
            File cacheFile;
            if (item.isOffline()) {
                cacheFile = new File(cacheDirectory + "/.offline", type + item.getOfflineUID() + fileType);

            } else {
                cacheFile = new File(cacheDirectory + "/.online", type + item.getOfflineUID() + fileType);
            }
            // A URI is only built when the file already exists; otherwise, and also after any
            // exception, the remote URL is parsed below.
            if (cacheFile.exists()) {
                uri = Uri.parse(cacheFile.getAbsolutePath());
            }
        } catch (Exception e) {
            Log.internal("Col:aos:5.4.0", "", e);
        }
        if (uri == null) {
            uri = Uri.parse(url);
        }

        return uri;
    }

    /**
     * Offline media goes to external app storage only when write permission exists, and otherwise
     * gets null, which callers treat as "no cache". Online media always uses internal app storage.
     */
    public static File getCacheDir(boolean isOffline) {
        File cacheDirectory;
        if (Colombia.hasWritePermission() && isOffline) {
            cacheDirectory = AppContext.getContext().getExternalFilesDir(null);
        } else if (isOffline) {
            cacheDirectory = null;
        } else {
            cacheDirectory = AppContext.getContext().getFilesDir();
        }
        return cacheDirectory;
    }

    /**
     * Returns null when there is no cache directory, the file is missing, or reading fails.
     */
    public static byte[] readCachedBytes(URL_TYPE type, String fileType, Item item, boolean isOffline) {
        byte[] bytes = null;

        File cacheDirectory = getCacheDir(isOffline);
        if (cacheDirectory == null) return null;
        File cacheFile;
        if (item.isOffline()) {
            cacheFile = new File(cacheDirectory + "/.offline", type + item.getOfflineUID() + fileType);
        } else {
            cacheFile = new File(cacheDirectory + "/.online", type + item.getOfflineUID() + fileType);
        }

        // A missing file has length 0; the FileInputStream then throws FileNotFoundException and
        // the result becomes null.
        int fileLength = (int) cacheFile.length();
        bytes = new byte[fileLength];
        try {
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(cacheFile));
            // Reads up to fileLength bytes in a single call into the buffer sized from the file.
            bis.read(bytes, 0, fileLength);
            bis.close();
        } catch (FileNotFoundException e) {
            Log.internal("ExtStorageService", "file not found", e);
            bytes = null;
        } catch (IOException e) {
            bytes = null;
        }
        return bytes;
    }

    public static void loadAsync(URL_TYPE type, String url, Item item, boolean isOffline, MediaCallback callback) {
        // The url is passed through as the task key, so the callback reports the same url it was
        // given.
        new FetchTask(type, url, callback, item, isOffline).execute();
    }

    /**
     * Deletes every file under <storage>/.offline whose name contains uid. Returns true when
     * nothing matched. It returns false if any delete failed, or if the folder is missing, because
     * listFiles then returns null and the loop throws.
     */
    public static boolean deleteMatching(String uid) {
        boolean deleted = true;
        try {

            File parentDirectory = new File(Colombia.getStorageDirectory() + "/.offline");
            for (File file : parentDirectory.listFiles()) {
                if (file.getName().contains(uid)) {
                    // Once a delete fails, deleted stays false for the rest of the loop.
                    if (file.delete() && deleted) {
                        deleted = true;
                    } else deleted = false;
                }
            }
        } catch (Exception e) {
            Log.internal("Col:aos:5.4.0", "", e);
            return false;
        }
        return deleted;
    }
}
