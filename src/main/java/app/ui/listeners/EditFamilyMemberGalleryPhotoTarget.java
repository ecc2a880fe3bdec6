/*
 * Glide target for a photo picked from the gallery on the family member edit screen. After the
 * bitmap arrives, hasFace decides: on a match the picked file at imagePath is passed to
 * ImageScaler.decodeScaled with 612 and 816, saved as a quality 80 JPEG in the cache images
 * folder, and that path, the changed flag and the preview are set on the activity; without a face
 * only a toast is shown. Unlike the camera target, no full-quality file is written first.
 */
package app.ui.listeners;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.oblatix.cims.activity.EditFamilyMemberDetails;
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
 * Handles a picked photo for the family member edit screen. On a face match, a JPEG copy of
 * imagePath goes to the cache and becomes photoPath.
 */
public class EditFamilyMemberGalleryPhotoTarget extends SimpleTarget {
    /**
     * Screen whose pictureBase64, pictureChanged and imgFamilyMember are written.
     */
    public final EditFamilyMemberDetails details;
    /**
     * Only dismissed here, never shown.
     */
    public final ProgressDialog progressDialog;
    /**
     * Path of the picked image on disk; the scaled copy is decoded from this file rather than from
     * the loaded bitmap.
     */
    public final String imagePath;

    public EditFamilyMemberGalleryPhotoTarget(EditFamilyMemberDetails member, int width, int height, String imagePath, ProgressDialog progressDialog) {
        super(width, height);
        this.details = member;
        this.imagePath = imagePath;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // The resource must be a Bitmap; any other type fails this cast.
        Bitmap resourceBitmap = (Bitmap) resource;
        try {
            // The face check runs on the bitmap Glide loaded, while the saved copy comes from the
            // file at imagePath.
            if (details.hasFace(resourceBitmap)) {
                String path = details.getCacheDir().getPath() + File.separator + "images";

                File imageFile = new File(imagePath);
                String fileName = imageFile.getName();
                // The scaled copy goes into the cache "images" folder under the source file's name.
                String output = path + File.separator + fileName;
                File photo = new File(output);


                File dir = photo.getParentFile();
                // mkdirs creates the cache images folder and any missing parents on first use.
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                FileOutputStream fos = null;
                try {
                    // Opening the stream replaces any earlier copy with the same file name.
                    fos = new FileOutputStream(output);
                    // 612 and 816 go to ImageScaler.decodeScaled as the target size; 80 below is
                    // the JPEG quality of the copy.
                    Bitmap result = ImageScaler.decodeScaled(imageFile, 612, 816);
                    result.compress(Bitmap.CompressFormat.JPEG, 80, fos);

                } finally {
                    // fos is null only if opening the stream threw, and then there is nothing to
                    // flush or close.
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                }

                // A new File over the same output path, used only to take its path string.
                File file = new File(output);

                // An IOException above skips these lines, leaving pictureBase64 and the selected flag
                // unchanged.
                details.pictureBase64 = file.getPath();
                details.pictureChanged = true;

                // The preview shows the loaded bitmap, not the cache copy.
                details.imgFamilyMember.setImageBitmap(resourceBitmap);

            } else {
                ToastUtils.showToast(details, TextFormatter.getString(details, R.string.select_human_picture));

            }
        } catch (IOException e) {
            e.printStackTrace();
            progressDialog.dismiss();
        }
        // Reached after success, after no face or after an IOException, so the dialog closes in
        // each case.
        progressDialog.dismiss();
    }
}
