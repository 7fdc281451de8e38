package com.app.vs.software.manageanybusiness.service;

import com.app.vs.software.manageanybusiness.dao.ItemOrderDao;
import com.app.vs.software.manageanybusiness.model.ItemOrder;

import java.util.List;

/**
 * Each method opens a session, makes one DAO call and closes it again. Writes run in a session
 * with a transaction, and reads use a plain session.
 */
public class ItemOrderService {

	/**
	 * This field is static, so constructing any instance replaces the DAO used by every other
	 * instance.
	 */
	private static ItemOrderDao dao;

	public ItemOrderService() {
		dao = new ItemOrderDao();
	}

	public void save(ItemOrder entity) {
		dao.openCurrentSessionwithTransaction();
		dao.save(entity);
		dao.closeCurrentSessionwithTransaction();
	}

	public void update(ItemOrder entity) {
		dao.openCurrentSessionwithTransaction();
		dao.update(entity);
		dao.closeCurrentSessionwithTransaction();
	}

	public void delete(int id) {
		dao.openCurrentSessionwithTransaction();
		dao.delete(id);
		dao.closeCurrentSessionwithTransaction();
	}

	public void delete(ItemOrder entity) {
		dao.openCurrentSessionwithTransaction();
		dao.delete(entity);
		dao.closeCurrentSessionwithTransaction();
	}

	public void deleteAll() {
		dao.openCurrentSessionwithTransaction();
		dao.deleteAll();
		dao.closeCurrentSessionwithTransaction();
	}

	public ItemOrder getById(int id) {
		dao.openCurrentSession();
		ItemOrder entity = dao.getById(id);
		dao.closeCurrentSession();
		return entity;
	}

	public List<ItemOrder> getAll() {
		dao.openCurrentSession();
		List<ItemOrder> list = dao.getAll();
		dao.closeCurrentSession();
		return list;
	}

	/**
	 * The session is already closed by the time the caller gets this list.
	 */
	public List<ItemOrder> getAllByOrderId(int orderId) {
		dao.openCurrentSession();
		List<ItemOrder> list = dao.getAllByOrderId(orderId);
		dao.closeCurrentSession();
		return list;
	}

	public ItemOrderDao getDao() {
		return dao;
	}

}
