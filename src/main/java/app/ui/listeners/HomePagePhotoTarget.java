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

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Handles a camera photo for the home page. On a face match, the loaded bitmap is rewritten to
 * imagePath, copied to the cache and offered for upload.
 */
public class HomePagePhotoTarget extends SimpleTarget {

    public final HomePage homePage;
    public final ProgressDialog dialog;

    public HomePagePhotoTarget(HomePage homePage, int width, int height, ProgressDialog dialog) {
        super(width, height);
        this.homePage = homePage;
        this.dialog = dialog;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        Bitmap resourceBitmap = (Bitmap) resource;
        try {
            if (homePage.hasFace(resourceBitmap)) {
                // profileImagePath holds the camera file path until the cache copy replaces it. A
                // failed write leaves it at the camera path.
                homePage.profileImagePath = homePage.imagePath;
                //create a file to write bitmap data
                File f = new File(homePage.profileImagePath);

//write the bytes in file
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
                // This write must be finished and closed before the scaled copy below, which is
                // built from this same file.
                resourceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.close();

                String path = homePage.getCacheDir().getPath() + File.separator + "images";


                File imageFile = new File(homePage.profileImagePath);
                String fileName = imageFile.getName();
                // The scaled copy goes into the cache "images" folder under the source file's name.
                String output = path + File.separator + fileName;
                File photo = new File(output);


                File dir = photo.getParentFile();
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                FileOutputStream fos = null;
                try {
                    // Opening the stream truncates any earlier copy with the same file name.
                    fos = new FileOutputStream(output);
                    Bitmap result = ImageScaler.decodeScaled(imageFile, 612, 816);
                    result.compress(Bitmap.CompressFormat.JPEG, 80, fos);

                } finally {
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                }

                File file = new File(output);

                // The upload button sends profileImagePath, so it points at the cache copy only once
                // that copy exists.
                homePage.profileImagePath = file.getPath();
                homePage.imageSelected = true;

                homePage.showUploadDialog(resourceBitmap);


            } else {
                ToastUtils.showToast(homePage, TextFormatter.getString(homePage, R.string.select_human_picture));

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached after success, after no face or after an IOException, so the dialog closes in
        // each case.
        dialog.dismiss();
    }
}
