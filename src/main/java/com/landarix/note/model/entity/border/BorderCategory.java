/*
 * Plain data holder for a border category: its id, display name and sort value.
 */
package com.landarix.note.model.entity.border;

public class BorderCategory {

	public long id;

	public String categoryName;

	public int sort;

}
