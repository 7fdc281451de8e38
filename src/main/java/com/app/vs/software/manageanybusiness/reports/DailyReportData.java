/*
 * Collects per-date sale, purchase and payment figures into one DailyData row per distinct date
 * string and hands the rows back sorted newest first. Each add method asks getIndex for the row of
 * its date; getIndex creates the row on first use and records its list position in the map, and
 * the add method then overwrites one figure on that row. getList sorts the shared list in place
 * and empties the map, so it belongs after all figures are added: a later add appends a fresh row
 * instead of updating the existing one.
 */
package com.app.vs.software.manageanybusiness.reports;

import com.app.vs.software.manageanybusiness.util.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class DailyReportData {

    /**
     * Rows stay in insertion order until getList sorts them, and the indices stored in the map
     * point into that order.
     */
    private final ArrayList<DailyData> list;
    /**
     * Keys are the raw date strings passed to the add methods, so two different strings for the
     * same day give two separate rows.
     */
    private final HashMap<String, Integer> map;

    {
        map = new HashMap<>();
        list = new ArrayList<>();
    }

    /**
     * Replaces, rather than adds to, any sale already set for this date; the other three add
     * methods behave the same way for their own figure.
     */
    public void addSale(String date, double amount) {
        list.get(getIndex(date)).setSale(amount);
    }

    public void addPurchase(String date, double amount) {
        list.get(getIndex(date)).setPurchase(amount);
    }

    public void addSalePayment(String date, double amount) {
        list.get(getIndex(date)).setSalePayment(amount);
    }

    public void addPurchasePayment(String date, double amount) {
        list.get(getIndex(date)).setPurchasePayment(amount);
    }

    /**
     * The first distinct date gets index 0 and the second gets index 1; a repeat of either returns
     * its stored index without creating another row.
     */
    private int getIndex(String date) {
        int rt;
        if (map.containsKey(date)) {
            rt = map.get(date);
        } else {
            DailyData data = new DailyData();
            data.setDate(DateUtil.getDisplayDateString(date));
            // The numeric time value is kept beside the display string because compareTo orders
            // rows by it, not by the text.
            data.setDateValue(DateUtil.getDate(date).getTime());
            rt = list.size();
            list.add(data);
            map.put(date, rt);
        }
        return rt;
    }

    public ArrayList<DailyData> getList() {
        // Sorting moves rows, so the stored indices would no longer match their positions;
        // clearing the map prevents later lookups from hitting the wrong row.
        Collections.sort(list);
        map.clear();
        return list;
    }

    @Override
    public String toString() {
        return "DailyReportData{" +
                "list=" + list +
                '}';
    }

    public static class DailyData implements Comparable<DailyData>{

        private String date;
        private Long dateValue;
        private double sale;
        private double purchase;
        private double salePayment;
        private double purchasePayment;

        public DailyData() {
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public Long getDateValue() {
            return dateValue;
        }

        public void setDateValue(Long dateValue) {
            this.dateValue = dateValue;
        }

        public double getSale() {
            return sale;
        }

        public void setSale(double sale) {
            this.sale = sale;
        }

        public double getPurchase() {
            return purchase;
        }

        public void setPurchase(double purchase) {
            this.purchase = purchase;
        }

        public double getSalePayment() {
            return salePayment;
        }

        public void setSalePayment(double salePayment) {
            this.salePayment = salePayment;
        }

        public double getPurchasePayment() {
            return purchasePayment;
        }

        public void setPurchasePayment(double purchasePayment) {
            this.purchasePayment = purchasePayment;
        }

        @Override
        public String toString() {
            return "DailyData{" +
                    "date=" + date +
                    ", sale=" + sale +
                    ", purchase=" + purchase +
                    ", salePayment=" + salePayment +
                    ", purchasePayment=" + purchasePayment +
                    '}';
        }

        @Override
        public int compareTo(DailyData o) {
            // Compares the other row's value against this one's, reversing natural order: with
            // this at 100 and the other at 200, 200.compareTo(100) is positive, so this row sorts
            // after it and later dates come first.
            Long d = o.getDateValue();

            return d.compareTo(dateValue);
        }
    }

    /**
     * A date paired with a single total; nothing in this class creates or fills it.
     */
    public static class SingleDay {

        private String date;
        private double total;

        public SingleDay() {
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        @Override
        public String toString() {
            return "SingleDay{" +
                    "date=" + date +
                    ", total=" + total +
                    '}';
        }
    }
}
