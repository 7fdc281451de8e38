/*
 * Exposes item-sale persistence through an ItemSaleDao owned by each instance, keyed by int ids.
 * Writes run one DAO call inside a session opened with a transaction and closed transactionally,
 * and a finally block closes the session on every path. Reads wrap one DAO call in a plain session
 * that is closed in finally.
 */
package com.app.vs.software.manageanybusiness.service;

import com.app.vs.software.manageanybusiness.dao.ItemSaleDao;
import com.app.vs.software.manageanybusiness.model.ItemSale;

import java.util.List;

public class ItemSaleService {

	/**
	 * Each instance has its own DAO, and with it its own session.
	 */
	private ItemSaleDao dao;

	public ItemSaleService() {
		dao = new ItemSaleDao();
	}

	public void save(ItemSale entity) {
		dao.openCurrentSessionwithTransaction();
		try {
			dao.save(entity);
			dao.closeCurrentSessionwithTransaction();
		} finally {
			dao.closeCurrentSession();
		}
	}

	public void update(ItemSale entity) {
		dao.openCurrentSessionwithTransaction();
		try {
			dao.update(entity);
			dao.closeCurrentSessionwithTransaction();
		} finally {
			dao.closeCurrentSession();
		}
	}

	/**
	 * The transactional close runs only after a normal return from the DAO; a thrown exception
	 * leaves only the finally close.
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

	public void delete(ItemSale entity) {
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

	public ItemSale getById(int id) {
		dao.openCurrentSession();
		try {
			ItemSale entity = dao.getById(id);
			return entity;
		} finally {
			dao.closeCurrentSession();
		}
	}

	public List<ItemSale> getAll() {
		dao.openCurrentSession();
		try {
			List<ItemSale> list = dao.getAll();
			return list;
		} finally {
			dao.closeCurrentSession();
		}
	}

	/**
	 * Hands the invoice id to the DAO and returns its list as is, after the session has been
	 * closed.
	 */
	public List<ItemSale> getAllByInvoiceId(int invoiceId) {
		dao.openCurrentSession();
		try {
			List<ItemSale> list = dao.getAllByInvoiceId(invoiceId);
			return list;
		} finally {
			dao.closeCurrentSession();
		}
	}

	public ItemSaleDao getDao() {
		return dao;
	}

}
