/*
 * Reads the file three times: first the bounds only, then the pixels at the chosen sample size,
 * then the EXIF orientation. Only calculateInSampleSize depends on the requested size.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

/**
 * Decodes a photo file scaled down for upload: the largest power-of-two sample size that keeps
 * both sides at least as large as the requested ones, then turned upright by its EXIF orientation.
 */
public class ImageScaler {
    public static Bitmap decodeScaled(File imageFile, int reqWidth, int reqHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Reset so that the second decode returns pixels instead of bounds only.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);

        // Any other value, such as 0 when the tag is missing or a flipped orientation, leaves the
        // matrix unrotated.
        int orientation = new ExifInterface(imageFile.getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        Matrix matrix = new Matrix();
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            matrix.postRotate(90);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            matrix.postRotate(180);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            matrix.postRotate(270);
        }
        // A file that cannot be decoded leaves bitmap null, and getWidth then throws.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        int halfHeight = options.outHeight / 2;
        int halfWidth = options.outWidth / 2;
        // Example: a photo 4000 wide and 3000 high, with a 1000 by 1000 request, has halves of
        // 2000 and 1500. Both pass at 1, so the size becomes 2. At 2, 1500/2 = 750 fails, so 2 is
        // returned and the bitmap is 2000 by 1500. A request larger than half a side returns 1.
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
