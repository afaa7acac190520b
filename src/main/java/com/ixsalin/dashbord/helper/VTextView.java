/*
 * Shows a text view turned a quarter turn so its text reads from bottom to top. Measuring and
 * layout swap width and height, and draw rotates the canvas to match. The constructor moves bottom
 * gravity to top and records that in isTop.
 */
package com.ixsalin.dashbord.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class VTextView extends AppCompatTextView {
    final boolean isTop;

    public VTextView(final Context context,  final AttributeSet attributes){
        super(context, attributes);

        int gravity= getGravity();
        if(Gravity.isVertical(gravity)&&(gravity&Gravity.VERTICAL_GRAVITY_MASK)== Gravity.BOTTOM){
            setGravity((gravity&Gravity.HORIZONTAL_GRAVITY_MASK)|Gravity.TOP);
            isTop=false;
        }else{
            isTop=true;
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec){
       super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected boolean setFrame(final int l, final int t, final int r, final int b){
        // Keeps the top-left corner and swaps the sizes: l=0, t=0, r=200, b=50 becomes a frame 50
        // wide and 200 high.
        return super.setFrame(l, t, l+(b-t), t+(r-l));
    }

    @Override
    public void draw(final Canvas canvas){
        if(isTop){
            canvas.translate(0, getWidth());
            canvas.rotate(-90);
        }else{
            canvas.translate(0, getWidth());
            canvas.rotate(-90);
        }
        // For apps targeting Android P, clip operations other than INTERSECT and DIFFERENCE throw
        // IllegalArgumentException, so REPLACE is used only on earlier versions.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            canvas.clipRect(0, 0, getWidth(), getHeight(), Region.Op.INTERSECT);
        } else{
            canvas.clipRect(0, 0, getWidth(), getHeight(), Region.Op.REPLACE);
        }
        super.draw(canvas);
    }
}
