/*
 * A category id and name with its SmallCategory children, starting as an empty list.
 */
package com.belleren.eatcat.bean;

import java.util.ArrayList;
import java.util.List;

public class BigCategory {
	public String id;
	public String name;
	public List<SmallCategory> list=new ArrayList<SmallCategory>();
}
