/*
 * Plain data holder for one downloadable border, with transient download state and progress kept
 * beside its stored fields.
 */
package com.landarix.note.model.entity.border;

public class BorderRecord {

	public long id;

	/** 边框名称 */
	public String borderName;

	/** 显示缩略图URL */
	public String displayImageUrl;

	/** 边框贴图URL */
	public String imageUrl;

	public boolean isVip;

	public float width;
	public float height;

	public transient STATE state = STATE.NORMAL;
	public transient float progress = 0;

	public enum STATE {
		NORMAL,
		DOWNLOADING,
		DOWNLOADED
	}

}
