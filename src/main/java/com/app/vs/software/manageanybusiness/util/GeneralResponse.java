package com.app.vs.software.manageanybusiness.util;

/**
 * The web API's answer: status "1" is success, and data holds the result as JSON text.
 */
public class GeneralResponse {

    private String status;
    private String data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GeneralResponse{status=" + status + ", data=" + data + "}";
    }
}
