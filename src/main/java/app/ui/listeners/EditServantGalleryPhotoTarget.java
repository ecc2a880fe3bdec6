/*
 * Handles the bitmap Glide decodes for a picked gallery photo on the servant edit screen. When
 * details.detectFace accepts it, one JPEG is written: the file at path, reread by
 * ImageScaler.decodeScaled toward 612 by 816 and saved at quality 80 in the cache "images" folder.
 * Unlike the camera target, the source file is never rewritten. On success pictureData names the
 * copy, pictureChanged is set and the preview shows the Glide bitmap. A rejected picture gets only
 * a toast.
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Glide target for a picked photo; only a picture with a detected face is stored and shown.
 */
public class EditServantGalleryPhotoTarget extends SimpleTarget {

    public final EditServantDetails details;
    /**
     * Source file on disk. It is read only when Glide calls back, not when the target is built.
     */
    public final String path;
    public final ProgressDialog dialog;

    /**
     * width and height set the size Glide delivers the bitmap at.
     */
    public EditServantGalleryPhotoTarget(EditServantDetails details, int width, int height, String path, ProgressDialog dialog) {
        super(width, height);
        this.details = details;
        this.path = path;
        this.dialog = dialog;
    }

    @Override
    public void onResourceReady(Object o, Transition transition) {
        Bitmap bitmap = (Bitmap) o;
        try {
            if (details.detectFace(bitmap)) {
                // Store a scaled-down copy of the picture in the cache "images" folder
                final Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                // This local path is the cache folder and hides the field; this.path is the source
                // file.
                String path = details.getCacheDir().getPath() + File.separator + "images";
                File imagefile = new File(this.path);
                String fileName = imagefile.getName();
                // The copy keeps the source file name, so picking a file with the same name again
                // overwrites it.
                File dest = new File(path + File.separator + fileName);
                File dir = new File(dest.getParent());
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // fos stays null only when opening dest fails. The finally block then has nothing
                // to close.
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(dest);
                    // The stored copy comes from the original file at this.path, while the preview
                    // uses Glide's bitmap.
                    Bitmap scaledBitmap = ImageScaler.decodeScaled(imagefile, 612, 816);
                    scaledBitmap.compress(compressFormat, 80, fos);
                } finally {
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                }
                File f = new File(dest.getAbsolutePath());

                // Assigned only after the copy's stream has closed without an exception. An
                // earlier IOException leaves pictureData and pictureChanged unchanged.
                details.pictureData = f.getPath();

                details.pictureChanged = true;
                details.imageServantMember.setImageBitmap(bitmap);

            } else {
                ToastUtils.showToast(details, TextFormatter.getString(details, R.string.select_human_picture));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Also reached after an IOException, so the progress dialog closes either way.
        dialog.dismiss();
    }
}
