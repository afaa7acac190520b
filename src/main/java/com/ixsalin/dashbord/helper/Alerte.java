/*
 * Gives the user feedback: each alert plays the default notification ringtone, then shows a long
 * toast with a custom rounded layout, green for success and red for failure. The static toast
 * field keeps the last custom toast, so a new alert cancels the one still on screen instead of
 * waiting behind it. getToast shows a plain system toast that this field does not track.
 */
package com.ixsalin.dashbord.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.RingtoneManager;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsalin.dashbord.R;

public class Alerte {
    /**
     * The last toast shown by getAlerte. It is null until the first call and is shared by every
     * caller in the process.
     */
    static Toast toast;


    public static void playSoundNotification(Context context) {
        try {
            // A failure to resolve or play the ringtone is only printed, so a missing sound never
            // stops the caller.
            RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void getAlerte(Context context, Boolean isSuccess, String message) {

        try {
            RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).play();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The success branch below overwrites this start value. The text stays white on either
        // coloured background.
        int toastBackground = Color.parseColor("#FFFFFF");
        int toastText = Color.parseColor("#FFFFFF");
        // isSuccess is a Boolean, so a null value throws NullPointerException when it is unboxed
        // here.
        if (isSuccess) {
            toastBackground = context.getResources().getColor(R.color.md_green_300);
        } else {
            toastBackground = context.getResources().getColor(R.color.md_red_300);
        }
        LinearLayout toastLayout = new LinearLayout(context);
        toastLayout.setBackgroundColor(toastBackground);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(toastBackground);
        // This drawable replaces the flat colour set just above, giving 15-pixel rounded corners
        // in the same colour.
        gradientDrawable.setCornerRadius(15);
        toastLayout.setBackground(gradientDrawable);
        TextView toastTextView = new TextView(context);
        toastTextView.setTextColor(toastText);
        toastTextView.setTextSize(18);
        toastTextView.setGravity(Gravity.CENTER);
        toastTextView.setPadding(10, 10, 10, 10);
        toastTextView.setText(message);

        ImageView toastImageView = new ImageView(context);
        toastImageView.setPadding(10, 10, 10, 10);
        // Resource id 0 sets no image, so this 50 by 50 pixel view only adds empty space after the
        // text.
        toastImageView.setImageResource(0);
        toastImageView.setLayoutParams(new LinearLayout.LayoutParams(50, 50));
        toastLayout.addView(toastTextView);
        toastLayout.addView(toastImageView);
        // On the first call toast is still null; the catch swallows that and any other cancel
        // failure.
        try {
            toast.cancel();
        } catch (Exception e) {
        }
        toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastLayout);
        toast.show();
    }

    public static void getToast(Context ctx, String message ) {
        Toast.makeText(ctx, message, Toast.LENGTH_LONG).show();
    }

}
