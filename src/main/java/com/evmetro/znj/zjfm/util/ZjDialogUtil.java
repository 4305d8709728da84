package com.evmetro.znj.zjfm.util;

import android.app.AlertDialog;
import android.content.Context;

import java.util.List;

public class ZjDialogUtil {

    public interface OnItemClickListener {
        void onClick(int resId);
    }

    /** A list of choices; a click hands on the id that stands at the same place in resIds. */
    public static AlertDialog showCommonDialog(Context context, final OnItemClickListener listener,
                                               List<String> names, final List<Integer> resIds) {
        return new AlertDialog.Builder(context)
                .setItems(names.toArray(new String[0]), (dialog, which) -> listener.onClick(resIds.get(which)))
                .show();
    }
}
