package com.ixnevex.newsmodule.adaptor.groupimage;

/**
 * The extra layout a group photo article takes in catalog style 3, kept in its extendField:
 * 1 big image with the image row, 2 big image on the left, 3 big image on the right, 4 big image
 * alone. Articles take the entries of TypeReflected in turn.
 */
public class GroupImgItemExtendsType {
    public static final int[] TypeReflected = {1, 2, 3, 4};

    public int type;
}
