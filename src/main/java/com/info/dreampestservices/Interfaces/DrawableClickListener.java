/*
 * Callback reporting which of four drawable positions on a view was clicked.
 */
package com.info.dreampestservices.Interfaces;

public interface DrawableClickListener {

    public static enum DrawablePosition {TOP, BOTTOM, LEFT, RIGHT}

    public void onClick(DrawablePosition target);
}
