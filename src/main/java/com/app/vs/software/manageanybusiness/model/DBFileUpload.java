/*
 * Serializable holder of a registration id, upload date and upload path, all plain strings with no
 * JPA annotations, so the date is neither parsed nor checked here.
 */
package com.app.vs.software.manageanybusiness.model;

import java.io.Serializable;

public class DBFileUpload implements Serializable {

    private String regId;
    private String uploadDate;
    private String uploadPath;

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    public String getUploadDate() {
        return uploadDate;
    }

    public void setUploadDate(String uploadDate) {
        this.uploadDate = uploadDate;
    }

    public String getUploadPath() {
        return uploadPath;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }
}
