/*
 * Serializable record of one image's id, path and selection flag.
 */
package com.multi.choosepic;

import java.io.Serializable;

/**
 * 封装所有图片的对象
 */
public class ImageItem implements Serializable {
	public String imageId;
	public String imagePath;
	public boolean isSelected = false;
}
