package com.pelrelia.view.twolevel;

import android.content.Context;
import android.graphics.Color;

/**
 * The second floor's footer for the style where the floor shows through: the same footer on a
 * transparent ground.
 */
public class XTrans2Footer extends XTwoLevelFooter {

    public XTrans2Footer(Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
    }
}
