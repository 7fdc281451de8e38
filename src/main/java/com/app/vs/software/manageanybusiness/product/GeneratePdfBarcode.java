/*
 * Lays out one A4 PDF page of Code 128 barcode labels for a list of items and writes it to a new
 * file under a local folder. The constructor stores the shop name and the items and creates the
 * folder. createPdf opens a file with a unique name and passes its stream to createPDF, which sets
 * up the iText document and writer, loads the fonts and calls itemDetails to draw the labels. Cell
 * sizes come from fields computed once at construction. Each list position maps to one grid cell,
 * filled row by row, three cells to a row.
 */
package com.app.vs.software.manageanybusiness.product;

import com.app.vs.software.manageanybusiness.model.Item;
import com.app.vs.software.manageanybusiness.util.NumberUtil;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.Barcode128;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public class GeneratePdfBarcode 
{
	
	  /**
	   * The path is relative, so it is resolved against the process's working directory each time
	   * a File is built from it.
	   */
	  public final String DEFAULT_STORAGE_LOCATION = "./PDF_XLS_files//Barcodes";
    protected String path = DEFAULT_STORAGE_LOCATION;

    /**
     * itemDetails reads itemList.get(0) through get(TOTAL_ROWS * TOTAL_COLS - 1); slots past the
     * end of a shorter list stay blank, like null entries.
     */
    protected int TOTAL_ROWS = 8;
    protected int TOTAL_COLS = 3;
    protected ArrayList<Item> itemList = new ArrayList<Item>();
    /**
     * Each createPdf call overwrites this with the name of its newest file.
     */
    String pdfName ;
	
	 private BaseFont bfBold;
    private BaseFont bf;
    /**
     * Only printPageNumber reads and advances this counter.
     */
    private int pageNumber = 0;
    
    /**
     * Page bounds are in PDF points with the origin at the bottom left, and 595 matches the A4
     * width. y grows upward, so rows are placed by subtracting from yStart.
     */
    public final int xMax=595;//max value of width
    public final int yMax=902;
    public final int xMin=0;
    public final int yMin=0;
	public int textTitle = 15;
    public int textNormal = 10;
    public int textSmall = 7;
    public int textVerySmall = 8;
    public int textLarge = 10;
    public int topMargin = 50;
    public int bottomMargin = 0;
    public int leftMargin = 5;
    public int rightMargin = 5;
    /**
     * These are evaluated once, in declaration order, while the object is built: 902 - 50 - 0 =
     * 852 points usable height and 595 - 5 - 5 = 585 usable width. Changing margins or grid counts
     * later does not recompute these or the cell sizes.
     */
    public int pageUsableHeight = this.yMax - this.topMargin - this.bottomMargin;
    public int pageUsableWidth = this.xMax - this.leftMargin - this.rightMargin;
    /**
     * Integer division truncates, so each row is 852 / 8 = 106 points (106.5 rounded down) and
     * each column is 585 / 3 = 195 points.
     */
    public int tableRowHeight =  pageUsableHeight/ TOTAL_ROWS;
    public int tableColWidth =  pageUsableWidth/ TOTAL_COLS;
    public int rowPadding = 0;
    public int lineMargin = 0;
    /**
     * This is the top-left corner of the first cell: x = 0 + 5 = 5 and y = 902 - 50 - 20 = 832.
     * Each row's top sits 106 points below the previous one.
     */
    public int xStart = this.xMin + this.leftMargin;
    public int yStart = this.yMax - this.topMargin - 20;
    private String shopName;
    
    
	/**
	 * The caller's list is kept by reference, so its null slots become blank cells on the sheet.
	 */
	public GeneratePdfBarcode(String shopName, ArrayList<Item> itemList)
	{
		this.shopName  = shopName;
		this.itemList = itemList;
		
		File temp = new File(this.path);
        // mkdirs also creates missing parent folders, so the whole relative path exists before
        // createPdf writes into it.
        if (!temp.exists()) {
            temp.mkdirs();
        }
	}
	
	/**
	 * Names the file with the current epoch milliseconds. A failure to write or draw the PDF is
	 * printed and thrown on as an unchecked exception, so the caller is never handed a partial file.
	 */
	public File createPdf()
	{
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		// Using milliseconds since the epoch keeps names distinct for clicks at least a
		// millisecond apart.
		pdfName  = "Barcode_"+ new Date().getTime() +".pdf";
        File pdf = new File(path, pdfName);

        try {
            // If the file already exists, createNewFile returns false without error, and the
            // stream below overwrites the file.
            pdf.createNewFile();
            FileOutputStream fileOut = new FileOutputStream(pdf);
            this.createPDF(fileOut);
            fileOut.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw new UncheckedIOException(e);
        }
		return pdf;
	}
	
private void createPDF(FileOutputStream out) {

        Document doc = new Document();
        PdfWriter docWriter = null;
        boolean beginPage = true;
       
        int y = 0;
        // Fonts must be loaded before itemDetails runs, because createContentHeader passes bf to
        // setFontAndSize.
        initializeFonts();
        try {
            // The writer must be bound to the document before open, so that the opened page is
            // written to out.
            docWriter = PdfWriter.getInstance(doc, out);

            doc.addAuthor("ManageAnyBusiness");
            doc.addCreationDate();
            doc.addProducer();
            doc.addCreator("ManageAnyBusiness.com");
            doc.addTitle("Barcode");
            
             // Page size and margins only apply to pages opened afterwards, so both are set before
             // doc.open.
             doc.setPageSize(PageSize.A4);	
             doc.setMargins(0, 0, 0, 0);
            doc.open();

            // Direct content is drawn at absolute coordinates, so the zero margins do not shift
            // the labels.
            PdfContentByte cb = docWriter.getDirectContent();

            // Generate Layout...
            generateLayout(doc, cb);
            itemDetails(doc, cb);
			
			
        } catch (DocumentException dex) {
            // Both catch branches print the trace and rethrow it wrapped as an unchecked
            // exception, so the failure reaches createPdf's caller.
            dex.printStackTrace();
            throw new IllegalStateException(dex);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new IllegalStateException(ex);
        } finally {
            // Closing the document writes the page out through the writer; after a drawing error
            // above, the file is still closed, possibly partial, and the error goes on to the
            // caller.
            if (doc != null) {
                doc.close();
            }
            if (docWriter != null) {
                docWriter.close();
            }
        }
    }
    
    

/**
     * Generate Layout.
     *
     * @param doc
     * @param cb
     */
    private void generateLayout(Document doc, PdfContentByte cb) {

        try {

            cb.setLineWidth(1f);
           
            int y = this.yStart;
            int x = this.xStart;
            
            cb.setLineWidth(1f);

            // No path has been added before this stroke, so it draws nothing; it only leaves the
            // line width at 1 point.
            cb.stroke();
                
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    
   
 
 /**
  * Walks the 8 x 3 grid row by row and left to right, with index counting cells, so
  * itemList.get(k) lands in row k / 3, column k % 3. Each filled cell gets a name line near its
  * top, a barcode image, and the full and discounted prices near its bottom. Example: index 5 is
  * row 1, column 2, so x = 5 + 2 * 195 = 395 and y = 832 - 106 = 726.
  */
 private void itemDetails(Document doc, PdfContentByte cb) {
       
        
        int index = 0;
        for(int i=0;i< this.TOTAL_ROWS;i++)
        {
        	int y = this.yStart - (this.tableRowHeight*i);
	        for(int j=0;j< this.TOTAL_COLS;j++)
	        {
	        	int x = this.xStart + (this.tableColWidth*j);
	        	// A short list and a null slot both leave the cell empty, but index still
	        	// advances, so later items keep their own cells.
	        	Item item = index < itemList.size() ? itemList.get(index) : null;
	        	if (item != null) {
	        		
	        		 String name = item.getName();
	        		 // A non-null shop name replaces the item name on every label.
	        		 if (this.shopName != null) name = this.shopName;
	        		// Names longer than 20 characters are cut to 18 plus "...": a 25-character
	        		// name becomes 21 characters, while a 20-character name is kept whole.
	        		if (name!= null && name.length() > 20) name = name.substring(0,18)+"...";
                    // The name is centred on the cell's middle x, 37 points below the cell top;
                    // for the example cell that is x = 395 + 97 = 492, y = 726 - 37 = 689.
                    createContentHeader(cb, x + (this.tableColWidth/2), y - 22 - 15, name, PdfContentByte.ALIGN_CENTER, textLarge, false);
 					Barcode128 code128 = new Barcode128();
		            // The Code 128 check character is computed from the code and added to the
		            // bars.
		            code128.setGenerateChecksum(true);
		            code128.setCode( item.getBarCode());
		            Image image;
		          
          		 
		             try {
		            	   image = code128.createImageWithBarcode(cb, null, null);
		                 // This is the image's lower-left corner, 60 points in from the cell's
		                 // left edge and 30 points above the cell's bottom; for the example cell
		                 // it is (455, 650).
		                 image.setAbsolutePosition(x+60, y - this.tableRowHeight +30);
		                doc.add(image);
		             
		            } catch (DocumentException ex) {
		                // A barcode that cannot be added is logged, its cell keeps its text, and
		                // the loop moves on to the next cell.
		                Logger.getLogger(GeneratePdfBarcode.class.getName()).log(Level.SEVERE, null, ex);
		            }
        	
		                	
                    // Right alignment makes the full price end at the cell's middle, 18 points
                    // above the cell bottom (y 638 in the example).
                    createContentHeader(cb, x + (this.tableColWidth/2), y - this.tableRowHeight +18, "Rs. " + NumberUtil.getString2Digit(item.getSaleRate()) + "/-", PdfContentByte.ALIGN_RIGHT, textNormal, false);
					      System.out.println("item:" + item );

                    // The discount rate is a percentage: a sale rate of 200 with a discount of 10
                    // gives 200 - 200 * 10 / 100 = 180.
                    float rateAfterDiscount = item.getSaleRate()  -  item.getSaleRate() * item.getDiscountRate() / 100f;
                    // Starts at the cell's middle, one point higher and in a smaller size.
                    // createContentHeader does not trim, so the four leading spaces keep a gap
                    // after the full price.
                    createContentHeader(cb, x + (this.tableColWidth/2), y - this.tableRowHeight +18+1, "    " + NumberUtil.getString2Digit(rateAfterDiscount) + "/-", PdfContentByte.ALIGN_LEFT, textSmall, false);
	        	}
	        	index++;
	        }
			
			
        }
    }
   
    /**
     * Create Headings.
     *
     * @param cb
     * @param x
     * @param y
     * @param text
     * @param size
     */
    private void createHeadings(PdfContentByte cb, float x, float y, String text, int size) {
        // Draws bold text left-aligned at (x, y) through the text matrix; null prints as empty and
        // surrounding whitespace is trimmed.
        cb.beginText();
        cb.setFontAndSize(bfBold, size);
        cb.setTextMatrix(x, y);

        if (text == null) {
            text = "";
        }
        cb.showText(text.trim());
        cb.endText();

    }

    /**
     * Create Headings.
     *
     * @param cb
     * @param x
     * @param y
     * @param text
     * @param size
     * @param align
     */
    private void createHeadings(PdfContentByte cb, float x, float y, String text, int size, int align) {
        // showTextAligned places the text, so align decides whether (x, y) is its left edge,
        // centre or right edge.
        cb.beginText();
        cb.setFontAndSize(bfBold, size);
        cb.setTextMatrix(x, y);

        if (text == null) {
            text = "";
        }
        
       
        
         cb.showTextAligned(align, text.trim(), x, y, 0);
         cb.endText();

    }

    /**
     * Create Headings.
     *
     * @param cb
     * @param x
     * @param y
     * @param text
     * @param size
     * @param align
     * @param color
     */
    private void createHeadings(PdfContentByte cb, float x, float y, String text, int size, int align, BaseColor color) {
        // Goes through ColumnText with a Font so a colour can be applied; the text is drawn
        // untrimmed.
        Font textFont = new Font(bfBold);
        textFont.setColor(color);
        textFont.setSize(size);
        Chunk textAsChunk = new Chunk(text, textFont);
        ColumnText.showTextAligned(cb, align, new Phrase(textAsChunk), x, y, 0);
    }

    /**
     * Create Content.
     *
     * @param cb
     * @param x
     * @param y
     * @param text
     * @param align
     * @param size
     * @param isBold
     * @param color
     */
    private void createContent(PdfContentByte cb, float x, float y, String text, int align, int size, boolean isBold, BaseColor color) {
        // Chooses the bold or regular base font, then draws through ColumnText so the colour
        // applies. Null text becomes empty and is not trimmed.
        Font textFont;
        if (isBold) {
            textFont = new Font(bfBold);
        } else {
            textFont = new Font(bf);
        }
        if (text == null) {
            text = "";
        }
        textFont.setColor(color);
        textFont.setSize(size);
        Chunk textAsChunk = new Chunk(text, textFont);
        ColumnText.showTextAligned(cb, align, new Phrase(textAsChunk), x, y, 0);
    }

    /**
     * Create Headings with normal font.
     *
     * @param cb
     * @param x
     * @param y
     * @param text
     * @param size
     * @param align
     */
    private void createHeadingsNormalFont(PdfContentByte cb, float x, float y, String text, int size, int align) {
        // Regular-weight version of the aligned heading; the text is trimmed.
        cb.beginText();
        cb.setFontAndSize(bf, size);
        cb.setTextMatrix(x, y);

        if (text == null) {
            text = "";
        }
        cb.showTextAligned(align, text.trim(), x, y, 0);
        cb.endText();

    }

    /**
     * Print Page Number.
     *
     * @param cb
     */
    private void printPageNumber(PdfContentByte cb) {
        // Writes the one-based number of the next page at the bottom right (x 570, y 25), then
        // advances the counter, so each call labels one more page.
        cb.beginText();
        cb.setFontAndSize(bfBold, 8);
        cb.showTextAligned(PdfContentByte.ALIGN_RIGHT, "Page No. " + (pageNumber + 1), 570, 25, 0);
        cb.endText();

        pageNumber++;

    }

    /**
     * Create Content.
     *
     * @param cb
     * @param x
     * @param y
     * @param text
     * @param align
     */
    private void createContent(PdfContentByte cb, float x, float y, String text, int align) {
        // Uses a fixed 8-point regular font and trims the text.
        cb.beginText();
        cb.setFontAndSize(bf, 8);

        if (text == null) {
            text = "";
        }
        cb.showTextAligned(align, text.trim(), x, y, 0);
        cb.endText();
    }

    /**
     * Create Content.
     *
     * @param cb
     * @param x
     * @param y
     * @param text
     * @param align
     * @param size
     * @param isBold
     */
    private void createContent(PdfContentByte cb, float x, float y, String text, int align, int size, boolean isBold) {
        // Same as createContentHeader, except that here the text is trimmed.
        cb.beginText();
        if (isBold) {
            cb.setFontAndSize(bfBold, size);
        } else {
            cb.setFontAndSize(bf, size);
        }

        if (text == null) {
            text = "";
        }
        cb.showTextAligned(align, text.trim(), x, y, 0);
        cb.endText();
    }

    /**
     * Create Content.
     *
     * @param cb
     * @param x
     * @param y
     * @param text
     * @param align
     * @param size
     * @param isBold
     */
    private void createContentHeader(PdfContentByte cb, float x, float y, String text, int align, int size, boolean isBold) {
        // Leaves the text untrimmed, which itemDetails relies on for its leading spaces.
        cb.beginText();
        if (isBold) {
            cb.setFontAndSize(bfBold, size);
        } else {
            cb.setFontAndSize(bf, size);
        }

        if (text == null) {
            text = "";
        }
        cb.showTextAligned(align, text, x, y, 0);
        cb.endText();
    }

    /**
     * Initialize Fonts.
     */
    private void initializeFonts() {
        // Loads Helvetica base fonts in the CP1252 encoding without embedding them. On failure the
        // trace is printed and the font fields keep their previous values.
        try {
            bfBold = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false);
            bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);

        } catch (DocumentException de) {
            de.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }
    
   
}
