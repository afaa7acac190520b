/*
 * Robolectric tests of two helpers on their own: a ProgressDialogFragment must show again after
 * its activity is recreated, and VTextView must draw some of its text inside its own bounds.
 */
package com.ixsalin.dashbord.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.ixsalin.dashbord.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The helper views and dialogs, on their own. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void progressDialogIsShownAgainWhenItsScreenIsRecreated() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        new ProgressDialogFragment(controller.get(), "Loading...", null).show(controller.get().getFragmentManager(), "progress");
        // show() commits the fragment asynchronously, so the looper must run first; otherwise
        // there is no fragment for recreate to save.
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        DialogFragment restored = (DialogFragment) controller.get().getFragmentManager().findFragmentByTag("progress");
        assertTrue(restored.getDialog().isShowing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void verticalTextWithTopGravityIsDrawnInItsBounds() {
        VTextView text = new VTextView(RuntimeEnvironment.getApplication(), null);
        text.setText("Nombre d'actes");
        text.setTextColor(Color.BLACK);
        text.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        text.layout(0, 0, text.getMeasuredWidth(), text.getMeasuredHeight());
        Bitmap drawn = Bitmap.createBitmap(text.getMeasuredWidth(), text.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        text.draw(new Canvas(drawn));
        // some of the text lands on the view's own area
        assertFalse(drawn.sameAs(Bitmap.createBitmap(drawn.getWidth(), drawn.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
