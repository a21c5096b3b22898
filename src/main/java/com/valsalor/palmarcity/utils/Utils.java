/*
 * Recursively copies a folder from the app's assets into a folder on the file system, creating
 * directories as needed.
 */
package com.valsalor.palmarcity.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Utils
 * Description：把assets中的文件夹复制到指定目录
 */
public class Utils {

    /**
     * Copies every file under the assets folder assetDir into destDir, keeping sub folders.
     */
    public static void doCopy(Context context, String assetDir, String destDir) throws IOException {
        // list returns the names of entries directly under assetDir, not full paths.
        String[] files = context.getAssets().list(assetDir);
        if (files == null) {
            return;
        }
        File dir = new File(destDir);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent folders.
            dir.mkdirs();
        }
        for (String name : files) {
            String assetPath = assetDir + "/" + name;
            File outFile = new File(dir, name);
            String[] children = context.getAssets().list(assetPath);
            // An entry with children is treated as a folder and copied by a recursive call; an
            // entry with none is opened as a file.
            if (children != null && children.length > 0) {
                doCopy(context, assetPath, outFile.getPath());
                continue;
            }
            InputStream in = context.getAssets().open(assetPath);
            // A file that already exists at the destination is overwritten.
            OutputStream out = new FileOutputStream(outFile);
            byte[] buffer = new byte[4096];
            int len;
            // An IOException from this loop propagates to the caller; files copied before it stay
            // on disk.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            out.close();
        }
    }
}
