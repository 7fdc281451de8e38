package com.app.vs.software.manageanybusiness.service;

import com.app.vs.software.manageanybusiness.dao.PaymentDao;
import com.app.vs.software.manageanybusiness.model.Payment;
import com.app.vs.software.manageanybusiness.reports.DailyReportData;

import java.util.List;

/**
 * Every call opens its own session and closes it after one DAO call. Writes run inside a
 * transaction; reads do not.
 */
public class PaymentService {

	
	/**
	 * This field is static, so constructing any instance replaces the DAO used by every existing
	 * instance.
	 */
	private static PaymentDao dao;
	
	public PaymentService() {
		dao = new PaymentDao();
	}

	/**
	 * If the DAO call throws, the close step is skipped and the exception reaches the caller.
	 */
	public void save(Payment entity) {
		dao.openCurrentSessionwithTransaction();
		dao.save(entity);
		dao.closeCurrentSessionwithTransaction();
	}

	public void update(Payment entity) {
		dao.openCurrentSessionwithTransaction();
		dao.update(entity);
		dao.closeCurrentSessionwithTransaction();
	}

	public void delete(Long id) {
		dao.openCurrentSessionwithTransaction();
		dao.delete(id);
		dao.closeCurrentSessionwithTransaction();
	}

	public void delete(Payment entity) {
		dao.openCurrentSessionwithTransaction();
		dao.delete(entity);
		dao.closeCurrentSessionwithTransaction();
	}

	public void deleteAll() {
		dao.openCurrentSessionwithTransaction();
		dao.deleteAll();
		dao.closeCurrentSessionwithTransaction();
	}

	public Payment getById(Long id) {
		dao.openCurrentSession();
		Payment entity = dao.getById(id);
		dao.closeCurrentSession();
		return entity;
	}

	public List<Payment> getAll() {
		dao.openCurrentSession();
		List<Payment> list = dao.getAll();
		dao.closeCurrentSession();
		return list;
	}

	public List<Payment> getAllByCustomerId(int customerId) {
		dao.openCurrentSession();
		List<Payment> list = dao.getAllByCustomerId(customerId);
		dao.closeCurrentSession();
		return list;
	}

	public PaymentDao getDao() {
		return dao;
	}
	
	public Payment getPaymentById(Long id) {
		dao.openCurrentSession();
		Payment entity = dao.getById(id);
		dao.closeCurrentSession();
		return entity;
	}

	public List<Payment> getPaymentAll() {
		dao.openCurrentSession();
		List<Payment> list = dao.getAll();
		dao.closeCurrentSession();
		return list;
	}

	public List<Payment> getAllPaymentByCustomerId(long customerId) {
		dao.openCurrentSession();
		List<Payment> list = dao.getAllByCustomerId(customerId);
		dao.closeCurrentSession();
		return list;
	}

	public List<Payment> getAllPaymentByInvoiceId(long invoiceId, int type) {
		dao.openCurrentSession();
		List<Payment> list = dao.getAllByInvoiceId(invoiceId, type);
		dao.closeCurrentSession();
		return list;
	}

	/**
	 * A customerId of zero or below selects payments of all customers in the range.
	 */
	public List<Payment> getAllPayment(long customerId, String from, String to) {
		
		dao.openCurrentSession();
		List<Payment> list = null;
		if(customerId>0) {
			list = dao.getAll(customerId, from, to);
		} else {
			list = dao.getAll(from, to);
		}
		dao.closeCurrentSession();
		return list;
	}

	public List<Payment> getAllPayment(long customerId, String from, String to, int type) {
		dao.openCurrentSession();
		List<Payment> list = null;
		if(customerId>0) {
			// When a customer is given, type is ignored and that customer's payments in the range
			// are returned.
			list = dao.getAll(customerId, from, to);
		} else {
			// type 1 selects purchase payments, anything else sale payments
			if(type == 1) {
				list = dao.getAllPurchase(from, to);
			} else {
				list = dao.getAllSale(from, to);
			}
		}
		dao.closeCurrentSession();
		return list;
	}

	public Payment getLatestSale() {
		dao.openCurrentSession();
		Payment entity = dao.getLatestSale();
		dao.closeCurrentSession();
		return entity;
	}

	/**
	 * The DAO's returned report replaces the one passed in, so callers must use the return value.
	 */
	public DailyReportData getDailyReport(String from, String to, DailyReportData report, int type) {

		dao.openCurrentSession();
		report = dao.getDailyReport(from, to, report, type);
		dao.closeCurrentSession();
		return report;
	
	}
	
}
