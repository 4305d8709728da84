package com.ixnevex.cloud.ijkplayersdk.untils;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The views of a row of the player's lists. */
public class ViewHold {
    public TextView content;
    public TextView tv_time;
    public ImageView img;
    public Button btn;
    public RelativeLayout layout;
}
