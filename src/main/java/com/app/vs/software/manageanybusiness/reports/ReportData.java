package com.app.vs.software.manageanybusiness.reports;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds a report's heading fields and its rows, one Record per row.
 */
public class ReportData {

    /**
     * contain the column names
     */
    public String[] cloumnNames = {"#", "Name/GSTIN", "Bill#/Date", "TaxableValue", "GST", "TotalTax",};


    /**
     * contain the header of the report
     */
    public String header = "";

    public String createdOn = "";
    public String time = "";
    /**
     * Stays null until setRecordList is called.
     */
    public ArrayList<Record> recordList;

    @Override
    public String toString() {
        return "TaxPdfReport [cloumnNames=" + Arrays.toString(cloumnNames) + ", header=" + header + ", createdOn="
                + createdOn + ", time=" + time + ", recordList=" + recordList + "]";
    }

    public ArrayList<Record> getRecordList() {
        return recordList;
    }

    public void setRecordList(ArrayList<Record> recordList) {
        this.recordList = recordList;
    }


    /**
     * represent a single record in a report to be store single row in a report
     */
    public static class Record {

        private ArrayList<String> columnValueList = new ArrayList<String>();

        @Override
        public String toString() {
            return "Record [columnValueList=" + columnValueList + "]";
        }

        /**
         * Empties the values so the same Record can be refilled for another row.
         */
        public void reset() {
            columnValueList.clear();
        }

        /**
         * Instead of using array provide the value in the sequence to add single column value in the columnValueList
         *
         * @param value the next column value
         */
        public void addValue(String value) {
            columnValueList.add(value);

        }

        /**
         * A position past the end returns an empty string instead of throwing, so short rows show
         * blank cells. A negative position still throws from get.
         */
        public String getColumnValue(int position) {
            if (position < columnValueList.size()) return columnValueList.get(position);
            else {
                System.out.println("Invalid position to getColumnValue::position=" + position);
                return "";
            }
        }

        public int size() {
            if (columnValueList == null) return 0;
            else return columnValueList.size();
        }
    }

}
