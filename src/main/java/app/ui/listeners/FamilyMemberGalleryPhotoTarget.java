/*
 * Handles a gallery image Glide has loaded for the family member screen. A resized JPEG copy is
 * kept only when activity.checkFace finds a face in the bitmap. The copy is made from the file at
 * photoPath, not from the bitmap. ImageScaler.decodeScaled reads it toward 612 by 816, and the
 * result is written at quality 80 into the cache "images" folder under the source's file name.
 * Success sets photoUrl to that copy, sets imageChanged and shows the Glide bitmap as the preview.
 * Unlike the camera target, the source file is never written.
 */
package app.ui.listeners;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import app.util.TextFormatter;
import app.network.ToastUtils;
import com.oblatix.cims.activity.FamilyMemberDetails;
import com.cims.dmp.R;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import app.image.ImageScaler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The type Family member gallery photo target.
 */
public class FamilyMemberGalleryPhotoTarget extends SimpleTarget {

    public final FamilyMemberDetails activity;
    /**
     * Read only when Glide calls back, not when the target is built.
     */
    public final String photoPath;
    public final ProgressDialog progressDialog;

    /**
     * Instantiates a new Family member gallery photo target.
     *
     * @param activity       the activity
     * @param width          the width
     * @param height         the height
     * @param photoPath      the photo path
     * @param progressDialog the progress dialog
     */
    public FamilyMemberGalleryPhotoTarget(FamilyMemberDetails activity, int width, int height, String photoPath, ProgressDialog progressDialog) {
        // width and height go to SimpleTarget and fix the size of the bitmap that reaches
        // onResourceReady and the preview.
        super(width, height);
        this.activity = activity;
        this.photoPath = photoPath;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // Any other resource type throws ClassCastException here. That is not caught below, so the
        // progress dialog is not dismissed.
        Bitmap myBitmap = (Bitmap) resource;
        File compressedImage;
        try {
            // Files are written only for an image with a detected face; otherwise photoUrl stays
            // as it was and a toast explains why.
            if (activity.checkFace(myBitmap)) {
                FileOutputStream fos = null;
                Bitmap.CompressFormat outputFormat = Bitmap.CompressFormat.JPEG;
                // Target width, height and quality of the copy. These match the camera targets'
                // values.
                int toWidth = 612;
                int toHeight = 816;
                int quality = 80;
                String folderPath = activity.getCacheDir().getPath() + File.separator + "images";
                // photoPath names both the file passed to ImageScaler.decodeScaled and the copy, e.g. /x/IMG_2.jpg
                // becomes <cache>/images/IMG_2.jpg.
                File parentFile = new File(photoPath);
                String fileName = parentFile.getName();
                String absolutPath = folderPath + File.separator + fileName;
                File destinationFile = new File(absolutPath);
                File file = destinationFile.getParentFile();
                // Creates the images folder on first use; a failure surfaces as an IOException
                // when the stream opens.
                if (!file.exists())
                    file.mkdirs();
                try {
                    // Opening by path replaces a copy left by an earlier pick of a file with the
                    // same name.
                    fos = new FileOutputStream(absolutPath);
                    Bitmap bitmap = ImageScaler.decodeScaled(parentFile, toWidth, toHeight);
                    bitmap.compress(outputFormat, quality, fos);
                } finally {
                    // Closes the stream even if ImageScaler.decodeScaled or compress throws; the exception still
                    // reaches the outer catch.
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                }

                compressedImage = new File(absolutPath);

                // Reached only after the copy's stream has closed without an exception.
                activity.photoUrl = compressedImage.getPath();
                activity.imageChanged = true;
                activity.imgFamilyMember.setImageBitmap(myBitmap);

            } else {
                ToastUtils.showToast(activity, TextFormatter.getString(activity, R.string.select_human_picture));
            }
        } catch (IOException e1) {
            // An IOException is only logged; photoUrl and the selected flag are not updated.
            e1.printStackTrace();
        }

        // Runs on every normal exit, whether or not a face was found.
        progressDialog.dismiss();
    }
}
