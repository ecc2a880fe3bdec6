/*
 * Handles a camera photo that Glide has decoded for the family member screen. When
 * activity.checkFace accepts the bitmap, it is saved twice. First it is written at full JPEG
 * quality over activity.imagePath. Then ImageScaler.decodeScaled rereads that file toward 612 by
 * 816, and the result is written at quality 80 into the cache "images" folder under the same file
 * name. photoUrl then names that copy, imageChanged is set, and the preview shows the bitmap. The
 * progress dialog is dismissed at the end, including after a rejected face or a caught
 * IOException.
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

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The type Family member camera photo target.
 */
public class FamilyMemberCameraPhotoTarget extends SimpleTarget {

    public final FamilyMemberDetails activity;
    public final ProgressDialog progressDialog;

    /**
     * Instantiates a new Family member camera photo target.
     *
     * @param activity       the activity
     * @param width          the width
     * @param height         the height
     * @param progressDialog the progress dialog
     */
    public FamilyMemberCameraPhotoTarget (FamilyMemberDetails activity, int width, int height, ProgressDialog progressDialog) {
        // width and height go to SimpleTarget and decide the size of the bitmap Glide passes to
        // onResourceReady.
        super(width, height);
        this.activity = activity;
        this.progressDialog = progressDialog;
    }
    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // The resource must be a Bitmap or the cast fails.
        Bitmap myBitmap = (Bitmap) resource;

        BufferedOutputStream bufferedOutputStream;
        File originalFile, compressedImage;

        try {

            // Nothing is written and photoUrl is left unchanged unless a face is found; otherwise
            // only a toast is shown.
            if (activity.checkFace(myBitmap)) {

                // imagePath is the camera file; the full-quality file and the cache copy's name are
                // both derived from it.
                originalFile = new File(activity.imagePath);

                // Replaces whatever is at imagePath with this bitmap at quality 100. If the stream
                // cannot open, the IOException skips every later step.
                bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(originalFile));
                myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
                // Closed before ImageScaler.decodeScaled reads the same file below, so all buffered bytes are on disk.
                bufferedOutputStream.close();

                FileOutputStream fos = null;
                Bitmap.CompressFormat outputFormat = Bitmap.CompressFormat.JPEG;
                // The copy's target width, height and JPEG quality. These are the same values the
                // other photo targets use.
                int toWidth = 612;
                int toHeight = 816;
                int quality = 80;
                String folderPath = activity.getCacheDir().getPath() + File.separator + "images";
                // A second File for imagePath. decodeScaled reads it back from disk, so the copy
                // comes from the JPEG just written, not from myBitmap.
                File parentFile = new File(activity.imagePath);
                String fileName = parentFile.getName();
                // For example, .../IMG_1.jpg becomes <cache>/images/IMG_1.jpg; a later file with
                // the same name overwrites the earlier copy.
                String absolutPath = folderPath + File.separator + fileName;
                File destinationFile = new File(absolutPath);
                File file = destinationFile.getParentFile();
                if (!file.exists()) {
                    file.mkdirs();
                }
                try {
                    // Opening by path truncates any copy already there with this name.
                    fos = new FileOutputStream(absolutPath);
                    Bitmap bitmap = ImageScaler.decodeScaled(parentFile, toWidth, toHeight);
                    bitmap.compress(outputFormat, quality, fos);
                } finally {
                    // fos is null only when the stream failed to open. Then there is nothing to
                    // flush or close, and the exception goes on to the outer catch.
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                }

                compressedImage = new File(absolutPath);

                // photoUrl names the quality-80 copy; the preview uses the in-memory bitmap.
                activity.photoUrl = compressedImage.getPath();
                // Set only after both files are written. An exception anywhere above leaves it and
                // photoUrl as they were.
                activity.imageChanged = true;
                activity.imgFamilyMember.setImageBitmap(myBitmap);

            } else {
                ToastUtils.showToast(activity, TextFormatter.getString(activity, R.string.select_human_picture));
            }
        } catch (IOException e1) {
            // On failure photoUrl and the selected flag stay unchanged.
            e1.printStackTrace();
        }

        progressDialog.dismiss();
    }
}
