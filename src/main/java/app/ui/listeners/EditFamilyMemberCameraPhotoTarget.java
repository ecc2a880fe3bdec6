/*
 * Glide target for a camera photo on the family member edit screen. When the bitmap arrives, the
 * activity's hasFace check gates all work: on a match the bitmap is written as a quality 100 JPEG
 * to picturePath, that file is read back through ImageScaler.decodeScaled with 612 and 816 and
 * saved at quality 80 under the cache images folder, and the activity's pictureBase64,
 * pictureChanged and preview are updated. The progress dialog is dismissed at the end.
 */
package app.ui.listeners;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import app.util.TextFormatter;
import app.network.ToastUtils;
import com.oblatix.cims.activity.EditFamilyMemberDetails;
import com.cims.dmp.R;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import app.image.ImageScaler;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The type Edit family member camera photo target.
 */
public class EditFamilyMemberCameraPhotoTarget extends SimpleTarget {

    /**
     * Screen whose picturePath is read and whose pictureBase64, pictureChanged and imgFamilyMember
     * are written.
     */
    public final EditFamilyMemberDetails activity;
    /**
     * Only dismissed here, never shown.
     */
    public final ProgressDialog progressDialog;

    /**
     * Instantiates a new Edit family member camera photo target.
     *
     * @param activity       the activity
     * @param width          the width
     * @param height         the height
     * @param progressDialog the progress dialog
     */
    public EditFamilyMemberCameraPhotoTarget(EditFamilyMemberDetails activity, int width, int height, ProgressDialog progressDialog) {
        // Glide loads the resource at this requested width and height.
        super(width, height);
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // The resource must be a Bitmap; any other type fails this cast.
        Bitmap myBitmap = (Bitmap) resource;
        BufferedOutputStream bufferedOutputStream;
        File originalFile, compressedImage;
        try {
            // Nothing is written and pictureBase64 is left unchanged unless a face is found; otherwise
            // only a toast is shown.
            if (activity.hasFace(myBitmap)) {

                // Switched first because both the full-quality file and the cache copy's name are
                // derived from pictureBase64.
                activity.pictureBase64 = activity.picturePath;

                // At this point this is picturePath, the target of the full-quality write.
                originalFile = new File(activity.pictureBase64);

                // FileOutputStream creates the file at picturePath, or truncates it if it exists.
                bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(originalFile));
                // Quality 100 keeps a full-quality JPEG that the smaller copy is then decoded
                // from.
                myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
                // Closed before the file is read back below, so all buffered bytes are on disk.
                bufferedOutputStream.close();

                FileOutputStream fos = null;
                Bitmap.CompressFormat outputFormat = Bitmap.CompressFormat.JPEG;
                // 612 and 816 go to ImageScaler.decodeScaled as the target size; 80 is the JPEG
                // quality of the cache copy.
                int toWidth = 612;
                int toHeight = 816;
                int quality = 80;
                String folderPath = activity.getCacheDir().getPath() + File.separator + "images";
                File parentFile = new File(activity.pictureBase64);
                String fileName = parentFile.getName();
                // Keeps the source file name, e.g. .../IMG_1.jpg becomes <cache>/images/IMG_1.jpg,
                // so a later file with the same name overwrites the earlier copy.
                String absolutPath = folderPath + File.separator + fileName;
                File destinationFile = new File(absolutPath);
                File file = destinationFile.getParentFile();
                // mkdirs creates the cache images folder and any missing parents on first use.
                if (!file.exists())
                    file.mkdirs();
                try {

                    fos = new FileOutputStream(absolutPath);
                    // Decoded from the file just written, not from myBitmap, so the copy comes
                    // from the saved JPEG.
                    Bitmap bitmap = ImageScaler.decodeScaled(parentFile, toWidth, toHeight);
                    bitmap.compress(outputFormat, quality, fos);
                } finally {
                    // fos is null only if opening the stream threw, and then there is nothing to
                    // flush or close.
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                }

                compressedImage = new File(absolutPath);

                // From here pictureBase64 names the quality-80 cache copy, while the preview shows the
                // in-memory bitmap.
                activity.pictureBase64 = compressedImage.getPath();
                // Set only after both files are written, so the flag never goes up for a
                // half-saved photo.
                activity.pictureChanged = true;
                activity.imgFamilyMember.setImageBitmap(myBitmap);

            } else {
                ToastUtils.showToast(activity, TextFormatter.getString(activity, R.string.select_human_picture));
            }

        } catch (IOException e1) {
            // On failure pictureBase64 may already equal picturePath while the selected flag stays
            // unset.
            e1.printStackTrace();
            progressDialog.dismiss();
        }

        // Reached after a face match, after the no-face toast, and after a caught IOException.
        progressDialog.dismiss();
    }
}
