// Stand-in for an unidentified font library whose helper the app calls as d.i.a.a_2 (the real artifact is not
// known, so the called name is kept): a(Context, path) loads a Typeface from the assets and a(ViewGroup) applies
// it to every TextView inside the group, recursively.
package d.i.a;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class a_2 {
    private static Typeface typeface;

    public static void a(Context context, String assetPath) {
        typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
    }

    public static void a(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            } else if (child instanceof ViewGroup) {
                a((ViewGroup) child);
            }
        }
    }
}
