/*
 * Holds a navigation font colour string and a transparency, which can be null because it is a
 * boxed Float.
 */
package com.ixnevex.reslib.model;

public class NavFontColor {
	private String color;

	private Float transparency;

	public void setColor(String color) {
		this.color = color;
	}

	public String getColor() {
		return this.color;
	}

	public void setTransparency(Float transparency) {
		this.transparency = transparency;
	}

	public Float getTransparency() {
		return this.transparency;
	}
}
