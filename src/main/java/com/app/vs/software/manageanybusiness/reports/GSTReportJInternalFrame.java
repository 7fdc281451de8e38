/*
 * Swing internal frame that builds GST tax reports for a date range and an optional customer,
 * party or item, shows them in a table, and exports them to Excel or PDF. search() reads the
 * filter controls and picks a builder by the report-type index. The builder fills recordList,
 * where record 0 holds the column titles and the last record holds the totals. search() then
 * rebuilds the table from that list. The export buttons rerun search() and write the same list;
 * the PDF path pages rows through createPDF using the column edges that search() stored in textC.
 * Changing the report type reloads the name combo so that its indices line up with customerList or
 * itemList.
 */
package com.app.vs.software.manageanybusiness.reports;

import com.app.vs.software.manageanybusiness.MainMDIApplication;
import com.app.vs.software.manageanybusiness.model.Address;
import com.app.vs.software.manageanybusiness.model.Customer;
import com.app.vs.software.manageanybusiness.model.Item;
import com.app.vs.software.manageanybusiness.model.ItemPurchase;
import com.app.vs.software.manageanybusiness.model.ItemSale;
import com.app.vs.software.manageanybusiness.model.NewPurchase;
import com.app.vs.software.manageanybusiness.model.NewSale;
import com.app.vs.software.manageanybusiness.model.ShopProfile;
import com.app.vs.software.manageanybusiness.service.CustomerService;
import com.app.vs.software.manageanybusiness.service.ItemService;
import com.app.vs.software.manageanybusiness.service.NewPurchaseService;
import com.app.vs.software.manageanybusiness.service.NewSaleService;
import com.app.vs.software.manageanybusiness.service.ShopProfileService;
import com.app.vs.software.manageanybusiness.util.Constants;
import com.app.vs.software.manageanybusiness.util.DateUtil;
import com.app.vs.software.manageanybusiness.util.NumberUtil;
import com.app.vs.software.manageanybusiness.util.Util;
import com.app.vs.software.manageanybusiness.util.ui.MABTableModel;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfWriter;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

public class GSTReportJInternalFrame extends javax.swing.JInternalFrame {

	/**
	 * Table model, rebuilt from scratch by every search().
	 */
	private MABTableModel model;
	private final NewSaleService saleService;
	private final CustomerService customerService;
	/**
	 * Column titles copied from record 0 on each search(); stays empty until the first search.
	 */
	private String[] COLUMN_NAMES = new String[] {};
	/**
	 * Preferred widths by column index. search() reads entry j for every column of the new model,
	 * so this array must have at least as many entries as the widest report has columns (13 for
	 * GSTR-1 and GSTR-2).
	 */
	private int[] columnsWith = new int[] { 50, 150, 150, 150, 100, 100, 100, 100, 80, 80, 90, 90, 90, 90 };
	/**
	 * Column types handed to MABTableModel; every cell is a String taken from
	 * ReportData.Record.getColumnValue.
	 */
	private Class<?>[] COLUMN_CLASSES = new Class[] { String.class, String.class, String.class, String.class,
			String.class, String.class, String.class, String.class, String.class, String.class, String.class,
			String.class, };

	/**
	 * Customers or parties in the same order as cbCustomer after its leading "All" entry. search()
	 * maps combo index k to entry k-1.
	 */
	private java.util.List<Customer> customerList;
	/**
	 * Items in cbCustomer order for the item report types; filled only by cbTypeActionPerformed.
	 */
	private java.util.List<Item> itemList;
	/**
	 * Carries the header texts and rows that createPDF and generateDetail read; pdfGeneration and
	 * excelGeneration point its recordList at the current rows.
	 */
	public ReportData report = new ReportData();
	/**
	 * File name of the last export, used for both .pdf and .xls files.
	 */
	String pdfFilename = "";
	/**
	 * Current report rows: index 0 holds titles, the middle records hold data and the last holds
	 * totals. search() sets it to null on failure, and the export handlers test for that.
	 */
	ArrayList<ReportData.Record> recordList = new ArrayList<ReportData.Record>();
	/**
	 * Record count captured by createPDF so that generateDetail can recognise index TOTAL_ROWS - 1
	 * as the totals row.
	 */
	private int TOTAL_ROWS = 0;

	private final int REQUEST_CODE_PARTY = 1;
	private final int REQUEST_CODE_CUSTOMER = 2;
	private final int REQUEST_CODE_ITEM = 3;

	/**
	 * One of these is stored in reportType by search(): invoice-style reports use REPORT_BILL and
	 * per-item reports use REPORT_ITEM.
	 */
	private final int REPORT_ITEM = 1;
	private final int REPORT_PAYMENT = 2;
	private final int REPORT_BILL = 3;

	private int reportType;
	int actionType = -1;

	// ================FPDF===========================
	private BaseFont bfBold;
	private BaseFont bf;
	/**
	 * Number of pages already numbered in the current PDF; reset to 0 by createPDF and advanced by
	 * printPageNumber.
	 */
	private int pageNumber = 0;

	/**
	 * Relative to the working directory; the constructor creates it so both exporters can write
	 * into it.
	 */
	public final String DEFAULT_STORAGE_LOCATION = "./PDF_XLS_files/Reports/";

	/**
	 * Offset in PDF points: added to a column edge to draw its rule, and used to pad text away
	 * from the edge.
	 */
	public int lineMargin = 2;

	// ================Table===========================
	int n = 660; // height of table
	int tableStart = 13; // X start
	int tableEnd = 585; // X end

	/**
	 * Page extents in PDF points used for the header text. xMaxUsing removes one margin; yMaxUsing
	 * removes two, so with a margin of 15 the top line sits at 793 - 30 = 763.
	 */
	public final int xMax = Util.xMax;
	public final int yMax = 793;
	public final int yMin = 10;
	public int pageMargin = 15;
	public int xMaxUsing = xMax - pageMargin;
	public int yMaxUsing = yMax - (pageMargin * 2);
	/**
	 * Vertical steps between header lines. generateHeader multiplies the smaller step by 2, 3 and
	 * 4 for the lines below the shop name.
	 */
	public int headTextMargingMin = 12;
	public int headTextMargingMax = 15;

	/**
	 * Font sizes in points. textRow is reassigned by createPDF before every export.
	 */
	public int textTitle = 17;
	public int textNormal = 9;
	public int textSmall = 8;
	public int textVerySmall = 8;
	public int textLarge = 11;
	public int textRow = 8;

	String shopName = "";
	String GSTIN = "";
	private String strAddress1 = "";
	private String strAddress2 = "";

	/**
	 * Chooses the 7-point row font in createPDF when true; otherwise rows use 8 points.
	 */
	private boolean isItemTax = false;
	private boolean isPayment = false;

	/**
	 * First stored shop profile, or null when none exists. The GSTR builders fall back to its
	 * state for customers that have no state code.
	 */
	ShopProfile shopProfile;
	/**
	 * X positions of column edges for the current report. Column j spans textC[j] to textC[j+1],
	 * so an array of k entries serves k-1 columns. search() points this at textCInvoice (11
	 * columns) or textCItems (13 columns).
	 */
	int textC[] = new int[] { tableStart, 32, 122, 202, 228, 292, 337, 399, 444, 489, 534, tableEnd };
	int textCInvoice[] = new int[] { tableStart, 32, 122, 202, 228, 292, 337, 399, 444, 489, 534, tableEnd };
	int textCItems[] = new int[] { tableStart, 32, 117, 164, 226, 247, 304, 349, 400, 427, 465, 504, 543, tableEnd };
	int textCPayment[] = new int[] { tableStart, 33, 135, 215, 300, 370, 455, 520, tableEnd };

	/** Creates the GST report form */
	public GSTReportJInternalFrame() {
		// Must run first, because it creates the widgets that the next lines decorate and fill.
		initComponents();
		// Lets the user type in the editable name combo and have it complete against the listed
		// entries.
		AutoCompleteDecorator.decorate(cbCustomer);
		saleService = new NewSaleService();
		customerService = new CustomerService();

		// "All" goes in at index 0, so customer k lands at index k+1; search() depends on that
		// offset. A non-blank mobile number is appended, giving "Name-Mobile".
		customerList = customerService.getAllCustomer();
		if (customerList != null) {
			cbCustomer.addItem("All");
			for (Customer c : customerList) {
				String name = c.getName();
				if (c.getMobileNum() != null && !c.getMobileNum().trim().isEmpty()) {
					name = name + "-" + c.getMobileNum();
				}
				cbCustomer.addItem(name);
			}
		}

		// Default range is the past week: 7 × 86,400,000 ms = 604,800,000 ms before now. DAY_IN_MS
		// is a long, so the product cannot overflow int.
		final long DAY_IN_MS = 1000 * 60 * 60 * 24;
		Date fromDate = new Date(System.currentTimeMillis() - (7 * DAY_IN_MS));// current- 7 days
		dcFrom.setDate(fromDate);
		dcTo.setDate(new Date());

		((javax.swing.plaf.basic.BasicInternalFrameUI) this.getUI()).setNorthPane(null);
		// Sizes the frame to the dimension shared by the main MDI window.
		this.getContentPane().setPreferredSize(MainMDIApplication.dimen);

		// Two resize modes are set in a row; the later AUTO_RESIZE_LAST_COLUMN call is the one
		// that takes effect.
		tableList.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tableList.setShowGrid(true);
		tableList.setAutoCreateRowSorter(true);
		tableList.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

		// Loads the header data for PDFs once, and makes sure the export folder exists before any
		// export is attempted.
		setShopProfileData();
		Util.createDir(DEFAULT_STORAGE_LOCATION);
		this.pack();
	}

	/**
	 * Copies records 1 through size-1 into table rows, so the title record is skipped and the
	 * totals record is included. Each row goes to the model both through addRow and through the
	 * data array passed to setData; MABTableModel decides how the two combine. The data array is
	 * sized to the full record count, so its last slot is never filled.
	 */
	private void loadDataInTableModel(MABTableModel model, String searchText) {
		int i = 1;
		final Object[][] data = new Object[recordList.size()][COLUMN_NAMES.length];
		int rowCount = 0;
		// first record holds the column titles
		for (int j = 1; j < recordList.size(); j++) {
			ReportData.Record record = recordList.get(j);
			Object[] row = new Object[record.size()];
			for (int k = 0; k < record.size(); k++) {
				row[k] = record.getColumnValue(k);
			}
			model.addRow(row);
			data[rowCount++] = row;
			i++;
		}
		model.setData(data);
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {
		jButton1 = new javax.swing.JButton();
		jLabel1 = new javax.swing.JLabel();
		jScrollPane1 = new javax.swing.JScrollPane();
		tableList = new javax.swing.JTable();
		btnSearch = new javax.swing.JButton();
		jLabel3 = new javax.swing.JLabel();
		cbCustomer = new javax.swing.JComboBox<>();
		jLabel4 = new javax.swing.JLabel();
		dcFrom = new com.toedter.calendar.JDateChooser();
		dcTo = new com.toedter.calendar.JDateChooser();
		jLabel6 = new javax.swing.JLabel();
		cbType = new javax.swing.JComboBox<>();
		jLabel7 = new javax.swing.JLabel();
		btnPdf = new javax.swing.JButton();
		btnExcel = new javax.swing.JButton();

		// Created and labelled here but not placed in the layout below.
		jButton1.setText("jButton1");

		setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));

		jLabel1.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
		jLabel1.setText("GST Reports");
		jLabel1.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 20, 0, 1));

		jScrollPane1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));

		tableList.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		// Placeholder 4×4 model, replaced by the first search().
		tableList.setModel(new javax.swing.table.DefaultTableModel(
				new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null },
						{ null, null, null, null } },
				new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
		tableList.setRowHeight(30);
		jScrollPane1.setViewportView(tableList);

		btnSearch.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
		btnSearch.setText("Generate");
		btnSearch.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 40, 10, 40));
		btnSearch.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnSearchActionPerformed(evt);
			}
		});

		jLabel3.setText("   Select Name");

		// Editable so that the autocomplete decorator installed in the constructor can take typed
		// input.
		cbCustomer.setEditable(true);

		jLabel4.setText("From");

		jLabel6.setText("Select Report Type  ");

		// The position of each entry is the index that search() and cbTypeActionPerformed switch
		// on (0 Sale Tax … 5 GSTR-2). Reordering these entries means updating both switches.
		cbType.setModel(new javax.swing.DefaultComboBoxModel<>(
				new String[] { "Sale Tax", "Purchase Tax", "Item Sale Tax", "Item Purchase Tax", "GSTR-1", "GSTR-2" }));
		cbType.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cbTypeActionPerformed(evt);
			}
		});

		jLabel7.setText("To");

		btnPdf.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
		btnPdf.setText("Download PDF");
		btnPdf.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 20, 10, 20));
		btnPdf.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnPdfActionPerformed(evt);
			}
		});

		btnExcel.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
		btnExcel.setText("Download Excel");
		btnExcel.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 20, 10, 20));
		btnExcel.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnExcelActionPerformed(evt);
			}
		});

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addContainerGap()
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
								.addComponent(jScrollPane1)
								.addGroup(layout.createSequentialGroup()
										.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
												.addGroup(layout.createSequentialGroup().addComponent(jLabel1)
														.addPreferredGap(
																javax.swing.LayoutStyle.ComponentPlacement.RELATED, 817,
																Short.MAX_VALUE)
														.addComponent(btnExcel))
												.addGroup(layout.createSequentialGroup().addComponent(jLabel6)
														.addPreferredGap(
																javax.swing.LayoutStyle.ComponentPlacement.RELATED)
														.addComponent(cbType, javax.swing.GroupLayout.PREFERRED_SIZE,
																133, javax.swing.GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(
																javax.swing.LayoutStyle.ComponentPlacement.RELATED)
														.addComponent(jLabel4).addGap(12, 12, 12)
														.addComponent(dcFrom, javax.swing.GroupLayout.PREFERRED_SIZE,
																130, javax.swing.GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(
																javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
														.addComponent(jLabel7).addGap(12, 12, 12)
														.addComponent(dcTo, javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(
																javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
														.addComponent(jLabel3)
														.addPreferredGap(
																javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
														.addComponent(cbCustomer, javax.swing.GroupLayout.PREFERRED_SIZE,
																174, javax.swing.GroupLayout.PREFERRED_SIZE)
														.addGap(28, 28, 28).addComponent(btnSearch)))
										.addGap(18, 18, 18).addComponent(btnPdf)))
						.addContainerGap()));

		// Gives the two date choosers equal widths, and the two download buttons equal widths.
		layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] { dcFrom, dcTo });

		layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] { btnExcel, btnPdf });

		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
								.addGroup(layout.createSequentialGroup().addComponent(jLabel1)
										.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
												.addGroup(layout.createSequentialGroup().addGap(18, 18, 18)
														.addGroup(
																layout.createParallelGroup(
																		javax.swing.GroupLayout.Alignment.LEADING)
																		.addGroup(layout.createParallelGroup(
																				javax.swing.GroupLayout.Alignment.TRAILING)
																				.addComponent(dcFrom,
																						javax.swing.GroupLayout.PREFERRED_SIZE,
																						javax.swing.GroupLayout.DEFAULT_SIZE,
																						javax.swing.GroupLayout.PREFERRED_SIZE)
																				.addComponent(dcTo,
																						javax.swing.GroupLayout.PREFERRED_SIZE,
																						javax.swing.GroupLayout.DEFAULT_SIZE,
																						javax.swing.GroupLayout.PREFERRED_SIZE)
																				.addComponent(jLabel7,
																						javax.swing.GroupLayout.Alignment.LEADING)
																				.addGroup(layout.createParallelGroup(
																						javax.swing.GroupLayout.Alignment.BASELINE)
																						.addComponent(jLabel3)
																						.addComponent(cbCustomer,
																								javax.swing.GroupLayout.PREFERRED_SIZE,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								javax.swing.GroupLayout.PREFERRED_SIZE)))
																		.addGroup(layout.createParallelGroup(
																				javax.swing.GroupLayout.Alignment.BASELINE)
																				.addComponent(cbType,
																						javax.swing.GroupLayout.PREFERRED_SIZE,
																						javax.swing.GroupLayout.DEFAULT_SIZE,
																						javax.swing.GroupLayout.PREFERRED_SIZE)
																				.addComponent(jLabel6).addComponent(
																						jLabel4))))
												.addGroup(javax.swing.GroupLayout.Alignment.TRAILING,
														layout.createSequentialGroup()
																.addPreferredGap(
																		javax.swing.LayoutStyle.ComponentPlacement.RELATED,
																		9, Short.MAX_VALUE)
																.addComponent(btnSearch))))
								.addGroup(layout.createSequentialGroup()
										.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
												.addComponent(btnPdf).addComponent(btnExcel))
										.addGap(0, 0, Short.MAX_VALUE)))
						.addGap(18, 18, 18).addComponent(jScrollPane1,
								javax.swing.GroupLayout.DEFAULT_SIZE,
								696, Short.MAX_VALUE)
						.addGap(54, 54, 54)));

		pack();
	}

	private void btnSearchActionPerformed(java.awt.event.ActionEvent evt) {
		search();
	}

	/**
	 * Dates are passed to the builders as strings formatted by DateUtil.getDateString. A nameId of
	 * -1 asks for every name.
	 */
	private void search() {

		int type;
		String from, to;
		from = DateUtil.getDateString(dcFrom.getDate());
		to = DateUtil.getDateString(dcTo.getDate());
		type = cbType.getSelectedIndex();

		long nameId = -1;
		// Typed text that matches no entry gives index -1, so it is treated like "All" (index 0).
		// Types 2 and 3 list items and the rest list customers or parties. Example: picking index
		// 3 under Sale Tax selects customerList.get(2).
		int selected = cbCustomer.getSelectedIndex();
		if (selected > 0) {
			if (type < 2 || type > 3)
				nameId = customerList.get(selected - 1).getNewId();
			else
				nameId = itemList.get(selected - 1).getNewId();
		}
		try {
			// Each case sets the PDF column edges, the report kind and the rows. GSTR-1 and GSTR-2
			// use the invoice edges, but their PDF button is hidden by cbTypeActionPerformed.
			switch (type) {
			case 0: // sale
				textC = textCInvoice;
				reportType = REPORT_BILL;
				recordList = getNewSaleReport(nameId, from, to);
				break;
			case 1: // purchase
				textC = textCInvoice;
				reportType = REPORT_BILL;
				recordList = getNewPurchaseReport(nameId, from, to);
				break;
			case 2: // sale item
				textC = textCItems;
				reportType = REPORT_ITEM;
				recordList = getItemSaleReport(nameId, from, to);
				break;
			case 3: // purchase item
				textC = textCItems;
				reportType = REPORT_ITEM;
				recordList = getItemPurchaseReport(nameId, from, to);
				break;
			case 4: // GSTR1
				textC = textCInvoice;
				reportType = REPORT_BILL;
				recordList = getGSTR1Report(nameId, from, to);
				break;
			case 5: // GSTR2
				textC = textCInvoice;
				reportType = REPORT_BILL;
				recordList = getGSTR2Report(nameId, from, to);
				break;
			}

			// Record 0 supplies the column titles. An empty list makes get(0) throw, which ends up
			// in the catch below.
			ReportData.Record record = recordList.get(0);
			COLUMN_NAMES = new String[record.size()];
			for (int i = 0; i < record.size(); i++) {
				COLUMN_NAMES[i] = record.getColumnValue(i);
			}
			model = new MABTableModel(COLUMN_NAMES, COLUMN_CLASSES, 0, false);
			loadDataInTableModel(model, null);
			tableList.setModel(model);
			TableColumnModel columnModel = tableList.getColumnModel();
			// Applies widths by position, so each report's column count must stay within
			// columnsWith.
			for (int j = 0; j < columnModel.getColumnCount(); j++) {
				columnModel.getColumn(j).setPreferredWidth(columnsWith[j]);
			}
			tableList.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

			tableList.revalidate();
		} catch (Exception e) {
			e.printStackTrace();
			// Nothing is exported from a report that failed to build.
			recordList = null;
			JOptionPane.showMessageDialog(null, "Report generation failed. Please try again.");
		}
	}

	/**
	 * Clearing the combo first restarts its indices, so "All" sits at 0 again and the entry at
	 * combo index k matches list entry k-1.
	 */
	private void cbTypeActionPerformed(java.awt.event.ActionEvent evt) {
		cbCustomer.removeAllItems();
		switch (cbType.getSelectedIndex()) {
		// Sale Tax and GSTR-1 list customers.
		case 0: // sale
		case 4: // sale
			customerList = customerService.getAllCustomer();
			if (customerList != null) {
				cbCustomer.addItem("All");
				for (Customer c : customerList) {
					String name = c.getName();
					if (c.getMobileNum() != null && !c.getMobileNum().trim().isEmpty()) {
						name = name + "-" + c.getMobileNum();
					}
					cbCustomer.addItem(name);
				}
			}
			break;
		// Purchase Tax and GSTR-2 list parties from getAllParty.
		case 1: // purchase
		case 5:
			customerList = customerService.getAllParty();
			if (customerList != null) {
				cbCustomer.addItem("All");
				for (Customer c : customerList) {
					String name = c.getName();
					if (c.getMobileNum() != null && !c.getMobileNum().trim().isEmpty()) {
						name = name + "-" + c.getMobileNum();
					}
					cbCustomer.addItem(name);
				}
			}
			break;
		// Item Sale Tax and Item Purchase Tax list items by name only, with no mobile suffix.
		default: // item report
			itemList = new ItemService().getAll();
			if (itemList != null) {
				cbCustomer.addItem("All");
				for (Item c : itemList) {
					String name = c.getName();
					cbCustomer.addItem(name);
				}
			}
			break;
		}
		// pdf visible if only it is normal report with invoice details
		if (cbType.getSelectedIndex() > 3) {
			btnPdf.setVisible(false);
		} else {
			btnPdf.setVisible(true);
		}

	}

	/**
	 * Reruns search() so the file reflects the current controls rather than whatever table is on
	 * screen. A failed search leaves recordList null, which leads to the "no record" message.
	 */
	private void btnPdfActionPerformed(java.awt.event.ActionEvent evt) {
		search();
		if (recordList != null && !recordList.isEmpty()) {
			pdfGeneration();
			return;
		}
		JOptionPane.showMessageDialog(null, "There is no record to download. \nPlease change the dates and try again.");
	}

	/**
	 * Same flow as the PDF handler, but writes through ExcelUtil. Excel stays available for every
	 * report type.
	 */
	private void btnExcelActionPerformed(java.awt.event.ActionEvent evt) {
		search();
		if (recordList != null && !recordList.isEmpty()) {
			excelGeneration();
			return;
		}
		JOptionPane.showMessageDialog(null, "There is no record to download. \nPlease change the dates and try again.");
	}

	// ********************* Report Methods**********************************
	// *****************************************************************

	private void setShopProfileData() {

		// Uses the first stored profile. With none, it warns and leaves shopName, GSTIN and both
		// address lines as empty strings, so the PDF header shows no shop details.
		shopProfile = new ShopProfileService().getAll().stream().findFirst().orElse(null);
		if (shopProfile == null) {
			JOptionPane.showMessageDialog(null, "Please set all details in Shop Profile.");
			return;
		}
		String strAddress = "";
		shopName = shopProfile.getShopName();
		this.GSTIN = "GSTIN Number: " + shopProfile.getGSTIN();
		Address address = shopProfile.getAddress();
		// Builds the whole address on one line, e.g. "Area, City, State-123456 PH: <mobile>"; it
		// is split into two header lines below.
		strAddress = address.getBuildingArea().trim() + ", " + address.getCity().trim() + ", " + address.getState().trim()
				+ "-" + address.getZipCode() + " PH: " + shopProfile.getMobileNum();

		// splitting address in two lines
		int length = strAddress.length();
		// Splits near the middle. It takes the first space at or after length/2; if that space is
		// more than 5 characters past the middle, it looks back over positions mid down to mid-4
		// for a space. Example: length 40, so mid = 20; the first forward space is at 28, and 28 -
		// 20 = 8 > 5, so it scans 20..16; a space at 18 gives n = 18. If no forward space exists,
		// n stays at 20.
		int n = length / 2;
		for (int i = length / 2; i < length; i++) {
			if (strAddress.charAt(i) == ' ') {
				n = i;
				break;
			}
		}
		if (n - length / 2 > 5) {
			for (int i = length / 2; i > length / 2 - 5; i--) {
				if (strAddress.charAt(i) == ' ') {
					n = i;
					break;
				}
			}
		}

		System.out.println("+++++strAddress=" + strAddress);

		this.strAddress1 = strAddress.substring(0, n + 1).trim();
		this.strAddress2 = strAddress.substring(n + 1);
	}

	/**
	 * Produces one row per invoice and GST rate pair, the layout GSTR-1 expects. Items of each
	 * sale are merged by equal rate into GSTDataWithRate sums. Example: items at 5%, 18% and 5%
	 * give two rows, the 5% row summing items 1 and 3. The serial number counts rows, not
	 * invoices.
	 */
	public ArrayList<ReportData.Record> getGSTR1Report(long id, String from, String to) {

		List<NewSale> dataList = new NewSaleService().getAllNewSale(id, from, to, Constants.TYPE_BILL);
		ArrayList<ReportData.Record> rList = new ArrayList<ReportData.Record>();
		ReportData.Record record = new ReportData.Record();
		record.addValue("#  ");
		record.addValue("GSTIN/UIN of Recipient");
		record.addValue("Receiver Name");
		record.addValue("Place Of Supply");
		record.addValue("Invoice Number");
		record.addValue("Invoice date");
		record.addValue("Invoice Value");
		record.addValue("Tax Rate");
		record.addValue("Taxable Value");
		record.addValue("SGST");
		record.addValue("CGST");
		record.addValue("IGST");
		record.addValue("Totol Tax ");

		rList.add(record);

		double totalInvoiceValue = 0;
		double totalSGST = 0;
		double totalCGST = 0;
		double totalIGST = 0;
		double totalTaxableAmount = 0;
		double totalTax = 0;

		int n = 1;
		for (int i = 0; i < dataList.size(); i++) {

			NewSale r = dataList.get(i);
			// Supplies GSTIN and state. If the lookup yields no customer, the dereferences below
			// throw and search() shows the failure message.
			Customer customer = customerService.getById(r.getCustomerId());
			// group the invoice items by GST rate
			ArrayList<GSTDataWithRate> gstList = new ArrayList<GSTDataWithRate>();
			System.out.println("r.getItems()=>" + r.getItems());
			for (ItemSale item : r.getItems()) {
				boolean isAdded = false;
				for (int j = 0; j < gstList.size(); j++) {
					// Rates are matched with float ==, so two rates group together only when their
					// float values are identical.
					if (gstList.get(j).gstRate == item.getGstRate()) {
						GSTDataWithRate data = gstList.get(j);
						data.add(item.getAmount(), item.getTaxableValue(), item.getcGST(), item.getsGST(), item.getiGST());
						gstList.set(j, data);
						isAdded = true;
						break;
					}
				}
				if (!isAdded) {
					GSTDataWithRate newData = new GSTDataWithRate(item.getGstRate(), item.getAmount(),
							item.getTaxableValue(), item.getcGST(), item.getsGST(), item.getiGST());
					gstList.add(newData);
				}
			}
			System.out.println("gstList=>" + gstList);

			for (GSTDataWithRate gstData : gstList) {

				record = new ReportData.Record();
				record.addValue("" + n++);
				record.addValue(customer.getGSTIN());
				record.addValue(r.getCustomerName());
				// A null state code or "0" counts as no state, and the shop's own state code and
				// name are used instead.
				if (customer.getAddress().getStateCode() != null
						&& !customer.getAddress().getStateCode().equalsIgnoreCase("0")) {
					record.addValue(customer.getAddress().getStateCode() + "-" + customer.getAddress().getState());
				} else {
					record.addValue(
							shopProfile.getAddress().getStateCode() + "-" + shopProfile.getAddress().getState());
				}
				record.addValue(r.getInvoiceNum());
				record.addValue(DateUtil.getGSTDateString(r.getBillDate()));
				record.addValue(NumberUtil.getRsString(gstData.getInvoiceValue()));
				record.addValue(NumberUtil.getRsString(gstData.getGstRate()));
				record.addValue(NumberUtil.getRsString(gstData.getTaxableValue()));
				record.addValue(NumberUtil.getRsString(gstData.getSgst()));
				record.addValue(NumberUtil.getRsString(gstData.getCgst()));
				record.addValue(NumberUtil.getRsString(gstData.getIgst()));
				record.addValue(NumberUtil.getRsString(gstData.getTotalTax()));

				rList.add(record);

				// Totals are accumulated in double from the float group sums. The tax split
				// columns are written with getValue2Digit and the other amounts with getRsString.
				totalInvoiceValue += gstData.getInvoiceValue();
				totalTaxableAmount += gstData.getTaxableValue();
				totalSGST += gstData.getSgst();
				totalCGST += gstData.getCgst();
				totalIGST += gstData.getIgst();
				totalTax += gstData.getTotalTax();
			}

		}
		// final total
		record = new ReportData.Record();
		record.addValue("");
		record.addValue("TOTAL");
		record.addValue("");
		record.addValue("");
		record.addValue("");
		record.addValue("");
		record.addValue(NumberUtil.getRsString(totalInvoiceValue));
		record.addValue("");
		record.addValue(NumberUtil.getRsString(totalTaxableAmount));

		record.addValue("" + NumberUtil.getValue2Digit(totalSGST));
		record.addValue("" + NumberUtil.getValue2Digit(totalCGST));
		record.addValue("" + NumberUtil.getValue2Digit(totalIGST));
		record.addValue(NumberUtil.getRsString(totalTax));

		rList.add(record);

		return rList;
	}

	/**
	 * Mirrors getGSTR1Report for purchase bills: one row per invoice and rate, with the supplier's
	 * GSTIN and state, the same shop-state fallback and the same totals row.
	 */
	public ArrayList<ReportData.Record> getGSTR2Report(long id, String from, String to) {

		List<NewPurchase> dataList = new NewPurchaseService().getAllNewPurchase(id, from, to, Constants.TYPE_BILL);
		ArrayList<ReportData.Record> rList = new ArrayList<ReportData.Record>();
		ReportData.Record record = new ReportData.Record();
		record.addValue("#  ");
		record.addValue("GSTIN/UIN of Supplier");
		record.addValue("Supplier Name");
		record.addValue("Place Of Supply");
		record.addValue("Invoice Number");
		record.addValue("Invoice date");
		record.addValue("Invoice Value");
		record.addValue("Tax Rate");
		record.addValue("Taxable Value");
		record.addValue("SGST");
		record.addValue("CGST");
		record.addValue("IGST");
		record.addValue("Totol Tax ");
		rList.add(record);

		double totalInvoiceValue = 0;
		double totalSGST = 0;
		double totalCGST = 0;
		double totalIGST = 0;
		double totalTaxableAmount = 0;
		double totalTax = 0;
		int n = 1;
		for (int i = 0; i < dataList.size(); i++) {

			NewPurchase r = dataList.get(i);
			Customer customer = customerService.getById(r.getCustomerId());
			// group the invoice items by GST rate
			ArrayList<GSTDataWithRate> gstList = new ArrayList<GSTDataWithRate>();

			for (ItemPurchase item : r.getItems()) {
				boolean isAdded = false;
				for (int j = 0; j < gstList.size(); j++) {
					if (gstList.get(j).gstRate == item.getGstRate()) {
						GSTDataWithRate data = gstList.get(j);
						data.add(item.getAmount(), item.getTaxableValue(), item.getcGST(), item.getsGST(), item.getiGST());
						gstList.set(j, data);
						isAdded = true;
						break;
					}
				}
				if (!isAdded) {
					GSTDataWithRate newData = new GSTDataWithRate(item.getGstRate(), item.getAmount(),
							item.getTaxableValue(), item.getcGST(), item.getsGST(), item.getiGST());
					gstList.add(newData);
				}
			}
			for (GSTDataWithRate gstData : gstList) {

				record = new ReportData.Record();
				record.addValue("" + n++);
				record.addValue(customer.getGSTIN());
				record.addValue(r.getCustomerName());
				if (customer.getAddress().getStateCode() != null
						&& !customer.getAddress().getStateCode().equalsIgnoreCase("0")) {
					record.addValue(customer.getAddress().getStateCode() + "-" + customer.getAddress().getState());
				} else {
					record.addValue(
							shopProfile.getAddress().getStateCode() + "-" + shopProfile.getAddress().getState());
				}
				record.addValue(r.getInvoiceNum());
				record.addValue(DateUtil.getGSTDateString(r.getBillDate()));
				record.addValue(NumberUtil.getRsString(gstData.getInvoiceValue()));
				record.addValue(NumberUtil.getRsString(gstData.getGstRate()));
				record.addValue(NumberUtil.getRsString(gstData.getTaxableValue()));
				record.addValue(NumberUtil.getRsString(gstData.getSgst()));
				record.addValue(NumberUtil.getRsString(gstData.getCgst()));
				record.addValue(NumberUtil.getRsString(gstData.getIgst()));
				record.addValue(NumberUtil.getRsString(gstData.getTotalTax()));

				rList.add(record);

				totalInvoiceValue += gstData.getInvoiceValue();
				totalTaxableAmount += gstData.getTaxableValue();
				totalSGST += gstData.getSgst();
				totalCGST += gstData.getCgst();
				totalIGST += gstData.getIgst();
				totalTax += gstData.getTotalTax();
			}

		}
		// final total
		record = new ReportData.Record();
		record.addValue("");
		record.addValue("TOTAL");
		record.addValue("");
		record.addValue("");
		record.addValue("");
		record.addValue("");
		record.addValue(NumberUtil.getRsString(totalInvoiceValue));
		record.addValue("");
		record.addValue(NumberUtil.getRsString(totalTaxableAmount));

		record.addValue("" + NumberUtil.getValue2Digit(totalSGST));
		record.addValue("" + NumberUtil.getValue2Digit(totalCGST));
		record.addValue("" + NumberUtil.getValue2Digit(totalIGST));
		record.addValue(NumberUtil.getRsString(totalTax));

		rList.add(record);

		return rList;
	}

	/**
	 * One row per sale bill built from invoice-level totals, giving 11 columns that fit the 12
	 * edges in textCInvoice. The State column holds only the state code, padded with spaces. The
	 * last record carries "TOTAL" in the name column and the summed amounts.
	 */
	public ArrayList<ReportData.Record> getNewSaleReport(long id, String from, String to) {
		List<NewSale> dataList = new NewSaleService().getAllNewSale(id, from, to, Constants.TYPE_BILL);

		ArrayList<ReportData.Record> rList = new ArrayList<ReportData.Record>();
		ReportData.Record record = new ReportData.Record();
		record.addValue("#  ");
		record.addValue("Customer Name");
		record.addValue("GSTIN#      ");
		record.addValue("State");
		record.addValue("Invoice#     ");
		record.addValue("Date      ");
		record.addValue("Taxable Value");
		record.addValue("SGST   ");
		record.addValue("CGST   ");
		record.addValue("IGST   ");
		record.addValue("Totol Tax ");
		rList.add(record);

		double totalSGST = 0;
		double totalCGST = 0;
		double totalIGST = 0;
		double totalTaxableAmount = 0;
		double totalTax = 0;
		for (int i = 0; i < dataList.size(); i++) {
			NewSale r = dataList.get(i);
			// Supplies GSTIN and state code; a missing customer makes the dereferences below throw
			// and search() report failure.
			Customer customer = customerService.getById(r.getCustomerId());

			record = new ReportData.Record();
			record.addValue("" + (i + 1));
			record.addValue(r.getCustomerName());
			record.addValue(customer.getGSTIN());
			record.addValue(customer.getAddress().getStateCode() + "   ");
			record.addValue(r.getInvoiceNum());
			record.addValue(DateUtil.getDisplayDateString(r.getBillDate()));
			record.addValue(NumberUtil.getRsString(r.getTotalTaxableValue()));
			record.addValue(NumberUtil.getRsString(r.getTotalSGST()));
			record.addValue(NumberUtil.getRsString(r.getTotalCGST()));
			record.addValue(NumberUtil.getRsString(r.getTotalIGST()));
			record.addValue(NumberUtil.getRsString(r.getTotalTax()));

			rList.add(record);

			totalTaxableAmount += r.getTotalTaxableValue();
			totalSGST += r.getTotalSGST();
			totalCGST += r.getTotalCGST();
			totalIGST += r.getTotalIGST();
			totalTax += r.getTotalTax();
		}
		// final total
		record = new ReportData.Record();
		record.addValue("");
		record.addValue("TOTAL");
		record.addValue("");
		record.addValue("");
		record.addValue("");
		record.addValue("");
		record.addValue(NumberUtil.getRsString(totalTaxableAmount));
		record.addValue("" + NumberUtil.getValue2Digit(totalSGST));
		record.addValue("" + NumberUtil.getValue2Digit(totalCGST));
		record.addValue("" + NumberUtil.getValue2Digit(totalIGST));
		record.addValue(NumberUtil.getRsString(totalTax));
		rList.add(record);

		return rList;
	}

	/**
	 * Same shape as getNewSaleReport, read from purchase bills; the title row keeps the "Customer
	 * Name" heading.
	 */
	public ArrayList<ReportData.Record> getNewPurchaseReport(long id, String from, String to) {
		List<NewPurchase> dataList = new NewPurchaseService().getAllNewPurchase(id, from, to, Constants.TYPE_BILL);

		ArrayList<ReportData.Record> rList = new ArrayList<ReportData.Record>();
		ReportData.Record record = new ReportData.Record();
		record.addValue("#  ");
		record.addValue("Customer Name");
		record.addValue("GSTIN#      ");
		record.addValue("State");
		record.addValue("Invoice#     ");
		record.addValue("Date      ");
		record.addValue("Taxable Value");
		record.addValue("SGST   ");
		record.addValue("CGST   ");
		record.addValue("IGST   ");
		record.addValue("Totol Tax ");
		rList.add(record);

		double totalSGST = 0;
		double totalCGST = 0;
		double totalIGST = 0;
		double totalTaxableAmount = 0;
		double totalTax = 0;

		for (int i = 0; i < dataList.size(); i++) {
			NewPurchase r = dataList.get(i);
			Customer customer = customerService.getById(r.getCustomerId());

			record = new ReportData.Record();
			record.addValue("" + (i + 1));
			record.addValue(r.getCustomerName());
			record.addValue(customer.getGSTIN());
			record.addValue(customer.getAddress().getStateCode() + "   ");
			record.addValue(r.getInvoiceNum());
			record.addValue(DateUtil.getDisplayDateString(r.getBillDate()));
			record.addValue(NumberUtil.getRsString(r.getTotalTaxableValue()));
			record.addValue(NumberUtil.getRsString(r.getTotalSGST()));
			record.addValue(NumberUtil.getRsString(r.getTotalCGST()));
			record.addValue(NumberUtil.getRsString(r.getTotalIGST()));
			record.addValue(NumberUtil.getRsString(r.getTotalTax()));

			rList.add(record);

			totalTaxableAmount += r.getTotalTaxableValue();
			totalSGST += r.getTotalSGST();
			totalCGST += r.getTotalCGST();
			totalIGST += r.getTotalIGST();
			totalTax += r.getTotalTax();
		}
		// final total
		record = new ReportData.Record();
		record.addValue("");
		record.addValue("TOTAL");
		record.addValue("");
		record.addValue("");
		record.addValue("");
		record.addValue("");
		record.addValue(NumberUtil.getRsString(totalTaxableAmount));
		record.addValue("" + NumberUtil.getValue2Digit(totalSGST));
		record.addValue("" + NumberUtil.getValue2Digit(totalCGST));
		record.addValue("" + NumberUtil.getValue2Digit(totalIGST));
		record.addValue(NumberUtil.getRsString(totalTax));
		rList.add(record);

		return rList;
	}

	/**
	 * Rows come straight from the service. search() takes the first record as titles, and the PDF
	 * treats the last as totals and lays out 13 columns by textCItems.
	 */
	public ArrayList<ReportData.Record> getItemSaleReport(long id, String from, String to) {
		return new NewSaleService().getItemTax(from, to, id, Constants.TYPE_BILL);
	}

	public ArrayList<ReportData.Record> getItemPurchaseReport(long id, String from, String to) {
		return new NewPurchaseService().getItemTax(from, to, id, Constants.TYPE_BILL);
	}

	// ******************************EXCEL
	// GENERATION****************************************************
	// ********************************************************************************
	private void excelGeneration() {
		// HH is the 24-hour clock. Underscores stand in for colons, which Windows file names
		// can't contain.
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH_mm_ss");

		// Name pattern "<report type label>_Tax_Report_dd-MM-yyyy HH_mm_ss.xls"; the timestamp
		// keeps each export's file name distinct at one-second resolution.
		pdfFilename = cbType.getSelectedItem().toString() + "_Tax_Report_"
				+ sdf.format(Calendar.getInstance().getTime()) + ".xls";
		String path = DEFAULT_STORAGE_LOCATION;
		System.out.println("+++++++++++path=" + path);

		report.recordList = recordList;
		try {
			ExcelUtil excelUtil = new ExcelUtil(recordList);
			File outputFile = new File(path, pdfFilename);

			// On success the file opens in the desktop's default application. A false result or
			// any exception only shows the failure message.
			boolean isSuccess = excelUtil.createExcelFile(outputFile);
			if (isSuccess) {
				Desktop.getDesktop().open(outputFile);
			} else {
				JOptionPane.showMessageDialog(null, "Report generation failed. Please try again.");
			}
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "Report generation failed. Please try again.");
		}
	}

	// ********************************************************************************
	// ******************************PDF GENERATION****************************************************
	private void pdfGeneration() {
		// Timestamp for display inside the PDF, so colons are allowed; the file name below uses
		// underscores.
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		String createdOn = "" + sdf.format(Calendar.getInstance().getTime());
		report.header = "Tax Report Name : " + cbType.getSelectedItem().toString();
		report.createdOn = "Created on : " + createdOn;
		// Converts each chooser date to DateUtil's storage string, then to its display string, so
		// the period line matches dates shown elsewhere.
		report.time = "From : " + DateUtil.getDisplayDateString(DateUtil.getDateString(dcFrom.getDate())) + " \t\tTo :"
				+ DateUtil.getDisplayDateString(DateUtil.getDateString(dcTo.getDate()));

		SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy HH_mm_ss");

		pdfFilename = "Report-on-" + sdf2.format(Calendar.getInstance().getTime()) + ".pdf";
		String path = DEFAULT_STORAGE_LOCATION;
		System.out.println("+++++++++++path=" + path);

		report.recordList = recordList;

		File outputFile = new File(path, pdfFilename);
		// createPDF catches its own errors and closes the document and writer itself. Only file
		// creation, the stream and Desktop.open can reach this catch.
		try {
			outputFile.createNewFile();
			FileOutputStream out = new FileOutputStream(outputFile);

			createPDF(out);
			out.close();
			Desktop.getDesktop().open(outputFile);
		} catch (IOException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "Report generation failed. Please try again.");
		}
	}

	/**
	 * Pages the records onto LETTER pages. The first row of each page draws the frame, the header
	 * and title record 0 at y = n+15+23 = 698. Data rows start at y = n+15 = 675 and step down 15
	 * points. A page breaks once y drops below 50, except after the last record. Example: after 42
	 * rows y = 675 - 630 = 45, so each page holds 42 rows, the lowest at y = 60.
	 */
	private void createPDF(FileOutputStream out) {
		pageNumber = 0;
		if (isItemTax) {
			textRow = 7;
		} else {
			textRow = 8;
		}

		Document doc = new Document();
		PdfWriter docWriter = null;
		initializeFonts();
		try {

			docWriter = PdfWriter.getInstance(doc, out);

			doc.addAuthor("ManageAnyBusiness");
			doc.addCreationDate();
			doc.addProducer();
			doc.addCreator("app.example");
			doc.addTitle("Report");
			// Margins are zero because every mark is drawn at absolute coordinates through the
			// direct content.
			doc.setPageSize(PageSize.LETTER);
			doc.setMargins(0, 0, 0, 0);

			doc.open();
			PdfContentByte cb = docWriter.getDirectContent();
			boolean beginPage = true;
			int y = 0;
			System.out.println("++++report.getRecordList().size=" + report.getRecordList().size());
			// Must be set before generateDetail runs, because the bold totals row is recognised by
			// comparing against it.
			TOTAL_ROWS = report.getRecordList().size();
			int yTemp = n;
			for (int i = 1; i < report.getRecordList().size(); i++) {
				System.out.println("++++report record=" + i);

				if (beginPage) {
					beginPage = false;

					generateLayout(doc, cb); // generate the layout table
					generateHeader(doc, cb);
					y = n + 15;

					yTemp = y + 23;
					generateDetail(doc, cb, 0, yTemp); // create the header row

				}
				generateDetail(doc, cb, i, y);
				y -= 15;
				// The page number is printed before the break because it goes on the page just
				// filled. No break follows the last row; its page is numbered after the loop.
				if (y < 50 && i < report.getRecordList().size() - 1) {
					printPageNumber(cb);
					doc.newPage();
					beginPage = true;
				}
			}
			printPageNumber(cb); // print page number of last page

		} catch (DocumentException dex) {
			dex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (doc != null) {
				doc.close();
			}
			if (docWriter != null) {
				docWriter.close();
			}
		}
	}

	/**
	 * Draws the table frame from y = 50 up by n (to 710), a rule at n+30 = 690 under the title
	 * row, and a vertical rule at each inner column edge plus lineMargin, from 50 up to n+50. The
	 * title text at 698 sits between 690 and 710.
	 */
	private void generateLayout(Document doc, PdfContentByte cb) {

		try {
			cb.setLineWidth(1f); // Line width

			cb.rectangle(tableStart, 50, tableEnd - tableStart + lineMargin, n);
			cb.moveTo(tableStart, n + 30);
			cb.lineTo(tableEnd + lineMargin, n + 30);
			for (int i = 1; i < textC.length - 1; i++) {
				cb.moveTo(textC[i] + lineMargin, 50);
				cb.lineTo(textC[i] + lineMargin, n + 50);
			}

			cb.stroke();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// draws Line to separate Total with table
	private void drawTotalLine(Document doc, PdfContentByte cb, final int y) {
		try {
			cb.setLineWidth(1f); // Line width
			cb.moveTo(tableStart, y);
			cb.lineTo(tableEnd + lineMargin, y);
			cb.stroke();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * With yMaxUsing = 763 the shop name sits at 763, the address lines at 748 and 739, and the
	 * two info lines at 727 and 715, just above the frame top at 710. Report name and period sit
	 * at x = 25; GSTIN and creation time at x = 325.
	 */
	private void generateHeader(Document doc, PdfContentByte cb) {
		try {
			final int yShop = yMaxUsing;
			createHeadings(cb, xMaxUsing / 2, yShop, shopName, textTitle, Element.ALIGN_CENTER);
			if (strAddress1 != null && strAddress1.length() > 2) {
				createHeadings(cb, xMaxUsing / 2, yShop - headTextMargingMax, strAddress1, textVerySmall,
						Element.ALIGN_CENTER);
				createHeadings(cb, xMaxUsing / 2, yShop - (headTextMargingMin * 2), strAddress2, textVerySmall,
						Element.ALIGN_CENTER);
			}

			// next lines
			final int pos1 = yShop - (headTextMargingMin * 3);
			final int pos2 = yShop - (headTextMargingMin * 4);
			createHeadings(cb, 25, pos1, report.header, textNormal, Element.ALIGN_LEFT);
			createHeadings(cb, 325, pos1, GSTIN, textNormal, Element.ALIGN_LEFT);

			createHeadings(cb, 25, pos2, report.time, textNormal, Element.ALIGN_LEFT);
			createHeadings(cb, 325, pos2, report.createdOn, textNormal, Element.ALIGN_LEFT);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Index 0 (titles) and the last record (totals) are drawn bold. The totals row also gets rules
	 * 9 points above and 5 below its baseline.
	 */
	private void generateDetail(Document doc, PdfContentByte cb, final int index, final int y) {
		final DecimalFormat nf = new DecimalFormat("0.00");
		boolean isBold = false;
		if (index == 0 || index == TOTAL_ROWS - 1) {
			isBold = true;
			if (index == TOTAL_ROWS - 1) {
				drawTotalLine(doc, cb, y + 9);
				drawTotalLine(doc, cb, y - 5);
			}
		}
		try {
			ReportData.Record singleRowData = report.getRecordList().get(index);
			int alignment = Element.ALIGN_LEFT;
			int numberOfCols = singleRowData.size();
			for (int j = 0; j < numberOfCols; j++) {
				// Column 1 is left-aligned 6 points inside its left edge. Text of 18 or more
				// characters is split: the first 18 characters on the baseline and the rest 7
				// points lower. Example: a 25-character name prints characters 0–17, then 18–24.
				if (j == 1) { // customer name
					alignment = Element.ALIGN_LEFT;
					String text = singleRowData.getColumnValue(j);
					if (text != null && text.length() >= 18) {
						createContent(cb, textC[j] + (lineMargin * 3), y, text.substring(0, 18), alignment, isBold);
						createContent(cb, textC[j] + (lineMargin * 3), y - 7, text.substring(18), alignment, isBold);
					} else {
						createContent(cb, textC[j] + (lineMargin * 3), y, singleRowData.getColumnValue(j),
								alignment, isBold);
					}
				} else {
					// Every other column is right-aligned 2 points inside its right edge
					// textC[j+1], so each row needs no more columns than textC has edges minus
					// one. For data rows column 0 prints the record index, which equals the stored
					// serial in the builders shown.
					alignment = Element.ALIGN_RIGHT;
					if (j == 0 && !isBold)
						createContent(cb, textC[j + 1] - lineMargin, y, "" + index, alignment, isBold);
					else
						createContent(cb, textC[j + 1] - lineMargin, y, singleRowData.getColumnValue(j),
								alignment, isBold);
				}
			}
		} catch (Exception ex) {
			// An exception stops drawing for this row only; the remaining rows still print.
			ex.printStackTrace();
		}
	}

	/**
	 * Chooses bold or regular at the current row size and prints null as an empty string.
	 */
	private void createContent(PdfContentByte cb, int x, int y, String columnValue, int alignment, boolean isBold) {
		cb.beginText();
		if (isBold) {
			cb.setFontAndSize(bfBold, textRow);
		} else {
			cb.setFontAndSize(bf, textRow);
		}
		if (columnValue == null) {
			columnValue = "";
		}
		cb.showTextAligned(alignment, columnValue, x, y, 0);
		cb.endText();
	}

	/**
	 * All headings use the bold font. The text is trimmed, so a null heading throws inside the
	 * caller's try block.
	 */
	private void createHeadings(PdfContentByte cb, float x, float y, String text, final int size, int align) {
		cb.beginText();
		cb.setFontAndSize(bfBold, size);
		cb.showTextAligned(align, text.trim(), x, y, 0);
		cb.endText();
	}

	/**
	 * Right-aligned at (570, 25), below the frame bottom at 50. The first call prints "Page No.
	 * 1".
	 */
	private void printPageNumber(PdfContentByte cb) {
		cb.beginText();
		cb.setFontAndSize(bfBold, 8);
		cb.showTextAligned(Element.ALIGN_RIGHT, "" + "Page No. " + (pageNumber + 1), 570, 25, 0);
		cb.endText();
		pageNumber++;
	}

	/**
	 * Plain 8-point variant. It calls trim(), so the text must not be null.
	 */
	private void createContent(PdfContentByte cb, float x, float y, String text, int align) {
		cb.beginText();
		cb.setFontAndSize(bf, 8);
		cb.showTextAligned(align, text.trim(), x, y, 0);
		cb.endText();
	}

	// ***************************PDF End*****************************
	// *****************************************************************

	private void initializeFonts() {
		try {
			// Standard Helvetica faces in CP1252, not embedded. A failure is only printed and
			// leaves the earlier fonts in place.
			bfBold = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false);
			bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Running sums for one GST rate within one invoice. gstRate is the grouping key and never
	 * changes after construction; add() folds in another item's amounts. getTotalTax adds the
	 * three tax parts: items at 5% with CGST and SGST of 2.5 + 2.5 and 5 + 5 give 15.
	 */
	static class GSTDataWithRate {
		float gstRate, invoiceValue, taxableValue, cgst, sgst, igst;

		public GSTDataWithRate(float gstRate, float invoiceValue, float taxableValue, float cgst, float sgst,
				float igst) {
			super();
			this.gstRate = gstRate;
			this.invoiceValue = invoiceValue;
			this.taxableValue = taxableValue;
			this.cgst = cgst;
			this.sgst = sgst;
			this.igst = igst;
		}

		public float getGstRate() {
			return gstRate;
		}

		public float getInvoiceValue() {
			return invoiceValue;
		}

		public float getTaxableValue() {
			return taxableValue;
		}

		public float getCgst() {
			return cgst;
		}

		public float getSgst() {
			return sgst;
		}

		public float getIgst() {
			return igst;
		}

		public float getTotalTax() {
			return cgst + sgst + igst;
		}

		public void add(float invoiceValue, float taxableValue, float cgst, float sgst, float igst) {
			this.invoiceValue += invoiceValue;
			this.taxableValue += taxableValue;
			this.cgst += cgst;
			this.sgst += sgst;
			this.igst += igst;

		}

	}

	// Variables declaration - do not modify
	private javax.swing.JButton btnExcel;
	private javax.swing.JButton btnPdf;
	private javax.swing.JButton btnSearch;
	/**
	 * Holds customer, party or item names depending on the report type. Index 0 is always "All"
	 * whenever a list was loaded.
	 */
	private javax.swing.JComboBox<String> cbCustomer;
	private javax.swing.JComboBox<String> cbType;
	private com.toedter.calendar.JDateChooser dcFrom;
	private com.toedter.calendar.JDateChooser dcTo;
	private javax.swing.JButton jButton1;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel3;
	private javax.swing.JLabel jLabel4;
	private javax.swing.JLabel jLabel6;
	private javax.swing.JLabel jLabel7;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JTable tableList;
	// End of variables declaration
}
