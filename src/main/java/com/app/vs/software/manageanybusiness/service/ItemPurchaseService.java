/*
 * Exposes item-purchase persistence through an ItemPurchaseDao owned by each instance, keyed by
 * int ids. Each write opens a session with a transaction, runs one DAO call and closes it
 * transactionally, then closes the session again in finally on every path. Each read opens a plain
 * session and closes it in finally before its result is returned.
 */
package com.app.vs.software.manageanybusiness.service;

import com.app.vs.software.manageanybusiness.dao.ItemPurchaseDao;
import com.app.vs.software.manageanybusiness.model.ItemPurchase;

import java.util.List;

public class ItemPurchaseService {

	/**
	 * Each instance has its own DAO, and with it its own session.
	 */
	private ItemPurchaseDao dao;

	public ItemPurchaseService() {
		dao = new ItemPurchaseDao();
	}

	public void save(ItemPurchase entity) {
		dao.openCurrentSessionwithTransaction();
		try {
			dao.save(entity);
			dao.closeCurrentSessionwithTransaction();
		} finally {
			dao.closeCurrentSession();
		}
	}

	public void update(ItemPurchase entity) {
		dao.openCurrentSessionwithTransaction();
		try {
			dao.update(entity);
			dao.closeCurrentSessionwithTransaction();
		} finally {
			dao.closeCurrentSession();
		}
	}

	/**
	 * If the DAO call throws, the transactional close is skipped and only the finally close runs.
	 */
	public void delete(int id) {
		dao.openCurrentSessionwithTransaction();
		try {
			dao.delete(id);
			dao.closeCurrentSessionwithTransaction();
		} finally {
			dao.closeCurrentSession();
		}
	}

	public void delete(ItemPurchase entity) {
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

	public ItemPurchase getById(int id) {
		dao.openCurrentSession();
		try {
			ItemPurchase entity = dao.getById(id);
			return entity;
		} finally {
			dao.closeCurrentSession();
		}
	}

	public List<ItemPurchase> getAll() {
		dao.openCurrentSession();
		try {
			List<ItemPurchase> list = dao.getAll();
			return list;
		} finally {
			dao.closeCurrentSession();
		}
	}

	/**
	 * Passes the invoice id straight to the DAO and returns its list unchanged; the session is
	 * already closed when the caller gets it.
	 */
	public List<ItemPurchase> getAllByInvoiceId(int invoiceId) {
		dao.openCurrentSession();
		try {
			List<ItemPurchase> list = dao.getAllByInvoiceId(invoiceId);
			return list;
		} finally {
			dao.closeCurrentSession();
		}
	}

	public ItemPurchaseDao getDao() {
		return dao;
	}

}
