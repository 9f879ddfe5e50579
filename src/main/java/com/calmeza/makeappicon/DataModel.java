/*
 * Plain mutable record of a name, a folder string and an integer width and height; the fields are
 * public, so the getters and setters add no checks and can be bypassed.
 */
package com.calmeza.makeappicon;

public class DataModel {
    public String name;
    public String folder;
    public int width;
    public int height;

    public void setName(String _name) {
        name = _name;
    }

    public String getName() {
        return name;
    }

    public void setFolder(String _path) {
        folder = _path;
    }
    public String getFolder() {
        return folder;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public int getWidth()
    {
        return width;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    public int getHeight()
    {
        return height;
    }
}
