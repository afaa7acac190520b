// Small stand-in for the com.tooltip Tooltip library, written from the app's calls.
package com.tooltip;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A text shown in a popup by its anchor view, above it for Gravity.TOP and below it otherwise.
 * Cancelable: a touch outside dismisses it; dismissOnClick: a click on it does. Corner radius,
 * margin (negative overlaps the anchor) and padding are in dp, the text size in sp.
 */
public class Tooltip {
    private final PopupWindow popup;

    private Tooltip(Builder b) {
        View anchor = b.anchor;
        float dp = anchor.getResources().getDisplayMetrics().density;
        TextView text = new TextView(anchor.getContext());
        text.setText(b.text);
        text.setTextColor(b.textColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.textSize);
        int padding = Math.round(b.padding * dp);
        text.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(b.backgroundColor);
        background.setCornerRadius(b.cornerRadius * dp);
        text.setBackground(background);

        popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(b.cancelable);
        if (b.dismissOnClick) text.setOnClickListener(v -> popup.dismiss());

        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        text.measure(unspecified, unspecified);
        int margin = Math.round(b.margin * dp);
        int x = (anchor.getWidth() - text.getMeasuredWidth()) / 2;
        int y = b.gravity == Gravity.TOP ? -(anchor.getHeight() + text.getMeasuredHeight() + margin) : margin;
        popup.showAsDropDown(anchor, x, y);
    }

    public static class Builder {
        private final View anchor;
        private boolean cancelable;
        private boolean dismissOnClick;
        private float cornerRadius;
        private float margin;
        private int backgroundColor = Color.DKGRAY;
        private int textColor = Color.WHITE;
        private int gravity = Gravity.BOTTOM;
        private float textSize = 14f;
        private float padding = 8f;
        private String text = "";

        public Builder(View anchor) {
            this.anchor = anchor;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        public Builder setCornerRadius(float radius) {
            cornerRadius = radius;
            return this;
        }

        public Builder setMargin(float margin) {
            this.margin = margin;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder setTextColor(int color) {
            textColor = color;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setTextSize(float size) {
            textSize = size;
            return this;
        }

        public Builder setPadding(float padding) {
            this.padding = padding;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Tooltip show() {
            return new Tooltip(this);
        }
    }
}
