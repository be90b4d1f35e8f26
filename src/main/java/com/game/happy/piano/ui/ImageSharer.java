package com.game.happy.piano.ui;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.game.happy.piano.Logger;

import java.io.OutputStream;

public final class ImageSharer {

    /**
     * Saves the bitmap as a JPEG in the shared pictures and answers its content Uri, which another
     * app may read; null when it could not be saved.
     */
    public static Uri saveBitmap(Bitmap bitmap, String name, Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            OutputStream out = context.getContentResolver().openOutputStream(uri);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return uri;
        } catch (Exception e) {
            Logger.log(e.toString());
            return null;
        }
    }
}
