/*
 * Handles the bitmap Glide decodes for a camera photo on the servant edit screen. When
 * details.detectFace accepts it, two JPEG files are written. The first is a quality-100 write of
 * the bitmap over details.imagePath. The second is a copy that ImageScaler.decodeScaled rereads
 * toward 612 by 816 and that is saved at quality 80 in the cache "images" folder. Afterwards
 * pictureData names the cache copy, pictureChanged is set, and the preview shows the in-memory
 * bitmap. A rejected picture only gets a toast, and the progress dialog is dismissed as the last
 * step.
 */
package app.ui.listeners;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.oblatix.cims.activity.EditServantDetails;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cims.dmp.R;

import app.image.ImageScaler;

import app.network.ToastUtils;
import app.util.TextFormatter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Glide target for a camera photo; only a picture with a detected face is saved and shown.
 */
public class EditServantCameraPhotoTarget extends SimpleTarget {

    public final EditServantDetails details;
    public final ProgressDialog dialog;

    /**
     * width and height go to SimpleTarget and set the size of the bitmap Glide delivers. The
     * dialog is kept only so it can be dismissed once the photo has been handled.
     */
    public EditServantCameraPhotoTarget(EditServantDetails details, int width, int height, ProgressDialog dialog) {
        super(width, height);
        this.details = details;
        this.dialog = dialog;
    }

    @Override
    public void onResourceReady(Object o, Transition transition) {
        // Any resource that is not a Bitmap throws ClassCastException here. That exception is not
        // caught by the IOException handler below, so dismiss is skipped.
        Bitmap bitmap = (Bitmap) o;

        try {
            if (details.detectFace(bitmap)) {
                // Write the full picture to the image path first, then a scaled copy to the cache
                details.pictureData = details.imagePath;
                File file = new File(details.pictureData);


                // Overwrites any file at imagePath. If the stream cannot open, the IOException
                // skips every later step, leaving pictureData equal to imagePath and
                // pictureChanged as it was.
                OutputStream fOutputStream = new BufferedOutputStream(new FileOutputStream(file));

                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);


                // Closing flushes the buffered stream, so the file is complete before ImageScaler.decodeScaled is given
                // it below.
                fOutputStream.close();

                final Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                String path = details.getCacheDir().getPath() + File.separator + "images";
                File imagefile = new File(details.pictureData);
                String fileName = imagefile.getName();

                // The cache copy reuses the photo's file name, so a later photo with the same name
                // overwrites it.
                File dest = new File(path + File.separator + fileName);
                // Creates the cache images folder on first use. The mkdirs result is not checked,
                // so a failure shows up as an IOException when the stream opens.
                File dir = new File(dest.getParent());
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(dest);
                    // Decodes the file just written rather than the bitmap in memory, so the copy
                    // is made from the saved quality-100 JPEG.
                    Bitmap scaledBitmap = ImageScaler.decodeScaled(imagefile, 612, 816);
                    scaledBitmap.compress(compressFormat, 80, fos);
                } finally {
                    // fos is null only when opening dest threw. In that case there is nothing to
                    // flush, and the exception goes on to the outer catch.
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                }


                File f = new File(dest.getAbsolutePath());

                // pictureData held imagePath for the full-size write; it now switches to the cache
                // copy.
                details.pictureData = f.getPath();


                details.pictureChanged = true;
                // The preview shows the full Glide bitmap, not the scaled copy.
                details.imageServantMember.setImageBitmap(bitmap);


            } else {
                ToastUtils.showToast(details, TextFormatter.getString(details, R.string.select_human_picture));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached after an IOException too, so the progress dialog always closes for checked
        // errors.
        dialog.dismiss();
    }
}
