/*
 * Static helpers for app storage: recursive deletion of the cache and data directories, path and
 * MIME-type parsing, reading text from assets, files or app-private storage, writing text, and
 * zipping a file or directory tree. Most methods catch their I/O exceptions, log them, and return
 * a fallback (false, null, or an empty or partial string) instead of throwing. The String and File
 * overloads of getFileName and getMimeType convert their argument and delegate to the Uri form.
 * Copy loops move data in BUFFER-sized chunks.
 */
package com.drarerex.frame.provider.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.model.StaticFields;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Helper class for file operations
 */
public class FileUtils {
    private static final String TAG = "FileUtils";

    /**
     * Chunk size in bytes for each read/write in the asset and zip copy loops.
     */
    private static final int BUFFER = 2048;

    private FileUtils() {
    }

    /**
     * @param context
     * @return true if the application cache directory was deleted
     */
    public static synchronized boolean clearApplicationCache(Context context) {
        try {
            File dir = context.getCacheDir();
            return deleteRecursive(dir);
        } catch (Exception e) {
            Logger.e(TAG, "clearCache: ", e);
            return false;
        }
    }

    /**
     * Clears the application data
     *
     * @param context
     * @return true if the application data was deleted successfully
     */
    public static synchronized boolean clearApplicationData(Context context) {
        File cache = context.getCacheDir();
        // The app's data root is taken as the parent of the cache directory.
        File appDir = new File(cache.getParent());
        if (appDir.exists()) {
            String[] children = appDir.list();
            for (String s : children) {
                // The "lib" entry is left in place; everything else under the data root is
                // removed.
                if (!s.equals("lib")) {
                    boolean success = deleteRecursive(new File(appDir, s));
                    // Stops at the first entry that fails to delete, so later entries are left
                    // untouched and the method reports false.
                    if (!success) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    public static boolean deleteRecursive(File fileOrDirectory) {
        // Children are deleted first because File.delete fails on a non-empty directory; the first
        // failing child aborts the walk and returns false.
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                if (!deleteRecursive(child)) {
                    return false;
                }
            }
        }
        boolean result = fileOrDirectory.delete();
        Logger.d(TAG, "deleteRecursive: isDeleted: " + result);
        return result;
    }

    public static void checkDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            Logger.d(TAG, "checkDirectory: directory is created: " + dir.mkdirs());
        }
    }

    public static String getLastPathComponent(String url) {
        // String.split drops trailing empty strings, so "a/b/" yields "b", "a/b/c.png?x=1" yields
        // "c.png?x=1", and "/" yields an empty array, handled below.
        String[] split = url.split("/");
        if (split.length == 0) {
            return "";
        }
        return split[split.length - 1];
    }

    public static String getLastPathComponentWithoutQuery(String url) {
        String filename = getLastPathComponent(url);
        // The separator is escaped with a backslash so split treats it literally rather than as a
        // regex symbol; the text before its first occurrence is kept.
        String[] split = filename.split("\\" + StaticFields.QUESTION_MARK);
        return split[0];
    }

    public static String getMimeTypeFromUrl(String url) {
        String type = MimeTypeMap.getFileExtensionFromUrl(url);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(type);
    }

    public static <T> T getObjectFromJsonFile(Context context, Gson gson, Class<T> classOf, String path) {
        T result = null;
        // Reads the whole asset into memory before parsing. Returns null if the asset cannot be
        // opened or read.
        try (InputStream is = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[BUFFER];
            int count;
            while ((count = is.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // Decodes as UTF-8 explicitly rather than relying on the platform default charset.
            String json = new String(out.toByteArray(), StandardCharsets.UTF_8);
            result = gson.fromJson(json, classOf);
        } catch (IOException e) {
            Logger.w(TAG, "getObjectFromJsonFile: ", e);
        }
        return result;
    }

    public static String readFromAsset(Context context, String path) {
        StringBuilder total = new StringBuilder();
        try (InputStream is = context.getAssets().open(path);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {

            String line;
            while ((line = reader.readLine()) != null) {
                // A newline is added after every line, so the result always ends with "\n" when
                // the asset is non-empty. On an error, whatever was read so far is returned.
                total.append(line).append("\n");
            }

        } catch (Exception e) {
            Logger.e(TAG, "readFromAsset: ", e);
        }
        return total.toString();
    }

    public static String readTextFromFile(File file) {
        StringBuilder text = new StringBuilder();
        // FileReader decodes with the platform default charset. As with readFromAsset, every line
        // is followed by "\n", and an error returns the partial text.
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = br.readLine()) != null) {
                text.append(line);
                text.append("\n");
            }
        } catch (Exception e) {
            Logger.e(TAG, "readTextFromFile: ", e);
        }
        return text.toString();
    }

    public static String getFileName(File file) {
        return getFileName(Uri.fromFile(file));
    }

    public static String getFileName(String path) {
        File file = new File(path);
        return getFileName(file);
    }

    public static String getFileName(Uri uri) {
        return uri.getLastPathSegment();
    }

    @Nullable
    public static String getMimeType(File file) {
        return getMimeType(Uri.fromFile(file));
    }

    @Nullable
    public static String getMimeType(String path) {
        File file = new File(path);
        return getMimeType(file);
    }

    @Nullable
    public static String getMimeType(Uri uri) {
        String extension;
        String uriScheme = uri.getScheme();
        // A Uri without a scheme, such as a bare relative path, yields null instead of guessing.
        if (TextUtilsFrame.isNotEmpty(uriScheme)) {
            if (uriScheme.equals(ContentResolver.SCHEME_CONTENT)) {
                // Content URIs have no reliable extension in their path, so the resolver's type is
                // mapped to an extension and then back to a MIME type below.
                ContentResolver cr = FrameApp.getInstance().getContentResolver();
                extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(cr.getType(uri));
            } else {
                extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            }
        } else {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    public static void writeToFile(Context context, String path, String content) {
        writeToFile(context, path, content, false);
    }

    public static String readFromFile(Context context, String path) {
        return readFromFile(context, path, false);
    }

    /**
     * When createFile is true, the path is opened with openFileInput inside app-private storage;
     * otherwise it is treated as a filesystem path.
     */
    public static String readFromFile(Context context, String path, boolean createFile) {
        String result = "";
        try {
            InputStream inputStream;
            if (createFile) {
                inputStream = context.openFileInput(path);
            } else {
                inputStream = new FileInputStream(new File(path));
            }
            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                try (BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
                    StringBuilder stringBuilder = new StringBuilder();
                    String receiveString;

                    while ((receiveString = bufferedReader.readLine()) != null) {
                        // Lines are concatenated without separators, so line breaks in the file
                        // are lost.
                        stringBuilder.append(receiveString);
                    }

                    inputStream.close();
                    result = stringBuilder.toString();
                }
            }
        } catch (FileNotFoundException e) {
            BreadcrumbHelper.w(TAG, "File not found: ", e);
        } catch (IOException e) {
            BreadcrumbHelper.w(TAG, "Can not read file: ", e);
        }
        return result;
    }

    public static void writeToFile(Context context, String path, String content, boolean createFile) {
        Logger.d(TAG, "writeToFile() called with: context = [" + context + "], path = [" + path + "], data = [" + content + "], isPrivate = [" + createFile + "]");
        try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(
                createFile ? context.openFileOutput("config.txt", Context.MODE_PRIVATE) : new FileOutputStream(new File(path)))) {
            outputStreamWriter.write(content);
        } catch (IOException e) {
            BreadcrumbHelper.w(TAG, "File write failed: ", e);
        }

    }

    public static boolean zipFileAtPath(String sourcePath, String toLocation) {
        File sourceFile = new File(sourcePath);
        // Resources close in reverse order, so the ZipOutputStream is finished and closed before
        // the underlying file stream.
        try (FileOutputStream fos = new FileOutputStream(toLocation);
             ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(fos))) {
            if (sourceFile.isDirectory()) {
                // Entry names are formed by cutting the parent directory's path length off each
                // file path. For example, with source "/data/logs", the prefix "/data" is 5
                // characters, so "/data/logs/a.txt" becomes entry "/logs/a.txt".
                zipSubFolder(zos, sourceFile, sourceFile.getParent().length());
            } else {
                byte[] data = new byte[BUFFER];
                try (FileInputStream fi = new FileInputStream(sourcePath);
                     BufferedInputStream origin = new BufferedInputStream(fi, BUFFER)) {

                    // A single file is stored under its bare name, with no directory part.
                    ZipEntry entry = new ZipEntry(getLastPathComponent(sourcePath));
                    entry.setTime(sourceFile.lastModified()); // to keep modification time after unzipping
                    zos.putNextEntry(entry);
                    int count;
                    while ((count = origin.read(data, 0, BUFFER)) != -1) {
                        zos.write(data, 0, count);
                    }
                }
            }
            return true;
        } catch (Exception exception) {
            Logger.e(TAG, "zipFileAtPath: ", exception);
            // Returns false on any failure during creation, traversal or copying.
            return false;
        }
    }

    private static void zipSubFolder(ZipOutputStream out, File folder,
                                     int basePathLength) throws IOException {
        // listFiles returns null for an unreadable folder; such folders are skipped silently.
        File[] fileList = folder.listFiles();
        BufferedInputStream origin;
        if (fileList == null) return;
        for (File file : fileList) {
            if (file.isDirectory()) {
                // Recursion passes the same basePathLength, so nested files keep their path
                // relative to the top-level parent. Empty directories produce no entries.
                zipSubFolder(out, file, basePathLength);
            } else {
                byte[] data = new byte[BUFFER];
                String unmodifiedFilePath = file.getPath();
                String relativePath = unmodifiedFilePath.substring(basePathLength);
                try (FileInputStream fi = new FileInputStream(unmodifiedFilePath);
                     BufferedInputStream use = new BufferedInputStream(fi, BUFFER)) {
                    origin = use;
                    ZipEntry entry = new ZipEntry(relativePath);
                    entry.setTime(file.lastModified()); // to keep modification time after unzipping
                    out.putNextEntry(entry);
                    int count;
                    while ((count = origin.read(data, 0, BUFFER)) != -1) {
                        out.write(data, 0, count);
                    }

                }
            }
        }
    }
}
