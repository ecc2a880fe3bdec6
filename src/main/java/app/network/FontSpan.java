/*
 * Span that sets a fixed Typeface and adds the subpixel text flag both when measuring and when
 * drawing, so measured widths match the rendered glyphs.
 */
package app.network;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class FontSpan extends MetricAffectingSpan {
  public Typeface typeface;

  public FontSpan(Typeface typeface) {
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
