/*
 * Embeddable transport details (name, packages and lrNum) written as the three string columns
 * transport_name, packages and lr_num of the entity that embeds it.
 */
package com.app.vs.software.manageanybusiness.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class Transport implements Serializable {

    @Column(name = "transport_name")
    private String name;
    /**
     * packages is text, so no count is parsed or summed here.
     */
    @Column(name = "packages")
    private String packages;
    @Column(name = "lr_num")
    private String lrNum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackages() {
        return packages;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    public String getLrNum() {
        return lrNum;
    }

    public void setLrNum(String lrNum) {
        this.lrNum = lrNum;
    }
}
