/*
 * Receives the bitmap Glide loads for the landing page's profile picture and checks it with the
 * activity's face detection. On a match it writes the full bitmap to the camera image path, then
 * writes a scaled 612 by 816 JPEG copy into the cache. It points profileImagePath at that copy,
 * marks the image as selected and shows the bitmap. With no face it only shows a toast, and the
 * progress dialog is closed afterwards in both cases.
 */
package app.ui.listeners;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.oblatix.cims.activity.LandingPageActivity;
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
 * Glide target that saves a picked profile picture only when a face is found; width and height
 * are the requested bitmap size.
 */
public class ProfileImageSaver extends SimpleTarget {
    /**
     * Shown by the caller while Glide loads; closed at the end of onResourceReady.
     */
    public final ProgressDialog progressDialog;
    public final LandingPageActivity activity;
    /**
     * This subdirectory of the app cache directory holds the scaled copies.
     */
    private static final String CACHE_DIR = "images";
    public ProfileImageSaver(LandingPageActivity activity, int width, int height,ProgressDialog progressDialog){
        // Passing width and height to SimpleTarget makes Glide deliver a bitmap of that requested
        // size.
        super(width,height);
        this.activity = activity;
        this.progressDialog = progressDialog;
    }
    @Override
    public void onResourceReady(Object resource, Transition glideAnimation) {

        try {
            Bitmap bitmap = (Bitmap) resource;
            // Nothing is written and no path changes unless detection succeeds.
            if(LandingPageActivity.detectFace(activity, bitmap)) {
                // The full-size picture overwrites the file at cameraImagePath at JPEG quality
                // 100.
                this.activity.profileImagePath = this.activity.cameraImagePath;
                File file = new File(activity.profileImagePath);
                BufferedOutputStream outStream = new BufferedOutputStream(new FileOutputStream(file));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                outStream.close();

                // Write a scaled-down copy of the picture into the cache directory
                Bitmap.CompressFormat imageFormat = Bitmap.CompressFormat.JPEG;
                // The scaled copy targets 612 by 816 pixels and is written at quality 80, so it is
                // smaller than the quality-100 original.
                int imageWidth = 612;
                int imageHeight = 816;
                File cacheDir = new File(activity.getCacheDir().getPath()+File.separator+CACHE_DIR);
                File upLoadedImage = new File(activity.profileImagePath);
                // The copy keeps the original file name. For example, a file named x.jpg becomes
                // images/x.jpg under the cache directory.
                String fileName = upLoadedImage.getName();

                File processedFile = new File(cacheDir+File.separator+fileName);
                // The images subdirectory may not exist yet, so it is created first. Otherwise the
                // FileOutputStream below would fail.
                if (!processedFile.getParentFile().exists()){
                    processedFile.getParentFile().mkdirs();
                }

                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(processedFile);
                    ImageScaler.decodeScaled(upLoadedImage, imageWidth,imageHeight)
                            .compress(imageFormat, 80, fos);
                }finally {
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                }
                processedFile = new File(processedFile.getPath());
                // From here profileImagePath names the scaled cache copy and no longer the
                // full-size file.
                this.activity.profileImagePath = processedFile.getPath();
                LandingPageActivity.setImageSelected(this.activity, true);
                // The preview shows the loaded bitmap, not the scaled file.
                this.activity.profileImage.setImageBitmap(bitmap);
            }
            else {
                ToastUtils.showToast(activity, TextFormatter.getString(activity, R.string.select_human_picture));
            }
        }catch (IOException e) {
            // An IOException partway through leaves profileImagePath at whichever value it last
            // had. The image is then not marked as selected.
            e.printStackTrace();
        }
        // This line runs after the face branch, the no-face branch and a caught IOException alike.
        progressDialog.dismiss();
    }
}
