package polaris.downloader.utils;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * File checks for the preview. exists() answers whether a path is a video (the pages that get a
 * player), getMimeType() reads the type from the extension, with the any-type wildcard when it is
 * unknown, and isImage() whether a path is an image. Both kind tests use the suffixes of AppUtil.
 */
public final class FileUtils {

    public static boolean exists(String path) {
        return AppUtil.isVideoFile(new File(path));
    }

    public static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String type = dot < 0 ? null
            : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        return type != null ? type : "*/*";
    }

    public static Boolean isImage(String path) {
        return AppUtil.isImageFile(new File(path));
    }
}
