// Stand-in for Google Play services vision's FaceDetector (play-services-vision is deliberately not used: its
// detection runs inside Google Play services, so under Robolectric the real one only ever finds no face).
// This plain detector does no face recognition: it reports ONE face for any picture that is not a single flat
// colour, and NO face for a blank (single-colour) picture. The builder's options are accepted and not used.
package com.google.android.gms.vision.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.nio.ByteBuffer;

public final class FaceDetector extends Detector<Face> {
    private FaceDetector() {
    }

    @Override
    public SparseArray<Face> detect(Frame frame) {
        SparseArray<Face> faces = new SparseArray<>();
        if (!isSingleColour(frame)) {
            // The face always goes under key 0, while the library keys each detected face by its
            // own id.
            faces.append(0, new Face());
        }
        return faces;
    }

    private static boolean isSingleColour(Frame frame) {
        Bitmap bitmap = frame.getBitmap();
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            for (int pixel : pixels) {
                if (pixel != pixels[0]) {
                    return false;
                }
            }
            return true;
        }
        ByteBuffer data = frame.getGrayscaleImageData();
        int size = frame.getMetadata().getWidth() * frame.getMetadata().getHeight();
        for (int i = 1; i < size; i++) {
            if (data.get(i) != data.get(0)) {
                return false;
            }
        }
        return true;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder setTrackingEnabled(boolean trackingEnabled) {
            return this;
        }

        public Builder setLandmarkType(int landmarkType) {
            return this;
        }

        public Builder setClassificationType(int classificationType) {
            return this;
        }

        public Builder setMode(int mode) {
            return this;
        }

        public FaceDetector build() {
            return new FaceDetector();
        }
    }
}
