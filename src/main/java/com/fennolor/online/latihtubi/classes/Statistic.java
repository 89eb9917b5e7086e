package com.fennolor.online.latihtubi.classes;

/**
 * One row of the statistics listing: a title and its coloured value
 */
public class Statistic {

	private String title;
	private String value;
	private int valueColor;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getValueColor() {
		return valueColor;
	}

	public void setValueColor(int valueColor) {
		this.valueColor = valueColor;
	}
}
