package app.ui.listeners;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import a.a.a.a.c_2;
import app.network.ToastUtils;
import com.oblatix.cims.activity.EditFamilyMemberDetails;
import com.cims.dmp.R;

import d.d.a.g.a.f;
import d.d.a.g.b.b_2;
import d.f.a.a.d.c.q;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The type Edit family member photo task.
 */
public class EditFamilyMemberPhotoTask extends f {

    public final EditFamilyMemberDetails activity;
    public final ProgressDialog progressDialog;

    /**
     * Instantiates a new Edit family member photo task.
     *
     * @param activity       the activity
     * @param width          the width
     * @param height         the height
     * @param progressDialog the progress dialog
     */
    public EditFamilyMemberPhotoTask(EditFamilyMemberDetails activity, int width, int height, ProgressDialog progressDialog) {
        super(width, height);
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(Object resource, b_2 transition) {
        // The resource must be a Bitmap; any other type fails this cast.
        Bitmap myBitmap = (Bitmap) resource;
        BufferedOutputStream bufferedOutputStream;
        File originalFile, compressedImage;
        try {
            // Nothing is written and imagePath is left unchanged unless a face is found; otherwise
            // only a toast is shown.
            if (EditFamilyMemberDetails.detectFace(activity, myBitmap)) {

                // Switched first because both the full-quality file and the cache copy's name are
                // derived from imagePath.
                activity.imagePath = activity.tempImagePath;

                originalFile = new File(activity.imagePath);

                bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(originalFile));
                myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
                // Closed before the file is read back below, so all buffered bytes are on disk.
                bufferedOutputStream.close();

                FileOutputStream fos = null;
                Bitmap.CompressFormat outputFormat = Bitmap.CompressFormat.JPEG;
                int toWidth = 612;
                int toHeight = 816;
                int quality = 80;
                String folderPath = activity.getCacheDir().getPath() + File.separator + "images";
                File parentFile = new File(activity.imagePath);
                String fileName = parentFile.getName();
                // Keeps the source file name, e.g. .../IMG_1.jpg becomes <cache>/images/IMG_1.jpg,
                // so a later file with the same name overwrites the earlier copy.
                String absolutPath = folderPath + File.separator + fileName;
                File destinationFile = new File(absolutPath);
                File file = destinationFile.getParentFile();
                if (!file.exists())
                    file.mkdirs();
                try {

                    fos = new FileOutputStream(absolutPath);
                    Bitmap bitmap = q.a(parentFile, toWidth, toHeight);
                    bitmap.compress(outputFormat, quality, fos);
                } finally {
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                }

                compressedImage = new File(absolutPath);
                String sizeText = "File Size " + compressedImage.length();

                // From here imagePath names the quality-80 cache copy, while the preview shows the
                // in-memory bitmap.
                activity.imagePath = compressedImage.getPath();
                EditFamilyMemberDetails.setImageSelected(activity, true);
                activity.imgFamilyMember.setImageBitmap(myBitmap);

            } else {
                ToastUtils.showToast(activity, c_2.b(activity, R.string.select_human_picture));
            }

        } catch (IOException e1) {
            // On failure imagePath may already equal tempImagePath while the selected flag stays
            // unset.
            e1.printStackTrace();
            progressDialog.dismiss();
        }

        progressDialog.dismiss();
    }
}
