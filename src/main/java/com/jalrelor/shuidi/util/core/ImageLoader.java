package com.jalrelor.shuidi.util.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;

import java.io.File;

/**
 * Puts an image into a view: from a URL (fetched over HTTP, tagged with the context so a closing
 * screen cancels it), from a local file, or from a resource.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void displayByUrl(Context context, String url, final ImageView imageView) {
        if (TextUtils.isEmpty(url)) return;
        OkGo.get(url).tag(context).execute(new BitmapCallback() {
            @Override
            public void onSuccess(Response<Bitmap> response) {
                if (response.body() != null) {
                    imageView.setImageBitmap(response.body());
                }
            }
        });
    }

    public static void loadImage(Context context, int resId, ImageView imageView) {
        imageView.setImageResource(resId);
    }

    public static void loadFileImage(Context context, File file, ImageView imageView) {
        imageView.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
    }
}
