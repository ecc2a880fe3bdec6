/*
 * Glide target that receives a loaded bitmap for the landing page's profile picture. It asks the
 * activity whether the bitmap contains a face. If so, it decodes the source file again, writes it
 * as JPEG under an images folder in the cache directory under the same file name, stores that path
 * on the activity, marks an image as selected and shows the bitmap. Without a face it only shows a
 * toast. The progress dialog is dismissed after either path.
 */
package app.ui.listeners;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.oblatix.cims.activity.LandingPageActivity;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cims.dmp.R;

import app.image.ImageScaler;
import app.network.ToastUtils;
import app.util.TextFormatter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageLoadCallback extends SimpleTarget {
    public final LandingPageActivity activity;
    public final String imagePath;
    public final ProgressDialog progressDialog;

    /**
     * targetWidth and targetHeight go to SimpleTarget, which gives Glide the size to load the
     * bitmap at.
     */
    public ImageLoadCallback(LandingPageActivity activity, int targetWidth, int targetHeight, String imagePath, ProgressDialog progressDialog) {
        super(targetWidth, targetHeight);
        this.activity = activity;
        this.imagePath = imagePath;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // The raw SimpleTarget type hands over an Object, so the request feeding this target must
        // load a Bitmap or this cast fails.
        Bitmap bitmapResource = (Bitmap) resource;

        try {
            if (LandingPageActivity.detectFace(this.activity, bitmapResource)) {
                Bitmap.CompressFormat imageType = Bitmap.CompressFormat.JPEG;
                String outputFilePath = this.activity.getCacheDir().getPath() + File.separator + "images";
                File sourceFile = new File(this.imagePath);
                String outputFileName = sourceFile.getName();
                // Example: a source of /x/photo.jpg with cache directory /c gives
                // /c/images/photo.jpg.
                String dstFileName = outputFilePath + File.separator + outputFileName;
                File file = new File(dstFileName);
                File parentFile = file.getParentFile();
                // Creates the images folder the first time it is needed, so the FileOutputStream
                // can open the file.
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }

                FileOutputStream out = null;

                try {
                    out = new FileOutputStream(dstFileName);
                    Bitmap scaledBitmap = ImageScaler.decodeScaled(sourceFile, 612, 816);
                    // Quality 80 on the 0 to 100 JPEG scale; the finally block flushes and closes
                    // the stream even if decoding or compressing throws.
                    scaledBitmap.compress(imageType, 80, out);
                } finally {
                    if (out != null) {
                        out.flush();
                        out.close();
                    }

                }

                File profileImage = new File(dstFileName);

                this.activity.profileImagePath = profileImage.getPath();
                LandingPageActivity.setImageSelected(this.activity, true);
                // The preview shows the loaded bitmap, while profileImagePath points at the
                // compressed copy on disk.
                this.activity.profileImage.setImageBitmap(bitmapResource);
            } else {
                ToastUtils.showToast(this.activity, TextFormatter.getString(this.activity, R.string.select_human_picture));
            }
        } catch (IOException e) {
            // An IOException only prints its trace; control still reaches the dismiss below.
            e.printStackTrace();
        }

        this.progressDialog.dismiss();
    }
}
