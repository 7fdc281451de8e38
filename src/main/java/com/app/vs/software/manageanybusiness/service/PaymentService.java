/*
 * Opens a session on its own PaymentDao around each payment query or write, with a transaction for
 * writes, and calls closeCurrentSession in a finally. Read methods choose among DAO queries by
 * customer, invoice, date range and payment type. Several of them are alternate entry points to
 * the same DAO call. Results are handed back after the session is closed.
 */
package com.app.vs.software.manageanybusiness.service;

import com.app.vs.software.manageanybusiness.dao.PaymentDao;
import com.app.vs.software.manageanybusiness.model.Payment;
import com.app.vs.software.manageanybusiness.reports.DailyReportData;
import com.app.vs.software.manageanybusiness.util.Constants;

import java.util.List;

public class PaymentService {

	
	/**
	 * Each instance has its own DAO, and with it its own session.
	 */
	private PaymentDao dao;
	
	public PaymentService() {
		dao = new PaymentDao();
	}

	/**
	 * If the DAO call throws, the transaction is rolled back, the session closed, and the exception
	 * reaches the caller.
	 */
	public void save(Payment entity) {
		dao.openCurrentSessionwithTransaction();
		try {
			dao.save(entity);
			// Reached only when save returns; the finally's closeCurrentSession then runs after it
			// as well.
			dao.closeCurrentSessionwithTransaction();
		} finally {
			dao.closeCurrentSession();
		}
	}

	public void update(Payment entity) {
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

	public void delete(Payment entity) {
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

	public Payment getById(Long id) {
		dao.openCurrentSession();
		try {
			Payment entity = dao.getById(id);
			return entity;
		} finally {
			dao.closeCurrentSession();
		}
	}

	public List<Payment> getAll() {
		dao.openCurrentSession();
		try {
			List<Payment> list = dao.getAll();
			return list;
		} finally {
			dao.closeCurrentSession();
		}
	}

	public List<Payment> getAllByCustomerId(int customerId) {
		dao.openCurrentSession();
		try {
			List<Payment> list = dao.getAllByCustomerId(customerId);
			return list;
		} finally {
			dao.closeCurrentSession();
		}
	}

	public PaymentDao getDao() {
		return dao;
	}
	
	/**
	 * Same DAO call as getById.
	 */
	public Payment getPaymentById(Long id) {
		dao.openCurrentSession();
		try {
			Payment entity = dao.getById(id);
			return entity;
		} finally {
			dao.closeCurrentSession();
		}
	}

	/**
	 * Makes the same getAll call as getAll.
	 */
	public List<Payment> getPaymentAll() {
		dao.openCurrentSession();
		try {
			List<Payment> list = dao.getAll();
			return list;
		} finally {
			dao.closeCurrentSession();
		}
	}

	/**
	 * Takes a long customer id, unlike getAllByCustomerId, which takes an int; both call the DAO's
	 * getAllByCustomerId.
	 */
	public List<Payment> getAllPaymentByCustomerId(long customerId) {
		dao.openCurrentSession();
		try {
			List<Payment> list = dao.getAllByCustomerId(customerId);
			return list;
		} finally {
			dao.closeCurrentSession();
		}
	}

	public List<Payment> getAllPaymentByInvoiceId(long invoiceId, int type) {
		dao.openCurrentSession();
		try {
			// Both invoiceId and type go to the DAO unchanged.
			List<Payment> list = dao.getAllByInvoiceId(invoiceId, type);
			return list;
		} finally {
			dao.closeCurrentSession();
		}
	}

	public List<Payment> getAllPayment(long customerId, String from, String to) {
		
		dao.openCurrentSession();
		try {
			List<Payment> list = null;
			// A customerId above zero limits the date-range query to that customer; zero or less
			// queries all customers.
			if(customerId>0) {
				list = dao.getAll(customerId, from, to);
			} else {
				list = dao.getAll(from, to);
			}
			return list;
		} finally {
			dao.closeCurrentSession();
		}
	}

	public List<Payment> getAllPayment(long customerId, String from, String to, int type) {
		dao.openCurrentSession();
		try {
			List<Payment> list = null;
			// With a customer given, type is not used, and this returns the same list as the
			// three-argument overload.
			if(customerId>0) {
				list = dao.getAll(customerId, from, to);
			} else {
				// type 1 selects purchase payments, anything else sale payments
				if(type == Constants.TYPE_PURCHASE) {
					list = dao.getAllPurchase(from, to);
				} else {
					// Every type other than TYPE_PURCHASE lands here, including values that match
					// neither constant.
					list = dao.getAllSale(from, to);
				}
			}
			return list;
		} finally {
			dao.closeCurrentSession();
		}
	}

	public Payment getLatestPayment() {
		dao.openCurrentSession();
		try {
			Payment entity = dao.getLatestPayment();
			return entity;
		} finally {
			dao.closeCurrentSession();
		}
	}

	public DailyReportData getDailyReport(String from, String to, DailyReportData report, int type) {

		dao.openCurrentSession();
		try {
			// The DAO's result replaces the passed report reference and is what this method
			// returns.
			report = dao.getDailyReport(from, to, report, type);
		} finally {
			dao.closeCurrentSession();
		}
		return report;
	
	}
	
}
