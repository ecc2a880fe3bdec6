/*
 * Receives the bitmap Glide delivers and, if the home page finds a face in it, writes a scaled
 * JPEG copy of the file at imagePath into the app cache, points the home page's profile path at
 * that copy and opens the upload dialog. Without a face a toast asks for a human picture. The
 * progress dialog is closed after either branch and after a caught write failure.
 */
package app.ui.listeners;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.oblatix.cims.activity.HomePage;
import com.cims.dmp.R;

import app.network.ToastUtils;
import app.util.TextFormatter;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import app.image.ImageScaler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class HomePagePhotoFileTarget extends SimpleTarget {

    public final HomePage homePage;
    public final String imagePath;
    public final ProgressDialog progressDialog;

    /**
     * width and height go to SimpleTarget and set the size Glide loads the bitmap at.
     */
    public HomePagePhotoFileTarget(HomePage homePage, int width, int height, String imagePath, ProgressDialog progressDialog) {
        super(width, height);
        this.homePage = homePage;
        this.imagePath = imagePath;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        Bitmap resourceBitmap = (Bitmap) resource;
        try {
            if (homePage.hasFace(resourceBitmap)) {
                String path = homePage.getCacheDir().getPath() + File.separator + "images";


                File imageFile = new File(imagePath);
                String fileName = imageFile.getName();
                // The scaled copy goes into the cache "images" folder under the source file's name.
                String output = path + File.separator + fileName;
                File photo = new File(output);


                File dir = photo.getParentFile();
                // FileOutputStream fails when the parent folder is missing, so the cache folder is
                // made first.
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(output);
                    // The copy is decoded again from the source file, not from the Glide bitmap,
                    // and written at JPEG quality 80.
                    Bitmap result = ImageScaler.decodeScaled(imageFile, 612, 816);
                    result.compress(Bitmap.CompressFormat.JPEG, 80, fos);

                } finally {
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                }

                File file = new File(output);

                // The upload button sends profileImagePath, and it changes only after the cache copy
                // is written.
                homePage.profileImagePath = file.getPath();
                homePage.imageSelected = true;

                // The dialog is given the Glide bitmap, not the scaled copy.
                homePage.showUploadDialog(resourceBitmap);
            } else {
                ToastUtils.showToast(homePage, TextFormatter.getString(homePage, R.string.select_human_picture));

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Also reached after an IOException is caught, so the dialog does not stay open.
        progressDialog.dismiss();
    }
}
