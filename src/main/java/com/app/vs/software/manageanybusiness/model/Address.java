/*
 * Embeddable postal address: five strings that JPA writes into columns of whichever entity embeds
 * it, as Customer does, rather than into a table of their own. Apart from the getters and setters,
 * only getAddressWithoutState does any work, building a one-line display text from three of the
 * fields.
 */
package com.app.vs.software.manageanybusiness.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class Address implements Serializable {

    @Column(name = "building_area")
    private String buildingArea;
    @Column(name = "city")
    private String city;
    @Column(name = "state")
    private String state;
    @Column(name = "zip_code")
    private String zipCode;
    @Column(name = "state_code")
    private String stateCode;

    public String getBuildingArea() {
        return buildingArea;
    }

    public void setBuildingArea(String buildingArea) {
        this.buildingArea = buildingArea;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    /**
     * Building/area, city and zip code joined with commas; empty parts are left out, never null.
     */
    public String getAddressWithoutState() {
        // State and state code are left out; for buildingArea " 12 Main St ", city null and
        // zipCode "400001" the result is "12 Main St, 400001".
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{buildingArea, city, zipCode}) {
            if (part != null && !part.trim().isEmpty()) {
                // The separator goes only before the second and later kept parts, so no leading or
                // trailing comma appears.
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(part.trim());
            }
        }
        return sb.toString();
    }
}
