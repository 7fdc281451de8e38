/*
 * Runs purchase queries and writes through one NewPurchaseDao per instance, opening a session for
 * each call and closing it in a finally, with a transaction around writes. Besides plain CRUD, it
 * lists purchases by customer and date range and can keep only one payment status, judged from the
 * computed due. It also collects purchased items for a range and builds a GST table of a header,
 * item rows and a total row. Every list is built while the session is open and returned after it
 * is closed.
 */
package com.app.vs.software.manageanybusiness.service;

import com.app.vs.software.manageanybusiness.dao.NewPurchaseDao;
import com.app.vs.software.manageanybusiness.model.Customer;
import com.app.vs.software.manageanybusiness.model.ItemPurchase;
import com.app.vs.software.manageanybusiness.model.NewPurchase;
import com.app.vs.software.manageanybusiness.reports.DailyReportData;
import com.app.vs.software.manageanybusiness.reports.ReportData.Record;
import com.app.vs.software.manageanybusiness.util.Constants;
import com.app.vs.software.manageanybusiness.util.DateUtil;
import com.app.vs.software.manageanybusiness.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class NewPurchaseService {

	
	/**
	 * Each instance has its own DAO, and with it its own session.
	 */
	private NewPurchaseDao dao;
	
	public NewPurchaseService() {
		dao = new NewPurchaseDao();
	}

	public void save(NewPurchase entity) {
		dao.openCurrentSessionwithTransaction();
		try {
			dao.save(entity);
			dao.closeCurrentSessionwithTransaction();
		} finally {
			dao.closeCurrentSession();
		}
	}

	public void update(NewPurchase entity) {
		dao.openCurrentSessionwithTransaction();
		try {
			dao.update(entity);
			dao.closeCurrentSessionwithTransaction();
		} finally {
			dao.closeCurrentSession();
		}
	}

	public void delete(Long id) {
		dao.openCurrentSessionwithTransaction();
		try {
			dao.delete(id);
			dao.closeCurrentSessionwithTransaction();
		} finally {
			dao.closeCurrentSession();
		}
	}

	public void delete(NewPurchase entity) {
		dao.openCurrentSessionwithTransaction();
		try {
			dao.delete(entity);
			dao.closeCurrentSessionwithTransaction();
		} finally {
			dao.closeCurrentSession();
		}
	}

	public void deleteAll() {
		dao.openCurrentSessionwithTransaction();
		try {
			dao.deleteAll();
			dao.closeCurrentSessionwithTransaction();
		} finally {
			dao.closeCurrentSession();
		}
	}

	public NewPurchase getById(Long id) {
		dao.openCurrentSession();
		try {
			NewPurchase entity = dao.getById(id);
			return entity;
		} finally {
			dao.closeCurrentSession();
		}
	}

	public NewPurchaseDao getDao() {
		return dao;
	}
	
	/**
	 * Same DAO call and session handling as getById.
	 */
	public NewPurchase getNewPurchaseById(Long id) {
		dao.openCurrentSession();
		try {
			NewPurchase entity = dao.getById(id);
			return entity;
		} finally {
			dao.closeCurrentSession();
		}
	}

	public List<NewPurchase> getAllNewPurchase(long customerId, String from, String to, int type) {
		dao.openCurrentSession();
		try {
			List<NewPurchase> list = null;
			// A customerId of zero or less selects the query over all customers; from, to and type
			// are passed through unchanged.
			if(customerId>0) {
				list = dao.getAll(customerId, from, to, type);
			} else {
				list = dao.getAll(from, to, type);
			}
			return list;
		} finally {
			dao.closeCurrentSession();
		}
	}

	public List<NewPurchase> getAllNewPurchase(long customerId, String from, String to, int status, int type) {
		dao.openCurrentSession();
		try {
			List<NewPurchase> list = null;
			// The customer choice works as in the four-argument overload; status then narrows the
			// result.
			if(customerId>0) {
				list = dao.getAll(customerId, from, to, type);
			} else {
				list = dao.getAll(from, to, type);
			}
			List<NewPurchase> purchaseList = new ArrayList<NewPurchase>();
			double due = 0.0;
			double paid = 0.0;
			for(NewPurchase newPurchase : list) {
				paid = newPurchase.getPaidAmount();
				// due is net minus paid and settled, to two places. For example, net 100, paid 30 and
				// settlement 10 give due 60, which falls under status 1.
				due = NumberUtil.getValue2Digit(newPurchase.getNetAmount() - (paid + newPurchase.getSettlementAmount()));
				// status 0: nothing paid, 1: partly paid, 2: fully paid, anything else: all
				switch(status) {
				// With net 100 and nothing paid or settled, due is 100 and the purchase is kept. A
				// net of 0 gives due 0, which matches here and under PAY_STATUS_PAID alike.
				case Constants.PAY_STATUS_UNPAID:
					// due is rounded to two places, as the payment dialog rounds it, so this matches when
					// paid plus settlement is zero to the paisa.
					if(due == newPurchase.getNetAmount()) {
						purchaseList.add(newPurchase);
					}
					break;
				case Constants.PAY_STATUS_PARTIAL:
					// Both bounds are strict: due 100 on net 100 is not partial, and an overpaid
					// purchase, say net 100 with paid 120, gives due -20 and fails due > 0.
					if(due < newPurchase.getNetAmount() && due > 0.0) {
						purchaseList.add(newPurchase);
					}
					break;
				case Constants.PAY_STATUS_PAID:
					// Only an exact zero matches, so the overpaid example with due -20 appears
					// under none of the three statuses, only under the default.
					if(due == 0.0) {
						purchaseList.add(newPurchase);
					}
					break;
					default:
						// Any status other than the three constants keeps every purchase from the
						// query.
						purchaseList.add(newPurchase);
						break;
				}
			}
			return purchaseList;
		} finally {
			dao.closeCurrentSession();
		}
	}

	public NewPurchase getLatestPurchase() {
		dao.openCurrentSession();
		try {
			NewPurchase entity = dao.getLatestPurchase();
			return entity;
		} finally {
			dao.closeCurrentSession();
		}
	}

	public List<ItemPurchase> getItems(String from, String to, long itemId, int type) {

		List<ItemPurchase> itemList = new ArrayList<ItemPurchase>();
		dao.openCurrentSession();
		try {
			List<NewPurchase> list = dao.getAll(from, to, type);
			for(NewPurchase purchase : list) {
				for(ItemPurchase item : purchase.getItems()) {
					// An itemId of zero or less keeps every item; otherwise only exact matches are
					// kept, so with itemId 7 only lines for item 7 are collected across all
					// purchases.
					if(itemId <= 0) {
						itemList.add(item);
					} else {
						if(itemId == item.getItemId()) {
							itemList.add(item);
						}
					}
				}
			}
		} finally {
			dao.closeCurrentSession();
		}
		return itemList;
	
	}

	public ArrayList<Record> getItemTax(String from, String to, long itemId, int type) {
		
		// The first record is a header of thirteen labels, and every item row and the total row
		// add values in the same column order.
		ArrayList<Record> rList = new ArrayList<Record>();
		Record r = new Record();
		r.addValue("#  ");
		r.addValue("Item Name");
		r.addValue("HSN Code");
		r.addValue("GSTIN#    ");
		r.addValue("State");
		r.addValue("Invoice#     ");
		r.addValue("Date      ");
		r.addValue("Taxable");
		r.addValue("GST%");
		r.addValue("SGST   ");
		r.addValue("CGST   ");
		r.addValue("IGST   ");
		r.addValue("Totol Tax ");
		rList.add(r);
		double totalSGST = 0;
		double totalCGST = 0;
		double totalIGST = 0;
		double totalTaxableAmount = 0;
		double totalTax = 0;
		// i counts matching item rows across all purchases, so the third matching item anywhere in
		// the range is numbered 3.
		int i = 0;
		
		dao.openCurrentSession();
		try {
			CustomerService customerService = new CustomerService();
			List<NewPurchase> list = dao.getAll(from, to, type);
			for(NewPurchase purchase : list) {
				// The customer is fetched once per purchase through a CustomerService created for
				// this call, and its GSTIN and state code fill every row of that purchase.
				Customer customer = customerService.getById(purchase.getCustomerId());
				for(ItemPurchase item : purchase.getItems()) {
					if(itemId <= 0 || itemId == item.getItemId()) {
					
						r = new Record();
						r.addValue(""+ (i+1));
						r.addValue(item.getItemName());
						// A null HSN code becomes an empty string.
						r.addValue(item.getHsnCode()!=null?item.getHsnCode():"");
						r.addValue(customer.getGSTIN());
						r.addValue(customer.getAddress().getStateCode() + "   ");
						r.addValue(purchase.getInvoiceNum());
						r.addValue(DateUtil.getDisplayDateString(purchase.getBillDate()));
						r.addValue(NumberUtil.getRsString(item.getTaxableValue()));
						r.addValue(NumberUtil.getRsString(item.getGstRate()));
						r.addValue(NumberUtil.getRsString(item.getsGST()));
						r.addValue(NumberUtil.getRsString(item.getcGST()));
						r.addValue(NumberUtil.getRsString(item.getiGST()));
						r.addValue(NumberUtil.getRsString(item.getTotalTax()));
						rList.add(r);
						// Totals add the raw item values and are rounded only when the total row
						// is built, so two items with taxable 100 and 200 and SGST 9 and 18 total
						// 300 and 27.
						totalTaxableAmount += item.getTaxableValue();
						totalSGST += item.getsGST();
						totalCGST += item.getcGST();
						totalIGST += item.getiGST();
						totalTax += item.getTotalTax();
						i++;
					}
				}
			}
			// The total row is added even when no item matched, in which case every total is 0.
			r = new Record();
			r.addValue("");
			r.addValue("TOTAL");
			r.addValue("");
			r.addValue("");
			r.addValue("");
			r.addValue("");
			r.addValue("");
			r.addValue(NumberUtil.getRsString(totalTaxableAmount));
			r.addValue("");
			// The three tax-head totals go through getValue2Digit and string concatenation, while
			// taxable and total tax use getRsString.
			r.addValue(NumberUtil.getValue2Digit(totalSGST) + "");
			r.addValue(NumberUtil.getValue2Digit(totalCGST) + "");
			r.addValue(NumberUtil.getValue2Digit(totalIGST) + "");
			r.addValue(NumberUtil.getRsString(totalTax));
			rList.add(r);
		} finally {
			dao.closeCurrentSession();
		}
		return rList;
	}

	public DailyReportData getDailyReport(String from, String to, DailyReportData report, int type) {

		dao.openCurrentSession();
		try {
			// Whatever the DAO returns replaces the passed reference and is what this method
			// returns.
			report = dao.getDailyReport(from, to, report, type);
		} finally {
			dao.closeCurrentSession();
		}
		return report;
	
	}
	
}
