package com.veldetro.project.gxapp.view.sidebar;

/**
 * A section shown as an image instead of a letter: the image's resource, the image kind and the
 * position of the item that opens it.
 */
public class EasyImageSection extends EasySection {
    public int resId;
    public int imageType;
    public int position;

    public EasyImageSection(int resId, int imageType, int position) {
        super(null);
        this.resId = resId;
        this.imageType = imageType;
        this.position = position;
    }
}
