/*
 * Stand-in for ACProgressFlower (cc.cloudist.acplibrary, not served on Maven Central): a small
 * modal progress dialog, a spinner on a rounded square in the builder's colours and size.
 */
package cc.cloudist.acplibrary;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class ACProgressFlower extends Dialog {

    private ACProgressFlower(Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int screen = Math.min(builder.context.getResources().getDisplayMetrics().widthPixels,
                builder.context.getResources().getDisplayMetrics().heightPixels);
        int size = (int) (screen * builder.sizeRatio);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(size / 8f);
        background.setColor(builder.bgColor);
        background.setAlpha((int) (255 * builder.bgAlpha));
        FrameLayout square = new FrameLayout(builder.context);
        square.setBackground(background);
        ProgressBar spinner = new ProgressBar(builder.context);
        spinner.setIndeterminateTintList(ColorStateList.valueOf(builder.themeColor));
        square.addView(spinner, new FrameLayout.LayoutParams(size / 2, size / 2, Gravity.CENTER));
        setContentView(square, new FrameLayout.LayoutParams(size, size));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static class Builder {
        private final Context context;
        private float bgAlpha = 0.5f;
        private int bgColor = Color.BLACK;
        private int themeColor = Color.WHITE;
        private float sizeRatio = 0.25f;

        public Builder(Context context) {
            this.context = context;
        }

        /** The turning direction of the petals; the stand-in's spinner turns one way. */
        public Builder direction(int direction) {
            return this;
        }

        public Builder bgAlpha(float alpha) {
            bgAlpha = alpha;
            return this;
        }

        public Builder bgColor(int color) {
            bgColor = color;
            return this;
        }

        /** The colour the petals fade to; the stand-in's spinner has one colour. */
        public Builder fadeColor(int color) {
            return this;
        }

        public Builder themeColor(int color) {
            themeColor = color;
            return this;
        }

        /** The dialog's side as a share of the screen's shorter side. */
        public Builder sizeRatio(float ratio) {
            sizeRatio = ratio;
            return this;
        }

        public ACProgressFlower build() {
            return new ACProgressFlower(this);
        }
    }
}
