/*
 * File helpers for wallpapers. They provide a cache directory under the app's external cache and
 * check whether a wallpaper id already exists there as a file. They also copy a downloaded file
 * into the shared Pictures collection through MediaStore. The copy first inserts a MediaStore row
 * and then streams the file into it; the row is deleted if an IOException occurs.
 */
package app.wallpaper;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

public class WallpaperStorage {
    public static String getCacheDirectory() {
        // The path ends with a separator so callers can append a file name directly, as isCached
        // does with the id.
        String cachePath = AppContextHolder.getInstance().getExternalCacheDir() + File.separator + "c_d" + File.separator;
        File cacheDirectory = new File(cachePath);
        // Created on first use, together with any missing parent directories.
        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs();
        }
        return cachePath;
    }

    public static boolean isCached(long wallpaperId) {
        // The file name is the bare id, so id 42 is looked up as a file named 42 in the cache
        // directory.
        String cachedPath = getCacheDirectory() + wallpaperId;
        return new File(cachedPath).exists();
    }

    /** Whether the image was copied into the gallery; a failed copy leaves no entry behind. */
    public static boolean saveImageToGallery(Context context, String imageName, File downloadFile) {
        // 设置保存参数到ContentValues中
        ContentValues contentValues = new ContentValues();

        contentValues.put(MediaStore.Images.Media.DESCRIPTION,"Wallpaper hd");
        // 设置文件名
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, imageName);
        // 设置文件类型
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");


        contentValues.put(MediaStore.Images.Media.TITLE, "Image.jpg");
        // RELATIVE_PATH places the entry under Pictures; this column exists only on API level 29
        // and later.
        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/");


        // 保存图片到相册
        ContentResolver resolver = context.getContentResolver();
        // insert returns null when no row can be created; the copy is then skipped and the method
        // returns false.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        try (BufferedInputStream bufferedInputStream = new BufferedInputStream(
                new FileInputStream(downloadFile));
             OutputStream outputStream = uri == null ? null : resolver.openOutputStream(uri)) {
            if (outputStream != null) {
                // 4 KB chunks; read returns -1 at end of file, which ends the loop.
                byte[] buffer = new byte[1024 * 4];
                int len;
                while ((len = bufferedInputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
                outputStream.flush();
                // Reached only after every byte has been written and flushed.
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (uri != null) {
                resolver.delete(uri, null, null);
            }
        }
        return false;
    }

}
