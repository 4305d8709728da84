package com.evmetro.znj.community.forum.widget;

import android.content.Context;
import android.widget.EditText;

import java.io.IOException;

/** Shows a text with emoji codes; the program has no emoji pictures here, so the codes stay text. */
public class EmojiUtil {

    public static void handlerEmojiText(EditText editText, String content, Context context) throws IOException {
        if (!content.equals(editText.getText().toString())) {
            editText.setText(content);
        }
    }
}
