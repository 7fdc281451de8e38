/*
 * Pairs a date string with a file path so that rows sort in ascending order of the parsed date's
 * getTime() value.
 */
package com.app.vs.software.manageanybusiness.model;

import com.app.vs.software.manageanybusiness.util.DateUtil;

public class BackListRow implements Comparable<BackListRow> {

    public String date;
    public String filePath;
    public Long dateValue;

    public BackListRow() {
    }


    public BackListRow( String date,String filePath) {
        this.date = date;
        this.filePath = filePath;
        // The date is parsed once here so compareTo compares stored longs; the empty constructor
        // leaves dateValue null, which compareTo cannot unbox.
        this.dateValue= DateUtil.getDateTime(date).getTime();
    }

    @Override
    public String toString() {
        return "BackListRow [date=" + date + ", filePath=" + filePath + "]";
    }

    @Override
    public int compareTo(BackListRow o2) {
        return this.dateValue.compareTo(o2.dateValue);
    }
}
