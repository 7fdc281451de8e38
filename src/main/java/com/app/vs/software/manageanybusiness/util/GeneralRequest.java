package com.app.vs.software.manageanybusiness.util;

/**
 * The JSON body of a request to the web API that only names the registration.
 */
public class GeneralRequest {

    private String regId;

    public GeneralRequest() {
    }

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }
}
