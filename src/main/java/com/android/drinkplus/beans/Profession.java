/*
 * Skill entry with a level, a numeric key and a name. getType returns key again, so Profession(2,
 * 7, "x") gives getKey 7, getType 7 and getValue "x".
 */
package com.android.drinkplus.beans;

/**
 * 技能：level 1为大类，2为小类
 */
public class Profession {
	public int level;
	public int key;
	public String name;

	public Profession() {
	}

	public Profession(int level, int key, String name) {
		this.level = level;
		this.key = key;
		this.name = name;
	}

	public int getKey() {
		return key;
	}

	/** 技能名称 */
	public String getValue() {
		return name;
	}

	/** 技能编号(与key相同)，存为ShopTypeInfo.small_type */
	public int getType() {
		return key;
	}
}
