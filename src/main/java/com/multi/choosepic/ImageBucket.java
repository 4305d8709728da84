/*
 * Holds one folder's name, its image count and its images.
 */
package com.multi.choosepic;

import java.util.List;

/**
 * 封装一个文件夹里所有图片的对象
 */
public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;

}
