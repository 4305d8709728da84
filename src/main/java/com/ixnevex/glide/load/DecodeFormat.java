package com.ixnevex.glide.load;

public enum  DecodeFormat {

    @Deprecated
    ALWAYS_ARGB_8888,

    PREFER_ARGB_8888,

    PREFER_RGB_565;

    /**
     * The format to use when no other format is explicitly provided.
     */
    public static final DecodeFormat DEFAULT = PREFER_RGB_565;
}
