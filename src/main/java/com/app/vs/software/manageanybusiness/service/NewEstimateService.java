/*
 * Manages estimates through a NewEstimateDao and builds filtered lists and a tax report from them.
 * Plain writes and reads wrap one DAO call in a session closed in finally. The list methods pick
 * the DAO's customer-and-date-range query or its date-range-only query by whether the customer id
 * is positive. Status filtering computes each estimate's due in memory, and the item and tax
 * methods flatten the items of every estimate in a date range, the tax method also fetching each
 * estimate's customer through a separate CustomerService.
 */
package com.app.vs.software.manageanybusiness.service;

import com.app.vs.software.manageanybusiness.dao.NewEstimateDao;
import com.app.vs.software.manageanybusiness.model.Customer;
import com.app.vs.software.manageanybusiness.model.ItemEstimate;
import com.app.vs.software.manageanybusiness.model.NewEstimate;
import com.app.vs.software.manageanybusiness.reports.ReportData.Record;
import com.app.vs.software.manageanybusiness.util.Constants;
import com.app.vs.software.manageanybusiness.util.DateUtil;
import com.app.vs.software.manageanybusiness.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class NewEstimateService {

	/**
	 * Created once per service instance and shared by all its methods; each method opens and
	 * closes the DAO's current session around its own calls.
	 */
	private NewEstimateDao dao;

	public NewEstimateService() {
		dao = new NewEstimateDao();
	}

	public void save(NewEstimate entity) {
		dao.openCurrentSessionwithTransaction();
		try {
			dao.save(entity);
			dao.closeCurrentSessionwithTransaction();
		} finally {
			dao.closeCurrentSession();
		}
	}

	public void update(NewEstimate entity) {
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

	public void delete(NewEstimate entity) {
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

	public NewEstimate getById(Long id) {
		dao.openCurrentSession();
		try {
			NewEstimate entity = dao.getById(id);
			return entity;
		} finally {
			dao.closeCurrentSession();
		}
	}

	public List<NewEstimate> getAll() {
		dao.openCurrentSession();
		try {
			List<NewEstimate> list = dao.getAll();
			return list;
		} finally {
			dao.closeCurrentSession();
		}
	}

	public List<NewEstimate> getAllByCustomerId(int customerId) {
		dao.openCurrentSession();
		try {
			List<NewEstimate> list = dao.getAllByCustomerId(customerId);
			return list;
		} finally {
			dao.closeCurrentSession();
		}
	}

	public NewEstimateDao getDao() {
		return dao;
	}

	/**
	 * Runs the same DAO call as getById; likewise getNewEstimateAll matches getAll and
	 * getAllNewEstimateByCustomerId matches getAllByCustomerId.
	 */
	public NewEstimate getNewEstimateById(Long id) {
		dao.openCurrentSession();
		try {
			NewEstimate entity = dao.getById(id);
			return entity;
		} finally {
			dao.closeCurrentSession();
		}
	}
	
	public List<NewEstimate> getNewEstimateAll(){
		dao.openCurrentSession();
		try {
			List<NewEstimate> list = dao.getAll();
			return list;
		} finally {
			dao.closeCurrentSession();
		}
	}

	public List<NewEstimate> getAllNewEstimateByCustomerId(int customerId) {
		dao.openCurrentSession();
		try {
			List<NewEstimate> list = dao.getAllByCustomerId(customerId);
			return list;
		} finally {
			dao.closeCurrentSession();
		}
	}
	
	public List<NewEstimate> getAllNewEstimate(long customerId, String from, String to) {
		dao.openCurrentSession();
		try {
			List<NewEstimate> list;
			// A customer id of zero or less means no customer filter, so only the date range from
			// and to is passed on.
			if(customerId > 0) {
				list = dao.getAll(customerId, from, to);
			}else {
				list = dao.getAll(from, to);
			}
			return list;
		} finally {
			dao.closeCurrentSession();
		}
	}

	public List<NewEstimate> getAllNewEstimate(long customerId, String from, String to, int status) {
		dao.openCurrentSession();
		try {
			List<NewEstimate> list;
			if(customerId > 0) {
				list	= dao.getAll(customerId, from, to);
			}else {
				list	= dao.getAll(from, to);
			}
	
			List<NewEstimate> estimateList = new ArrayList<>();
			for (NewEstimate newEstimate : list) {

				double paid = newEstimate.getPaidAmount();
			 
				// Due is the net amount minus what has been paid or settled, rounded to two places as
				// the payment dialog rounds it. For example, net 1000, paid 300 and settlement 100 give
				// a due of 600, which falls under status 1.
				double due = NumberUtil.getValue2Digit(newEstimate.getNetAmount() - (paid + newEstimate.getSettlementAmount()));
 
 
				// Unpaid requires the due to equal the net exactly, so with net 500 and nothing
				// paid or settled the due is 500 and the estimate is kept. Partial needs a due
				// strictly between zero and the net, and paid needs a due of exactly zero, so an
				// estimate whose payments exceed the net, giving a negative due, matches none of
				// the three. Any other status value keeps every estimate.
				switch (status) {
				case Constants.PAY_STATUS_UNPAID:
					if(due == newEstimate.getNetAmount()) {
						estimateList.add(newEstimate);
					}
				
					break;
				case Constants.PAY_STATUS_PARTIAL:
					if(due < newEstimate.getNetAmount() && due > 0) {
						estimateList.add(newEstimate);
					}
					break;
				case Constants.PAY_STATUS_PAID:
					if(due == 0) {
						estimateList.add(newEstimate);
					}
					break;

				default:
					estimateList.add(newEstimate);
					break;
				}
			}

		
			return estimateList;
		} finally {
			dao.closeCurrentSession();
		}
	}

	public NewEstimate getLatestEstimate() {
		dao.openCurrentSession();
		try {
			NewEstimate entity = dao.getLatestEstimate();
			return entity;
		} finally {
			dao.closeCurrentSession();
		}
	}


	public List<ItemEstimate> getItems(String from, String to, long itemId) {
		List<ItemEstimate> itemList = new ArrayList<>();
		dao.openCurrentSession();
		try {

			// Items are collected while the session is still open; an itemId of zero or less keeps
			// every item of every estimate in the range, otherwise only items with that item id.
			List<NewEstimate> list = dao.getAll(from, to);
			for(NewEstimate estimate: list) {
				for(ItemEstimate item: estimate.getItems()) {
					if(itemId <= 0) {					
						itemList.add(item);
					}else {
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
	
	public ArrayList<Record> getItemTax(String from, String to, long itemId) {
		ArrayList<Record> rList = new ArrayList<>();
 		// The header row sets the column order that every item row and the totals row below
 		// follow, thirteen columns in all.
 		Record record = new Record();
		record.addValue("#  ");
		record.addValue("Item Name");
		record.addValue("HSN Code");
		record.addValue("GSTIN#    ");
		record.addValue("State");
		record.addValue("Invoice#     ");
		record.addValue("Date      ");
		record.addValue("Taxable");
		record.addValue("GST%");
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
		
		
		// The running number counts only rows actually written, so skipped items leave no gaps in
		// the numbering.
		int i = 0 ;
		dao.openCurrentSession();
		try {

			CustomerService customerService = new CustomerService();
			List<NewEstimate> list = dao.getAll(from, to);
			for(NewEstimate estimate: list) {
				// The customer is fetched once per estimate through its own CustomerService
				// session and supplies the GSTIN and state code for each of that estimate's item
				// rows.
				Customer customer = customerService.getById(estimate.getCustomerId());
				for(ItemEstimate item: estimate.getItems()) {
					// With itemId zero or less every item is reported; otherwise items with
					// another item id are skipped before any row or total is touched.
					if(itemId <= 0) {		
					 
					}else {
						if(itemId != item.getItemId()) {
							continue;
						}	 
					}
					record = new Record();
					record.addValue(""+(i+1));
					record.addValue(item.getItemName());
					record.addValue(item.getHsnCode());
					record.addValue(customer.getGSTIN());
					record.addValue(customer.getAddress().getStateCode()+"   ");
					record.addValue(estimate.getInvoiceNum());
					record.addValue(DateUtil.getDisplayDateString(estimate.getBillDate()));
					record.addValue(NumberUtil.getRsString(item.getTaxableValue()));
					record.addValue(NumberUtil.getRsString(item.getGstRate()));
					record.addValue(NumberUtil.getRsString(item.getsGST()));
					record.addValue(NumberUtil.getRsString(item.getcGST()));
					record.addValue(NumberUtil.getRsString(item.getiGST()));
					record.addValue(NumberUtil.getRsString(item.getTotalTax()));
				
					rList.add(record);
				 
					// Totals are summed from the raw item values, not from the formatted strings.
					// For example, an item with taxable 1000, SGST 90 and CGST 90 plus one with
					// taxable 500 and IGST 90 give totals of 1500 taxable and 90 in each of the
					// three GST columns.
					totalTaxableAmount += item.getTaxableValue();
	 				totalSGST += item.getsGST();
	 				totalCGST += item.getcGST();
	 				totalIGST += item.getiGST();
 				
	 				totalTax += item.getTotalTax();

	 				i++;
				}
	 		}
			record = new Record();
			record.addValue("");
			record.addValue("TOTAL");
			record.addValue("");
			record.addValue("");
			record.addValue("");
			record.addValue("");
			record.addValue("");
			record.addValue(NumberUtil.getRsString(totalTaxableAmount));
			record.addValue("");
	 		// The three GST totals are written through getValue2Digit, while the taxable and
	 		// total-tax columns go through getRsString like the item rows.
	 		record.addValue(""+ NumberUtil.getValue2Digit(totalSGST));
			record.addValue(""+ NumberUtil.getValue2Digit(totalCGST));
			record.addValue(""+ NumberUtil.getValue2Digit(totalIGST));
  
			record.addValue(NumberUtil.getRsString(totalTax));
 
			rList.add(record);
		} finally {
			dao.closeCurrentSession();
		}
		return rList;
	}
}
