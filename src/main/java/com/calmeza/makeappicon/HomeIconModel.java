/*
 * One home entry: a file name, which the adapter also uses as a folder name, and a checked flag
 * that starts false.
 */
package com.calmeza.makeappicon;

public class HomeIconModel
{
    public String fileName;
    public Boolean isChecked = false;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }

    public Boolean getChecked() {
        return isChecked;
    }
}
