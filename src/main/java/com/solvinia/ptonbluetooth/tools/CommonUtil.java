/*
 * Writes a bitmap as a full-quality PNG into the picture folder and reports the outcome in a
 * toast.
 */
package com.solvinia.ptonbluetooth.tools;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 图表截图保存为 PNG（pton 文件夹下），并提示保存位置
 */
public class CommonUtil {

    public static void saveBitmap2file(Bitmap bmp, Context ctx) {
        try {
            // Names have second precision, so two saves within the same second write the same file
            // and the later one replaces the earlier.
            String name = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + ".png";
            File file = new File(SDUtil.bitmapPath(), name);
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            DialogHelper.showToast(ctx, file.getAbsolutePath());
        } catch (Exception e) {
            // On failure the toast shows the exception's message instead of a path.
            DialogHelper.showToast(ctx, e.getMessage());
        }
    }
}
