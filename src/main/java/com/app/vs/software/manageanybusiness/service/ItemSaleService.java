package com.app.vs.software.manageanybusiness.service;

import com.app.vs.software.manageanybusiness.dao.ItemSaleDao;
import com.app.vs.software.manageanybusiness.model.ItemSale;

import java.util.List;

/**
 * Each method opens a session, makes one DAO call and closes it. Writes go through a session with
 * a transaction.
 */
public class ItemSaleService {

	/**
	 * This field is static, so each constructor call swaps the DAO used by every instance.
	 */
	private static ItemSaleDao dao;

	public ItemSaleService() {
		dao = new ItemSaleDao();
	}

	public void save(ItemSale entity) {
		dao.openCurrentSessionwithTransaction();
		dao.save(entity);
		dao.closeCurrentSessionwithTransaction();
	}

	public void update(ItemSale entity) {
		dao.openCurrentSessionwithTransaction();
		dao.update(entity);
		dao.closeCurrentSessionwithTransaction();
	}

	public void delete(int id) {
		dao.openCurrentSessionwithTransaction();
		dao.delete(id);
		dao.closeCurrentSessionwithTransaction();
	}

	public void delete(ItemSale entity) {
		dao.openCurrentSessionwithTransaction();
		dao.delete(entity);
		dao.closeCurrentSessionwithTransaction();
	}

	public void deleteAll() {
		dao.openCurrentSessionwithTransaction();
		dao.deleteAll();
		dao.closeCurrentSessionwithTransaction();
	}

	public ItemSale getById(int id) {
		dao.openCurrentSession();
		ItemSale entity = dao.getById(id);
		dao.closeCurrentSession();
		return entity;
	}

	public List<ItemSale> getAll() {
		dao.openCurrentSession();
		List<ItemSale> list = dao.getAll();
		dao.closeCurrentSession();
		return list;
	}

	/**
	 * The list is handed back after its session has been closed.
	 */
	public List<ItemSale> getAllByInvoiceId(int invoiceId) {
		dao.openCurrentSession();
		List<ItemSale> list = dao.getAllByInvoiceId(invoiceId);
		dao.closeCurrentSession();
		return list;
	}

	public ItemSaleDao getDao() {
		return dao;
	}

}
