package com.android.drinkplus.adapters;

/**
 * 维修页(RepairActivity)图片网格的适配器；那里还没有用到它
 */
public class GridAdapter {
}
