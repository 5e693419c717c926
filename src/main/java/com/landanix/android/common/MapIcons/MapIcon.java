/*
 * Only the two bitmap fields have setters, so position, size and image come in only through
 * field-based reading of the JSON, and callers can only read them. The transient marker keeps the
 * bitmaps out of any serialized form, so they must be set again after reading.
 */
package com.landanix.android.common.MapIcons;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * One icon of the icons JSON: where it sits in its image. A negative X marks a strip of 36 heading
 * frames. The bitmaps are cut by VehicleIconHelper and are not read from the JSON.
 */
public class MapIcon {
    private String ImageURL;
    private int X;
    private int Y;
    private int Width;
    private int Height;

    /**
     * Null until setBitmap is called; nothing in this class fills it.
     */
    private transient Bitmap bitmap;
    /**
     * The getter hands out the stored list itself, so callers share it and any change they make is
     * seen by every later caller.
     */
    private transient ArrayList<Bitmap> headingBitmaps;

    public String getImageURL() {
        return ImageURL;
    }

    public int getX() {
        return X;
    }

    public int getY() {
        return Y;
    }

    public int getWidth() {
        return Width;
    }

    public int getHeight() {
        return Height;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public ArrayList<Bitmap> getHeadingBitmaps() {
        return headingBitmaps;
    }

    public void setHeadingBitmaps(ArrayList<Bitmap> headingBitmaps) {
        this.headingBitmaps = headingBitmaps;
    }
}
