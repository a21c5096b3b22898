/*
 * Every value has a getter and a setter, and nothing is checked, so any code holding the bean can
 * change it.
 */
package com.valsalor.palmarcity.bean;

/**
 * One file uploaded for an installation application: the server's file id and upload time, the
 * name and uploader the user types (null until typed), and the type (0 picture, 1 file).
 */
public class PicBean {
    private String fileId;
    private String uploaderTime;
    private String fileName;
    private String uploaderName;
    /**
     * An int field defaults to 0, the picture case, until setType is called.
     */
    private int type;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getUploaderTime() {
        return uploaderTime;
    }

    public void setUploaderTime(String uploaderTime) {
        this.uploaderTime = uploaderTime;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    public void setUploaderName(String uploaderName) {
        this.uploaderName = uploaderName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
