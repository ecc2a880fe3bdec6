/*
 * A Glide target for a photo just taken on the servant screen. If ServantDetails.detectFace
 * accepts the bitmap, the code writes it as a quality-100 JPEG over servant.imagePath. It then
 * decodes that file through ImageScaler.decodeScaled and saves a quality-80 JPEG in the cache
 * "images" folder. Finally it points servant.pictureUrl at that copy. It shares state with
 * ServantDetails through that activity's public fields: pictureUrl, imagePath and
 * imageServantMember.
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

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Handles a freshly taken camera photo for the servant screen. On a face match, the loaded bitmap
 * is rewritten to the camera file and then copied into the cache.
 */
public class ServantCameraPhotoTarget extends SimpleTarget {

    public final ServantDetails servant;
    public final ProgressDialog progressDialog;

    /**
     * width and height go to SimpleTarget as the size requested from Glide. progressDialog is
     * expected to be showing already and is closed at the end of onResourceReady.
     */
    public ServantCameraPhotoTarget(ServantDetails servant, int width, int height, ProgressDialog progressDialog) {
        super(width, height);
        this.servant = servant;
        this.progressDialog = progressDialog;

    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // The request must load as a bitmap, because any other resource type fails this cast.
        Bitmap resourceBitmap = (Bitmap) resource;
        try {
            if (ServantDetails.detectFace(servant, resourceBitmap)) {
                // From here on, pictureUrl points at the camera file. If a later write fails, it
                // keeps that value.
                servant.pictureUrl = servant.imagePath;
                //create a file to write bitmap data
                File f = new File(servant.pictureUrl);

//write the bytes in file
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
                // This write must finish and close before the scaled copy below, which is built
                // from this same file.
                resourceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.close();


                // getCacheDir is the app's private cache directory. The "images" subfolder is
                // created below if it is missing.
                String path = servant.getCacheDir().getPath() + File.separator + "images";


                // imageFile reads pictureUrl again, which at this point is the camera file just
                // written.
                File imageFile = new File(servant.pictureUrl);
                String fileName = imageFile.getName();
                // The scaled copy goes into the cache "images" folder under the source file's name.
                String output = path + File.separator + fileName;
                File photo = new File(output);


                File dir = photo.getParentFile();
                // The result of mkdirs is not checked. If the folder cannot be made, opening the
                // stream throws FileNotFoundException, an IOException that the outer catch
                // handles.
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                FileOutputStream fos = null;
                try {
                    // Opening the stream truncates any earlier copy with the same file name.
                    fos = new FileOutputStream(output);
                    // ImageScaler.decodeScaled receives the file written above plus 612 and 816.
                    // The result is saved at quality 80, below the quality 100 used for the camera
                    // file.
                    Bitmap result = ImageScaler.decodeScaled(imageFile, 612, 816);
                    result.compress(Bitmap.CompressFormat.JPEG, 80, fos);

                } finally {
                    // fos is still null only if opening it threw, so flush and close run only on a
                    // stream that was opened. An error from either call goes to the outer catch.
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                }

                File file = new File(output);

                // The camera path is replaced by the cache copy's path only after that copy is
                // written.
                servant.pictureUrl = file.getPath();
                // Reached only after both files are written. This is what marks the servant as
                // having a picture.
                ServantDetails.setHasPicture(servant, true);

                // The preview shows the loaded bitmap, not the cache copy.
                servant.imageServantMember.setImageBitmap(resourceBitmap);

            } else {
                ToastUtils.showToast(servant, TextFormatter.getString(servant, R.string.select_human_picture));

            }
        } catch (IOException e) {
            // On an IOException no toast is shown, and the preview and picture flag keep their
            // earlier values.
            e.printStackTrace();
        }
        // Reached after success, after no face and after an IOException, so the dialog closes in
        // each case.
        progressDialog.dismiss();
    }
}
