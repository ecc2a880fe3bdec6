/*
 * A Glide target for a photo chosen on the servant screen. It keeps the source filePath alongside
 * the loaded bitmap. ServantDetails.detectFace checks the bitmap for a face, while the file on
 * disk is what ImageScaler.decodeScaled turns into the cache copy. On success it sets
 * servant.pictureUrl and the picture flag and shows the bitmap; otherwise it shows a toast. Unlike
 * ServantCameraPhotoTarget, it never rewrites the source file.
 */
package app.ui.listeners;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.oblatix.cims.activity.ServantDetails;
import com.cims.dmp.R;

import app.network.ToastUtils;
import app.util.TextFormatter;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import app.image.ImageScaler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Handles a loaded photo for the servant screen. On a face match, a JPEG copy of filePath is
 * written to the cache and becomes the servant's photo.
 */
public class ServantGalleryPhotoTarget extends SimpleTarget {

    public final ServantDetails servant;
    /**
     * The path of the source image on disk. It must be readable, because the cache copy is decoded
     * from this file and not from the loaded bitmap.
     */
    public final String filePath;
    public final ProgressDialog progressDialog;

    /**
     * width and height are the size SimpleTarget requests from Glide. The caller shows
     * progressDialog, and this target closes it when the handler ends.
     */
    public ServantGalleryPhotoTarget(ServantDetails servant, int width, int height, String filePath, ProgressDialog progressDialog) {
        super(width, height);
        this.servant = servant;
        this.filePath = filePath;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // The resource must be a Bitmap; the cast throws otherwise.
        Bitmap resourceBitmap = (Bitmap) resource;
        try {
            if (ServantDetails.detectFace(servant, resourceBitmap)) {
                String path = servant.getCacheDir().getPath() + File.separator + "images";


                File imageFile = new File(filePath);
                // Only the file name is kept. For example, sources at ".../a/p1.jpg" and
                // ".../b/p1.jpg" both map to "images/p1.jpg" in the cache and overwrite each
                // other.
                String fileName = imageFile.getName();
                // The scaled copy goes into the cache "images" folder under the source file's name.
                String output = path + File.separator + fileName;
                File photo = new File(output);


                File dir = photo.getParentFile();
                // The result of mkdirs is ignored. A folder that cannot be made shows up as
                // FileNotFoundException when the stream opens, and the outer catch handles it.
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                FileOutputStream fos = null;
                try {
                    // Opening the stream truncates any earlier copy with the same file name, so
                    // choosing that file again replaces it.
                    fos = new FileOutputStream(output);
                    // The same 612 and 816 are passed to decodeScaled as on the camera path. The
                    // copy is saved at quality 80.
                    Bitmap result = ImageScaler.decodeScaled(imageFile, 612, 816);
                    result.compress(Bitmap.CompressFormat.JPEG, 80, fos);

                } finally {
                    // fos is still null only if opening it threw. In that case the finally block
                    // skips flush and close, and the exception moves on to the outer catch.
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                }

                File file = new File(output);

                // An IOException above skips these lines, so pictureUrl and the selected flag keep
                // their earlier values.
                servant.pictureUrl = file.getPath();
                ServantDetails.setHasPicture(servant, true);

                // The preview shows the loaded bitmap, not the cache copy written above.
                servant.imageServantMember.setImageBitmap(resourceBitmap);

            } else {
                ToastUtils.showToast(servant, TextFormatter.getString(servant, R.string.select_human_picture));

            }
        } catch (IOException e) {
            // An IOException prints its stack trace and shows no toast. The user sees only the
            // progress dialog close.
            e.printStackTrace();
        }
        // Reached after success, after no face and after an IOException, so the dialog closes in
        // each of these cases.
        progressDialog.dismiss();
    }
}
