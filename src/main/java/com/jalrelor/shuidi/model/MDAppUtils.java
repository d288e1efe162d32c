/*
 * Static helpers shared across the app. Three process-wide numeric values have getters and
 * setters. Other helpers cover Java serialization to app-private files, APK install, URL
 * normalising, a playback offset computed from wall-clock time, and a background fetch of the gap
 * between a remote clock and the local one. Further helpers look up an image path from a content
 * Uri and blur a bitmap with RenderScript. saveObject, restoreObject, featchStartTime and
 * featchNetTime log failures through Logger instead of throwing them.
 */
package com.jalrelor.shuidi.model;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.annotation.RequiresApi;

import com.jalrelor.shuidi.AppContext;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class MDAppUtils {

    private MDAppUtils() {
    }

    // 剩余次数
    public static int getTimenubmer() {
        return timenubmer;
    }

    public static void setTimenubmer(int timenumber) {
        timenubmer = timenumber;
    }

    // 最近一连接剩余时长
    public static long getCountRemainTime() {
        return countRemainTime;
    }

    public static void setCountRemainTime(long countremainTime) {
        countRemainTime = countremainTime;
    }

    // 联网获取 服务器时间 与 本地时间差值
    public static long getDiffTime() {
        return diffTime;
    }

    public static void setDiffTime(long difftime) {
        diffTime = difftime;
    }

    /**
     * Plain static fields, shared by every caller in the process and replaced wholesale by the
     * setters above.
     */
    private static int timenubmer = 0;

    /**
     * Remote clock minus local clock in milliseconds, written by featchNetTime. For example,
     * remote 1,000,500 and local 1,000,000 give 500, so local time plus diffTime approximates the
     * remote time.
     */
    private static long diffTime = 0L;

    private static long countRemainTime = 0L;


    // 保存 Object
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void saveObject(String userFile, Object object) {
        // MODE_PRIVATE replaces any existing file of that name in app-private storage. A
        // non-Serializable object raises NotSerializableException, which is an IOException and is
        // only logged, so the caller cannot tell that the save failed.
        try (FileOutputStream fileOut = AppContext.getInstance().openFileOutput(userFile, Context.MODE_PRIVATE);
             ObjectOutputStream objectOut = new ObjectOutputStream(fileOut)) {
            objectOut.writeObject(object);
        } catch (FileNotFoundException ex) {
            Logger.e(ex.getMessage());
        } catch (IOException ex) {
            Logger.e(ex.getMessage());
        }
    }

    // 读取 Object
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static final Object restoreObject(String userFile) {
        // Stays null when the file is missing or unreadable or names an unknown class, so callers
        // must check for null before casting the result.
        Object obj = null;
        try (FileInputStream fileIn = AppContext.getInstance().openFileInput(userFile);
             ObjectInputStream in = new ObjectInputStream(fileIn)) {
            obj = in.readObject();
        } catch (FileNotFoundException ex) {
            Logger.e(ex.getMessage());
        } catch (IOException ex) {
            Logger.e(ex.getMessage());
        } catch (ClassNotFoundException ex) {
            Logger.e(ex.getMessage());
        }

        return obj;
    }

    public static void installAPK(Context context, File file) {
        if (file == null || !file.exists()) {
            return;
        }

        Intent installApkIntent = new Intent();
        // NEW_TASK lets this start from a non-Activity context, such as the application context.
        installApkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installApkIntent.setAction(Intent.ACTION_VIEW);


        installApkIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");

        context.startActivity(installApkIntent);
    }

    public static String getHttpUrl(String url) {
        String httpUrl = null;

        if (url == null) {
            httpUrl = "";
        } else if (!url.contains("http")) {
            httpUrl = "https://" + url;
        } else {
            httpUrl = url;
        }

        return httpUrl;
    }

    // 计算从哪个时间开始播放
    public static int featchStartTime(long startTime, long streamLength) {
        int startTime_a = 0;

        try {
            // Seconds elapsed since startTime, given in epoch seconds, wrapped by streamLength:
            // now 1000, startTime 900 and streamLength 30 give 100 % 30 = 10. A streamLength of 0
            // throws ArithmeticException inside the try, leaving the result at 0. A startTime
            // later than now gives a negative remainder.
            long duringTime = System.currentTimeMillis() / 1000 - (long) startTime;

            Logger.e("duringTime: " + duringTime);
            startTime_a = (int) (duringTime % streamLength);
        } catch (Exception ex) {
            Logger.e(ex.getMessage());
        }

        if (startTime_a > streamLength) {
            startTime_a = 0;
        }

        Logger.e("startTime: " + startTime_a + ", streamLength: " + streamLength);
        return startTime_a;
    }

    // 联网获取时间差
    public static void featchNetTime() {
        // The request runs on a new thread and this method returns at once, so diffTime keeps its
        // old value until the response arrives. Failures leave it unchanged and are only logged.
        Thread timeThread = new Thread(() -> {

            URLConnection uc = null;
            try {
                URL url = new URL("http://www.baidu.com");//取得资源对象
                uc = url.openConnection();//生成连接对象
                uc.connect(); //发出连接
                long ld = uc.getDate(); //取得网站日期时间

                // The HTTP Date header has whole-second precision, so diffTime is accurate only to
                // about a second plus network delay.
                diffTime = ld - System.currentTimeMillis();

            } catch (Exception ex) {
                Logger.e(ex.getMessage());
            } finally {
                // uc is still null if opening failed, and instanceof is false for null, so
                // disconnect is skipped in that case.
                if (uc instanceof HttpURLConnection) {
                    ((HttpURLConnection) uc).disconnect();
                }
            }
        });

        timeThread.start();
    }

    // ----- 图像 -----
    // 通过图片的 Uri 获取图片的绝对路径
    public static String getImageFilePath(Context act, Uri uri) {
        if (uri == null) {
            return null;
        }

        Boolean isKitKat = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            isKitKat = true;
        }

        String path = null;
        // DocumentProvider
        if (isKitKat && isMediaDocument(uri)) {
            try {
                String wholeID = DocumentsContract.getDocumentId(uri);
                // The document ID has the form type:id, e.g. image:42 yields 42, which is matched
                // against _ID in the external images table.
                String id = wholeID.split(":")[1];
                String sel = MediaStore.Images.Media._ID + "=?";

                path = getDataColumn(act, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, sel, new String[]{id});
            } catch (IllegalArgumentException e) {
                path = null;
            }
        }

        // Falls back to querying the Uri itself when it is not a media document or the lookup
        // found nothing.
        if (path != null) {
            return path;
        }
        String[] proj = {MediaStore.Images.Media.DATA};
        // act must be an Activity for this cast; managedQuery hands the cursor to the Activity, so
        // it is not closed here.
        Cursor cursor = ((Activity) act).managedQuery(uri, proj, null, null, null);
        if (cursor != null) {
            //获得图片路径列的索引值
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            //将光标移至开头
            if (cursor.moveToFirst()) {
                //最后根据索引值获取图片路径
                path = cursor.getString(column_index);
            }
        }

        return path;
    }

    // 给图片加模糊背景
    private static Bitmap blurBitmap(Bitmap bitmap, Context context) {

        //Let's create an empty bitmap with the same size of the bitmap we want to blur
        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        //Instantiate a new Canvas instance passing the layer bitmap
        Canvas canvas = new Canvas(outBitmap);

        //Instantiate a new Paint instance
        Paint paint = new Paint();

        //Sets anti alias and filter bitmap flags
        paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        //Create a new ColorFilter
        ColorFilter filter = new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_ATOP);

        //Sets the ColorFilter instance to the Paint
        paint.setColorFilter(filter);

        //Draw the bitmap on the Canvas with the filter applied and filter flags set
        canvas.drawBitmap(bitmap, 0, 0, paint);

        RenderScript renderScript = RenderScript.create(context.getApplicationContext());

        // tmpIn wraps the copy outBitmap and tmpOut has the same type, so the blur writes into
        // tmpOut and copyTo puts the pixels back into outBitmap. The bitmap passed in is left
        // untouched.
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, outBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        Allocation tmpOut = Allocation.createTyped(renderScript, tmpIn.getType());

        //Intrinsic Gausian blur filter
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        theIntrinsic.setInput(tmpIn);
        // Radius in pixels; ScriptIntrinsicBlur accepts values above 0 and up to 25.
        theIntrinsic.setRadius(10.f);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outBitmap);

        // The allocations belong to this RenderScript context, so it is released only after the
        // pixels have been copied out.
        renderScript.destroy();
        return outBitmap;
    }

    /**
     * 判断外部存储是否可写。
     */
    public static boolean isExternalStorageWritable() {
        // Only MEDIA_MOUNTED counts as writable; read-only mounts and every other state return
        // false after a log line.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        Logger.e("ExternalStorage not mounted");
        return false;
    }


    /*---------- Uri分析器 ---------*/
    public static boolean isExternalStorageDocument(Uri uri) {
        // Each of these checks compares the Uri authority with a fixed provider name; a null
        // authority gives false, but the uri itself must not be null.
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String column = MediaStore.Images.Media.DATA;
        String[] projection = {column};
        try {
            // Returns the _data column of the first matching row, or null when the query yields no
            // row. The finally block closes the cursor even on the early return.
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

}
