/*
 * Plain serializable pair of key and value strings; it carries no JPA annotations, unlike
 * KeyValue, which maps a similar pair to key_value.
 */
package com.app.vs.software.manageanybusiness.model;

import java.io.Serializable;

public class Configuration implements Serializable {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
