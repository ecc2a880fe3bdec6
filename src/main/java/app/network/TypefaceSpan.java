/*
 * Applies one Typeface plus Paint.SUBPIXEL_TEXT_FLAG in both updateMeasureState and
 * updateDrawState, keeping layout measurement consistent with drawing. The flag is OR-ed in, so
 * other paint flags stay set.
 */
package app.network;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class TypefaceSpan extends MetricAffectingSpan {
  public Typeface typeface;

  public TypefaceSpan(Typeface typeface) {
    this.typeface = typeface;
  }

  @Override public void updateDrawState(TextPaint ds) {
    ds.setTypeface(typeface);
    ds.setFlags(ds.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
  }

  @Override public void updateMeasureState(TextPaint paint) {
    paint.setTypeface(typeface);
    paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
  }
}
