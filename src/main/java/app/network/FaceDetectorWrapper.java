/*
 * Wraps another face Detector and may pad each frame before passing it on. detect checks three
 * cases in order. A height over 1280 can pad the width. Otherwise a width over 1280 can pad the
 * height. Otherwise a width under 147 is padded to 147. Padded frames keep the original id,
 * rotation and timestamp, with the original pixels at the top-left and zero bytes in the rest. The
 * frame, padded or not, goes to the wrapped detector, and release is passed straight through.
 */
package app.network;

import android.graphics.ImageFormat;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class FaceDetectorWrapper extends Detector<Face> {

    /**
     * Set by the constructor; every detect and release call is handed to it.
     */
    public Detector<Face> detector;

    @Override
    public SparseArray<Face> detect(Frame frame) {
        // For example, 1920 gives a ratio of 3.0 and a target of ceil(441.0) = 441. Padding
        // happens only when the width / 3.0 floors below 147, and the target is passed as
        // padImage's width argument.
        if (frame.getMetadata().getHeight() > 1280) {
            double aspectRatio = frame.getMetadata().getHeight() / 640.0;
            int desiredWidth = (int) Math.ceil(aspectRatio * 147);
            if (Math.floor(frame.getMetadata().getWidth() / aspectRatio) < 147) {
                frame = padImage(frame, desiredWidth);
            }
        }
        else if (frame.getMetadata().getWidth() > 1280) {
            // This mirrors the height case. A 1920-wide frame gives a ratio of 3.0 and a target
            // height of 441, so a 400-high frame (400 / 3.0 floors to 133) is padded to 1920x441.
            double aspectRatio = frame.getMetadata().getWidth() / 640.0;
            int desiredHeight = (int) Math.ceil(aspectRatio * 147);
            if (Math.floor(frame.getMetadata().getHeight() / aspectRatio) < 147) {
                // The width is unchanged here, so rows copy at the same stride and only zero rows
                // are added below the image.
                int desiredWidth = frame.getMetadata().getWidth();
                int originalWidth = frame.getMetadata().getWidth();
                int originalHeight = frame.getMetadata().getHeight();

                Log.i("SafeFaceDetector", "Padded image from: " + originalWidth + "x"
                        + originalHeight + " to " + desiredWidth + "x" + desiredHeight);

                ByteBuffer origBuffer = frame.getGrayscaleImageData();
                int origOffset = origBuffer.arrayOffset();
                byte[] origImageBuffer = origBuffer.array();

                // One byte per pixel: the buffer holds only the grayscale plane at the new size.
                ByteBuffer desBuffer = ByteBuffer.allocateDirect(desiredWidth * desiredHeight);
                int desOffset = desBuffer.arrayOffset();
                byte[] desImageBuffer = desBuffer.array();

                Arrays.fill(desImageBuffer, (byte) 0);

                for (int i = 0; i < originalHeight; ++i) {
                    // Each offset is shifted by its backing array's offset; rows past
                    // originalHeight keep their zero fill.
                    System.arraycopy(origImageBuffer, i * originalWidth + origOffset,
                            desImageBuffer, i * originalWidth + desOffset, originalWidth);
                }

                Frame.Builder frameBuilder = new Frame.Builder();

                frameBuilder.setImageData(desBuffer,
                        originalWidth, desiredHeight,
                        ImageFormat.NV21);

                Frame.Metadata origFD = frame.getMetadata();

                // The new frame carries over the original's id, rotation and timestamp.
                frameBuilder.setId(origFD.getId());
                frameBuilder.setRotation(origFD.getRotation());
                frameBuilder.setTimestampMillis(origFD.getTimestampMillis());

                frame = frameBuilder.build();
            }
        }
        else if (frame.getMetadata().getWidth() < 147) {
            frame = padImage(frame, 147);
        }
        return detector.detect(frame);
    }

    /**
     * Returns a frame desiredWidth wide and as high as the original. desiredWidth must be at least
     * the original width, or rows overlap or the copy runs past the new buffer. Both calls in
     * detect pass a width above the current one.
     */
    public final Frame padImage(Frame orig, int desiredWidth) {
        int originalWidth = orig.getMetadata().getWidth();
        int originalHeight = orig.getMetadata().getHeight();
        int desiredHeight = originalHeight;

        Log.i("SafeFaceDetector", "Padded image from: " + originalWidth + "x"
                + originalHeight + " to " + desiredWidth + "x" + desiredHeight);

        ByteBuffer oldBuffer = orig.getGrayscaleImageData();
        int oldOffset = oldBuffer.arrayOffset();
        byte[] oldImageBuffer = oldBuffer.array();

        ByteBuffer buffer = ByteBuffer.allocateDirect(desiredWidth * desiredHeight);
        int offset = buffer.arrayOffset();
        byte[] newImageBuffer = buffer.array();

        Arrays.fill(newImageBuffer, (byte) 0);

        for (int i = 0; i < originalHeight; ++i) {
            // The destination stride is desiredWidth, which leaves zeros at the end of each row; a
            // 100-wide row padded to 147 gets 47 zero bytes.
            System.arraycopy(oldImageBuffer, i * originalWidth + oldOffset, newImageBuffer, i * desiredWidth + offset, originalWidth);
        }

        Frame.Builder frameBuilder = new Frame.Builder();

        frameBuilder.setImageData(buffer,
                desiredWidth, desiredHeight,
                ImageFormat.NV21);

        Frame.Metadata origFD = orig.getMetadata();

        // copy the original metadata straight into the new frame
        frameBuilder.setId(origFD.getId());
        frameBuilder.setRotation(origFD.getRotation());
        frameBuilder.setTimestampMillis(origFD.getTimestampMillis());

        return frameBuilder.build();
    }

    @Override
    public void release() {
        // The wrapped detector is the only thing this wrapper has to release.
        detector.release();
    }

    public FaceDetectorWrapper(Detector<Face> detector) {
        this.detector = detector;
    }
}
