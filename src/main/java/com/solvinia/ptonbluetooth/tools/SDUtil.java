/*
 * Copies bundled template spreadsheets from the app's assets, and existing files, into one folder
 * under the external storage root, and asks for storage permission. All paths are built from the
 * shared mutable _dirName, so changing it redirects every later call. getProjectDir only builds
 * the path string. createDir also creates the folder, but only when storage is mounted.
 * createFileOnSD places a named file in that folder, and copyAssetsFile streams an asset into it.
 * The copies depend on the write permission that verifyStoragePermissions asks the user for.
 */
package com.solvinia.ptonbluetooth.tools;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class SDUtil {
    public static String _dirName = "pton";

    /**
     * Writes the asset under the same name into the project folder, replacing any file already
     * there. On any exception it shows the message as a toast and does not rethrow, so the caller
     * cannot tell whether the copy failed.
     */
    private static void copyAssetsFile(Activity activity, String oriPath) {
        // Both streams are closed on failure too.
        try (InputStream myInput = activity.getAssets().open(oriPath);
             OutputStream myOutput = new FileOutputStream(createFileOnSD(oriPath))) {
            //传输文件,
            byte[] buffer = new byte[1024];
            // The read returns -1 at the end of the stream. Only the bytes actually read are
            // written, because the last read can fill only part of the buffer: a 2500-byte asset
            // is copied as 1024, 1024 and then 452 bytes.
            int length;
            while ((length = myInput.read(buffer)) != -1) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();

        } catch (Exception ex) {
            DialogHelper.showToast(activity, ex.getMessage());
        }
    }

    /**
     * Each copy runs on its own, so a failure shows a toast and the remaining templates are still
     * copied.
     */
    public static void copyTmpFile(Activity activity) {
        copyAssetsFile(activity, "tmp.xls");
        copyAssetsFile(activity, "biao_tmp.xls");
        copyAssetsFile(activity, "biao_tor_tmp.xls");
        copyAssetsFile(activity,"biao_dis_tmp.xls");
        copyAssetsFile(activity,"tmpF3CH.xls");
        copyAssetsFile(activity,"tmpF3CH1.xls");
        copyAssetsFile(activity,"empty.xls");
    }

    /**
     * oriPath and dstDir are relative to the project folder, and ".xls" is always appended to
     * name. For example, copyFile("a/b.xls", "x", "out") writes <project>/out/x.xls and returns
     * that full path. Any exception, such as a missing source, returns an empty string instead.
     */
    public static String copyFile(String oriPath, String name, String dstDir) {
        // The source is opened first, so a missing source throws before the destination folder is
        // created. Both streams are closed on failure too.
        try (InputStream inputStream = new FileInputStream(new File(SDUtil.getProjectDir() + "/" + oriPath))) {

            File dir = new File(SDUtil.getProjectDir() + "/" + dstDir);

            // The result of mkdirs is not checked; if the folder still does not exist, opening the
            // output stream throws and the method returns the empty string.
            if (!dir.exists()) {
                dir.mkdirs();
            }

            String dstPath = dstDir + "/" + name + ".xls";

            File of = new File(SDUtil.getProjectDir() + "/" + dstPath);

            try (FileOutputStream outputStream = new FileOutputStream(of)) {
                //传输文件,
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
                outputStream.flush();
            }
            return SDUtil.getProjectDir() + "/" + dstPath;

        } catch (Exception ex) {
            return "";
        }
    }



    //下面的permission用来获取写入外部存储的权限
    //========================================================================
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both permissions are requested together under request code 1, which the activity receives
     * back in its permission result callback.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    //========================================================================

    /**
     * 检查读写权限
     */
    public static void verifyStoragePermissions(Activity activity) {

        // 检查是否有写的权限
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only the write permission is checked before the dialog is shown.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 没有写的权限，去申请写的权限，会弹出对话框
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    /**
     * Returns the project folder, creating it if needed. Returns null when storage is not mounted
     * or when any exception occurs.
     */
    private static File createDir() {
        try {
            if (isExistSD()) {
                String savePath = Environment.getExternalStorageDirectory().getPath() + "/" + _dirName;
                File savedir = new File(savePath);
                if (!savedir.exists()) {
                    savedir.mkdirs();
                }
                return savedir;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the same path as createDir, but does not check the mount state or create the folder.
     * Returns an empty string on an exception.
     */
    public static String getProjectDir() {
        try {
            return Environment.getExternalStorageDirectory()
                    .getPath() + "/" + _dirName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String bitmapPath() {
        return createDir().toString();
    }

    public static File createFileOnSD(String name) {
        try {
            return new File(createDir(), name);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /*判断sd卡是否存在*/
    public static boolean isExistSD() {
        boolean IsExist = false;
        try {
            IsExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return IsExist;
    }

    /**
     * Returns true only when the path is an existing regular file and the delete succeeds; a
     * directory or a missing path gives false.
     */
    public static boolean deleteFile(String file) {
        File delFile = new File(file);
        if (delFile.isFile() && delFile.exists())
            return delFile.delete();
        return false;
    }

}
