/*
 * Shows a short, centered toast built in code: the message in 18sp green text inside a white,
 * padded LinearLayout.
 */
package app.network;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cims.dmp.R;

import androidx.core.content.res.ResourcesCompat;
import d.i.a.a_2;

public class ToastUtils {

    public static void showToast(Context context, String msg){
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins and padding are raw pixels, not dp, so their on-screen size varies with screen
        // density.
        layoutParams.setMargins(15,0,15,0);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setBackgroundColor(ResourcesCompat.getColor(context.getResources(),R.color.white, null));
        linearLayout.setPadding(20,20,20,20);
        TextView textView = new TextView(context);
        textView.setText(msg);

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0,0);
        toast.setDuration(Toast.LENGTH_SHORT);
        textView.setTextSize(18);
        textView.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.app_color_green, null));

        linearLayout.addView(textView);
        toast.setView(linearLayout);
        // Any exception from the two a_2.a calls is swallowed, so a failure there never stops the
        // toast from showing.
        try {
            a_2.a(context, "os_r.ttf");
            a_2.a(linearLayout);
        }catch (Exception ignored){

        }
        toast.show();
    }
}
