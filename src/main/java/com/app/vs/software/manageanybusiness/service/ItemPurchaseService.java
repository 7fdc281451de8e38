package com.app.vs.software.manageanybusiness.service;

import com.app.vs.software.manageanybusiness.dao.ItemPurchaseDao;
import com.app.vs.software.manageanybusiness.model.ItemPurchase;

import java.util.List;

/**
 * Each write runs in a session with a transaction, and each read runs in a plain session. Every
 * method opens and closes its own session.
 */
public class ItemPurchaseService {

	/**
	 * This field is static, so each new instance replaces the DAO shared by all instances.
	 */
	private static ItemPurchaseDao dao;

	public ItemPurchaseService() {
		dao = new ItemPurchaseDao();
	}

	public void save(ItemPurchase entity) {
		dao.openCurrentSessionwithTransaction();
		dao.save(entity);
		dao.closeCurrentSessionwithTransaction();
	}

	public void update(ItemPurchase entity) {
		dao.openCurrentSessionwithTransaction();
		dao.update(entity);
		dao.closeCurrentSessionwithTransaction();
	}

	public void delete(int id) {
		dao.openCurrentSessionwithTransaction();
		dao.delete(id);
		dao.closeCurrentSessionwithTransaction();
	}

	public void delete(ItemPurchase entity) {
		dao.openCurrentSessionwithTransaction();
		dao.delete(entity);
		dao.closeCurrentSessionwithTransaction();
	}

	public void deleteAll() {
		dao.openCurrentSessionwithTransaction();
		dao.deleteAll();
		dao.closeCurrentSessionwithTransaction();
	}

	public ItemPurchase getById(int id) {
		dao.openCurrentSession();
		ItemPurchase entity = dao.getById(id);
		dao.closeCurrentSession();
		return entity;
	}

	public List<ItemPurchase> getAll() {
		dao.openCurrentSession();
		List<ItemPurchase> list = dao.getAll();
		dao.closeCurrentSession();
		return list;
	}

	/**
	 * Returns whatever the DAO returns for invoiceId. The session is closed before the list is
	 * returned.
	 */
	public List<ItemPurchase> getAllByInvoiceId(int invoiceId) {
		dao.openCurrentSession();
		List<ItemPurchase> list = dao.getAllByInvoiceId(invoiceId);
		dao.closeCurrentSession();
		return list;
	}

	public ItemPurchaseDao getDao() {
		return dao;
	}

}
