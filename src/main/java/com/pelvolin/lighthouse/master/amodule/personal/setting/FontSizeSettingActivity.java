/*
 * Lets the user pick one of five body text sizes, stored as an int from 0 to 4 under
 * "content_font_size", with 2 as the default. The views are laid out in reverse, so view i shows
 * and stores mode 4 - i. refreshSelection marks the view that matches the stored mode. Each click
 * sets RESULT_OK so the settings screen can reload its label.
 */
package com.pelvolin.lighthouse.master.amodule.personal.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;

/**
 * 个人中心 -》 设置 -》  正文字号设置 界面
 */
public class FontSizeSettingActivity extends BaseActivity {
    private TextView[] fontSizeViews = new TextView[5];

    /**
     * Maps a stored mode to its label; any value outside 0 to 4 gets the same label as 2, which
     * matches the default used when nothing is stored.
     */
    public static String getFontSizeName(int mode) {
        String ret;
        switch (mode) {
            case 0: {
                ret = "极小";
                break;
            }
            case 1: {
                ret = "小";
                break;
            }
            case 2: {
                ret = "标准";
                break;
            }
            case 3: {
                ret = "大";
                break;
            }
            case 4: {
                ret = "极大";
                break;
            }
            default: {
                ret = "标准";
                break;
            }

        }

        return ret;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_fontsize_setting);
        setTitle("正文字号");

        fontSizeViews[0] = getView(R.id.tv_fontsize_1);
        fontSizeViews[1] = getView(R.id.tv_fontsize_2);
        fontSizeViews[2] = getView(R.id.tv_fontsize_3);
        fontSizeViews[3] = getView(R.id.tv_fontsize_4);
        fontSizeViews[4] = getView(R.id.tv_fontsize_5);
        for (int i = 0; i < fontSizeViews.length; i++) {
            // Writing at index length - 1 - i reverses the order: with five views, view 0 gets
            // mode 4's label and view 4 gets mode 0's.
            fontSizeViews[fontSizeViews.length - 1 - i].setText(getFontSizeName(i));
            final int index = i;
            fontSizeViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the mode that the tapped view displays; tapping view 1 stores 3.
                    SPUtil.putInt("content_font_size", fontSizeViews.length - 1 - index);
                    refreshSelection();
                    setResult(Activity.RESULT_OK);
                }
            });
        }

        refreshSelection();
    }

    private void refreshSelection() {
        // Stored mode 3 selects view 1, the view labelled for mode 3; every other view is cleared,
        // so one view at most stays selected.
        int selectIndex = SPUtil.getInt("content_font_size", 2);
        for (int i = 0; i < fontSizeViews.length; i++) {
            if (selectIndex == i) {
                fontSizeViews[fontSizeViews.length - 1 - i].setSelected(true);
            } else {
                fontSizeViews[fontSizeViews.length - 1 - i].setSelected(false);
            }
        }
    }
}
