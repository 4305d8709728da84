package com.evmetro.znj.util;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.evmetro.znj.R;

/** A digit keyboard with X for ID numbers, shown in place of the system one. */
public class KeyboardHelper implements KeyboardView.OnKeyboardActionListener {
    private final KeyboardView mKeyboardView;
    private EditText mEditText;

    public KeyboardHelper(Activity activity, KeyboardView keyboardView) {
        mKeyboardView = keyboardView;
        mKeyboardView.setKeyboard(new Keyboard(activity, R.xml.keyboard_id_card));
        mKeyboardView.setOnKeyboardActionListener(this);
    }

    public void attachTo(EditText editText) {
        mEditText = editText;
        editText.setShowSoftInputOnFocus(false);
        editText.setOnFocusChangeListener((v, hasFocus) ->
                mKeyboardView.setVisibility(hasFocus ? View.VISIBLE : View.GONE));
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (mEditText == null) {
            return;
        }
        Editable text = mEditText.getText();
        int start = mEditText.getSelectionStart();
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            if (start > 0) {
                text.delete(start - 1, start);
            }
        } else if (primaryCode == Keyboard.KEYCODE_DONE) {
            mKeyboardView.setVisibility(View.GONE);
        } else {
            text.insert(start, Character.toString((char) primaryCode));
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
