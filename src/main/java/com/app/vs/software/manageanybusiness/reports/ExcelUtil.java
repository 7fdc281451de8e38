/*
 * Writes a list of report records into a new sheet of an HSSF (.xls) workbook and saves it to a
 * file. The constructors and setters hold the configuration in fields: font, column widths, bold
 * first and last rows, left alignment and sheet name. createExcelFile reads these fields, so they
 * must be set before it runs. It builds four shared cell styles, creates one row per Record with
 * one text cell per column value, applies the column widths, then writes the workbook and returns
 * whether the write succeeded. The workbook is created once per instance, so each call adds
 * another sheet to it.
 */
package com.app.vs.software.manageanybusiness.reports;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import com.app.vs.software.manageanybusiness.reports.ReportData.Record;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class ExcelUtil {

    private String TAG = "ExcelUtil";
    /**
     * Created in every constructor and kept for the object's lifetime; each font or style built
     * adds to it, and each createExcelFile call adds a sheet.
     */
    private Workbook wb;
    private short fontSizeInPoint = 10;
    private String fontName = "Arial";
    private ArrayList<Record> rowDataList = new ArrayList<Record>();
    /**
     * Widths are in POI units of 1/256 of a character; when the array is empty or null,
     * createExcelFile falls back to its own default table.
     */
    private int[] arrColumnsWidth = new int[0];
    /**
     * Both default to true, so the first and last rows come out bold unless a setter turns that
     * off.
     */
    private boolean isLastRowBold = true, isFirstRowBold = true;
    private boolean isAlignAllColumnsLeft, isAlignAllColumnsDefault;
    private String sheetName = "Sheet1";

    public ExcelUtil() {
        wb = new HSSFWorkbook();
    }

    /**
     * The list is stored as the same reference, not copied, so changes made to it before
     * createExcelFile appear in the sheet; the no-argument constructor leaves an empty list, which
     * yields a sheet with no rows.
     */
    public ExcelUtil(ArrayList<Record> rowDataList) {
        this.rowDataList = rowDataList;
        wb = new HSSFWorkbook();
    }

    public ExcelUtil(ArrayList<Record> rowDataList, int[] arrColumnsWidth) {
        this.rowDataList = rowDataList;
        this.arrColumnsWidth = arrColumnsWidth;
        wb = new HSSFWorkbook();
    }

    public ExcelUtil(ArrayList<Record> rowDataList, int[] arrColumnsWidth, short fontSizeInPoint, String fontName) {
        this.fontSizeInPoint = fontSizeInPoint;
        this.fontName = fontName;
        this.rowDataList = rowDataList;
        this.arrColumnsWidth = arrColumnsWidth;
        wb = new HSSFWorkbook();
    }

    public short getFontSizeInPoint() {
        return fontSizeInPoint;
    }

    public void setFontSizeInPoint(short fontSizeInPoint) {
        this.fontSizeInPoint = fontSizeInPoint;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }


    public ArrayList<Record> getRowDataList() {
        return rowDataList;
    }


    public void setRowDataList(ArrayList<Record> rowDataList) {
        this.rowDataList = rowDataList;
    }


    public int[] getArrColumnsWidth() {
        return arrColumnsWidth;
    }


    public void setArrColumnsWidth(int[] arrColumnsWidth) {
        this.arrColumnsWidth = arrColumnsWidth;
    }


    public boolean isLastRowBold() {
        return isLastRowBold;
    }


    public void setLastRowBold(boolean isLastRowBold) {
        this.isLastRowBold = isLastRowBold;
    }


    public boolean isFirstRowBold() {
        return isFirstRowBold;
    }


    public void setFirstRowBold(boolean isFirstRowBold) {
        this.isFirstRowBold = isFirstRowBold;
    }


    public String getSheetName() {
        return sheetName;
    }


    public void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }


    public boolean isAlignAllColumnsLeft() {
        return isAlignAllColumnsLeft;
    }


    public void setAlignAllColumnsLeft(boolean isAlignAllColumnsLeft) {
        this.isAlignAllColumnsLeft = isAlignAllColumnsLeft;
    }


    public boolean isAlignAllColumnsDefault() {
        return isAlignAllColumnsDefault;
    }


    public void setAlignAllColumnsDefault(boolean isAlignAllColumnsDefault) {
        this.isAlignAllColumnsDefault = isAlignAllColumnsDefault;
    }


    /**
     * Each call adds a new font to the workbook; createExcelFile calls it only while building its
     * shared styles.
     */
    private Font getBoldFont() {
        Font font = wb.createFont();
        font.setFontHeightInPoints(fontSizeInPoint);
        font.setFontName(fontName);
        font.setColor(IndexedColors.BLACK.getIndex());
        font.setBold(true);
        font.setItalic(false);
        return font;

    }

    private Font getNormalFont() {
        Font font = wb.createFont();
        font.setFontHeightInPoints(fontSizeInPoint);
        font.setFontName(fontName);
        font.setColor(IndexedColors.BLACK.getIndex());
        font.setBold(false);
        font.setItalic(false);
        return font;
    }

    /**
     * Base for every style here: a thin border on all four sides plus a lime foreground colour;
     * alignment and font are set by the callers.
     */
    private CellStyle getStyleWithBorder() {
        CellStyle cs = wb.createCellStyle();
        cs.setFillForegroundColor(HSSFColor.HSSFColorPredefined.LIME.getIndex());
        cs.setBorderBottom(BorderStyle.THIN);
        cs.setBorderTop(BorderStyle.THIN);
        cs.setBorderLeft(BorderStyle.THIN);
        cs.setBorderRight(BorderStyle.THIN);

        return cs;
    }

    private CellStyle getStyle(boolean isBold, HorizontalAlignment align) {

        CellStyle cs = getStyleWithBorder();
        cs.setAlignment(align);
        if (isBold) cs.setFont(getBoldFont());
        else cs.setFont(getNormalFont());
        return cs;
    }


    /**
     * Same as the two-argument form, with the alignment fixed to left.
     */
    private CellStyle getStyle(boolean isBold) {
        CellStyle cs = getStyleWithBorder();
        cs.setAlignment(HorizontalAlignment.LEFT);
        if (isBold) cs.setFont(getBoldFont());
        else cs.setFont(getNormalFont());
        return cs;
    }

    private CellStyle getStyle() {
        CellStyle cs = getStyleWithBorder();
        cs.setAlignment(HorizontalAlignment.LEFT);
        cs.setFont(getNormalFont());
        return cs;
    }


    public boolean createExcelFile(File file) {

        // The default table is written back into the field, so it persists for later calls and
        // getArrColumnsWidth then returns it. Its 22 entries set widths for 22 columns regardless
        // of how many columns the data has; the first, 1500, is about 5.9 characters wide.
        if (arrColumnsWidth == null || arrColumnsWidth.length == 0) {
            int temp[] = {1500, 6000, 6750, 5250, 4950, 3450, 3450, 3450, 3450, 3450, 3450, 3450, 3450, 3450, 3450,
                    3450, 3450, 3450, 3450, 3450, 3450, 3450};

            arrColumnsWidth = temp;
        }
        boolean success = false;

        Cell c = null;
        Sheet sheet1 = null;
        sheet1 = wb.createSheet(sheetName);

        // Four styles are built once and shared by every cell instead of one per cell, so the
        // number of styles in the workbook does not grow with the number of rows.
        CellStyle csBoldLeft = getStyle(true, HorizontalAlignment.LEFT);
        CellStyle csNormalLeft = getStyle(false, HorizontalAlignment.LEFT);
        CellStyle csBoldRight = getStyle(true, HorizontalAlignment.RIGHT);
        CellStyle csNormalRight = getStyle(false, HorizontalAlignment.RIGHT);
        CellStyle cs = null;

        // The first row is taken as the header and the last as the total. With a single row, that
        // row is both and is bold if either is. An empty list produces a sheet with no rows.
        int numberOfRow = rowDataList.size();

        for (int i = 0; i < numberOfRow; i++) {

            Row row = sheet1.createRow(i);

            Record cols = rowDataList.get(i);
            // Records may differ in length; each row gets exactly as many cells as its own Record
            // holds.
            for (int j = 0; j < cols.size(); j++) {

                // first and last rows are bold unless their setters turn that off; columns 1 to 3
                // are left aligned, the rest right aligned, unless all columns are set left
                if ((i == 0 && isFirstRowBold) || (i == numberOfRow - 1 && isLastRowBold)) {
                    // For a three-row list with default flags, row 1 column 0 gets csNormalRight
                    // and row 1 column 2 gets csNormalLeft, while row 2 column 0 gets csBoldRight.
                    if (isAlignAllColumnsLeft || (j > 0 && j < 4)) cs = csBoldLeft;
                    else cs = csBoldRight;
                } else if (isAlignAllColumnsLeft || (j > 0 && j < 4))
                    cs = csNormalLeft;
                else cs = csNormalRight;
                c = row.createCell(j);
                // Every value is written as a string cell, so numbers reach the sheet as text.
                c.setCellValue(cols.getColumnValue(j));
                c.setCellStyle(cs);
            }
        }


        // Sets a width for each array entry, including columns beyond those holding data.
        if (arrColumnsWidth != null && arrColumnsWidth.length > 0) {
            for (int i = 0; i < arrColumnsWidth.length; i++)
                sheet1.setColumnWidth(i, arrColumnsWidth[i]);
        } else {

            for (int i = 0; i < rowDataList.get(0).size(); i++) {
                if (i == 0) sheet1.setColumnWidth(i, 1500);
                else if (i == 1) sheet1.setColumnWidth(i, 6000);
                else sheet1.setColumnWidth(i, 3000);
            }
        }

        FileOutputStream os = null;
        // An IOException or any other exception while opening or writing is printed and leaves
        // success false; the finally block closes the stream whether or not the write worked.
        try {
            os = new FileOutputStream(file);
            wb.write(os);
            System.err.println("Writing file" + file);
            success = true;
        } catch (IOException e) {
            e.printStackTrace();
            System.err.println("Error writing " + file + " " + e);

        } catch (Exception e) {
            e.printStackTrace();
            System.err.println("Failed to save file " + e);
        } finally {
            try {
                if (null != os)
                    os.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // True only when wb.write returned without throwing.
        return success;

    }


}
