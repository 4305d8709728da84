package com.ixnevex.appfactory.model;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps a password field to what a password may hold: spaces typed into it are taken out. */
public class TextWatcherImpl implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        for (int i = s.length() - 1; i >= 0; i--) {
            if (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                s.delete(i, i + 1);
            }
        }
    }
}
