package app.ui.listeners;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.oblatix.cims.activity.HomePage;
import com.cims.dmp.R;

import app.network.ToastUtils;
import a.a.a.a.c_2;
import d.d.a.g.a.f;
import d.d.a.g.b.b_2;
import d.f.a.a.d.c.q;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Handles a picked photo for the home page. On a face match, a JPEG copy of imagePath goes to the
 * cache and the upload dialog opens.
 */
public class HomePagePhotoFileTarget extends f {

    public final HomePage homePage;
    public final String imagePath;
    public final ProgressDialog progressDialog;

    public HomePagePhotoFileTarget(HomePage homePage, int width, int height, String imagePath, ProgressDialog progressDialog) {
        super(width, height);
        this.homePage = homePage;
        this.imagePath = imagePath;
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(Object resource, b_2 transition) {
        Bitmap resourceBitmap = (Bitmap) resource;
        try {
            if (HomePage.detectFace(homePage, resourceBitmap)) {
                String path = homePage.getCacheDir().getPath() + File.separator + "images";


                File imageFile = new File(imagePath);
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
                    // Opening the stream truncates an earlier copy with the same file name, so it
                    // is replaced.
                    fos = new FileOutputStream(output);
                    Bitmap result = q.a(imageFile, 612, 816);
                    result.compress(Bitmap.CompressFormat.JPEG, 80, fos);

                } finally {
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                }

                File file = new File(output);
                long fileSizeInBytes = file.getTotalSpace();

                // The upload button sends pendingValue, and it changes only after the cache copy
                // is written.
                homePage.pendingValue = file.getPath();
                HomePage.returnFlag(homePage, true);

                // The dialog previews the loaded bitmap, not the cache copy.
                HomePage.showUploadDialogFor(homePage, resourceBitmap);
            } else {
                ToastUtils.showToast(homePage, c_2.b(homePage, R.string.select_human_picture));

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached after success, after no face or after an IOException, so the dialog closes in
        // each case.
        progressDialog.dismiss();
    }
}
