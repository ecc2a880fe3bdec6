package app.network;

import android.graphics.ImageFormat;
import android.util.Log;
import android.util.SparseArray;

import d.f.a.a.l.a_2;
import d.f.a.a.l.b_2;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Pads some frames with zero bytes before passing them to the wrapped detector.
 */
public class FaceDetectorWrapper extends a_2<d.f.a.a.l.b.b_2> {

    public a_2<d.f.a.a.l.b.b_2> detector;

    @Override
    public SparseArray<d.f.a.a.l.b.b_2> a(b_2 frame) {
        // For example, 1920 gives a ratio of 3.0 and a target of ceil(441.0) = 441. Padding
        // happens only when frame.a.a / 3.0 floors below 147, and the target is passed as
        // padImage's width argument.
        if (frame.a.b > 1280) {
            double aspectRatio = frame.a.b / 640.0;
            int desiredHeight = (int) Math.ceil(aspectRatio * 147);
            if (Math.floor(frame.a.a / aspectRatio) < 147) {
                frame = padImage(frame, desiredHeight);
            }
        }
        else if (frame.a.a > 1280) {
            double aspectRatio = frame.a.a / 640.0;
            int desiredHeight = (int) Math.ceil(aspectRatio * 147);
            if (Math.floor(frame.a.b / aspectRatio) < 147) {
                int desiredWidth = frame.a.a;
                int originalWidth = frame.a.a;
                int originalHeight = frame.a.b;

                Log.i("SafeFaceDetector", "Padded image from: " + originalWidth + "x"
                        + originalHeight + " to " + desiredWidth + "x" + desiredHeight);

                ByteBuffer origBuffer = frame.a();
                int origOffset = origBuffer.arrayOffset();
                byte[] origImageBuffer = origBuffer.array();

                // One byte per pixel, zero-filled, so rows past originalHeight stay 0.
                ByteBuffer desBuffer = ByteBuffer.allocateDirect(desiredWidth * desiredHeight);
                int desOffset = desBuffer.arrayOffset();
                byte[] desImageBuffer = desBuffer.array();

                Arrays.fill(desImageBuffer, (byte) 0);

                // The width is unchanged, so source and destination rows share the same stride.
                for (int i = 0; i < originalHeight; ++i) {
                    System.arraycopy(origImageBuffer, i * originalWidth + origOffset,
                            desImageBuffer, i * originalWidth + desOffset, originalWidth);
                }

                b_2.a_2 frameBuilder = new b_2.a_2();

                frameBuilder.a(desBuffer,
                        originalWidth, desiredHeight,
                        ImageFormat.NV21);

                b_2.b_3 origFD = frame.a;

                // The new frame carries over the original's c, e and d values.
                frameBuilder.a(origFD.c);
                frameBuilder.b(origFD.e);
                frameBuilder.a(origFD.d);

                frame = frameBuilder.a();
            }
        }
        else if (frame.a.a < 147) {
            // Narrow frames are widened to 147 and keep their height.
            frame = padImage(frame, 147);
        }
        return detector.a(frame);
    }

    /**
     * Keeps the height and copies each row to the start of a wider row, leaving the right side
     * zero. desiredWidth must not be smaller than originalWidth.
     */
    public final b_2 padImage(b_2 orig, int desiredWidth) {
        int originalWidth = orig.a.a;
        int originalHeight = orig.a.b;
        int desiredHeight = originalHeight;

        Log.i("SafeFaceDetector", "Padded image from: " + originalWidth + "x"
                + originalHeight + " to " + desiredWidth + "x" + desiredHeight);

        ByteBuffer oldBuffer = orig.a();
        int oldOffset = oldBuffer.arrayOffset();
        byte[] oldImageBuffer = oldBuffer.array();

        ByteBuffer buffer = ByteBuffer.allocateDirect(desiredWidth * desiredHeight);
        int offset = buffer.arrayOffset();
        byte[] newImageBuffer = buffer.array();

        Arrays.fill(newImageBuffer, (byte) 0);

        for (int i = 0; i < originalHeight; ++i) {
            // The strides differ. Padding 100x50 to 147 puts row 1 at 147 in the new buffer but at
            // 100 in the old one.
            System.arraycopy(oldImageBuffer, i * originalWidth + oldOffset, newImageBuffer, i * desiredWidth + offset, originalWidth);
        }

        b_2.a_2 frameBuilder = new b_2.a_2();

        frameBuilder.a(buffer,
                desiredWidth, desiredHeight,
                ImageFormat.NV21);

        b_2.b_3 origFD = orig.a;

        // copy the original metadata straight into the new frame
        b_2.b_3 newFD = frameBuilder.a.a;
        newFD.c = origFD.c;
        newFD.e = origFD.e;
        newFD.d = origFD.d;

        return frameBuilder.a();
    }

    @Override
    public void a() {
        detector.a();
    }

    public FaceDetectorWrapper(a_2<d.f.a.a.l.b.b_2> detector) {
        this.detector = detector;
    }
}
