/*
 * Exposes item-order persistence through an ItemOrderDao owned by each instance, keyed by int ids.
 * Writes open a session with a transaction, run one DAO call and close it transactionally, with a
 * finally block closing the session on every path. Reads open a plain session and close it in
 * finally before returning.
 */
package com.app.vs.software.manageanybusiness.service;

import com.app.vs.software.manageanybusiness.dao.ItemOrderDao;
import com.app.vs.software.manageanybusiness.model.ItemOrder;

import java.util.List;

public class ItemOrderService {

	/**
	 * Each instance has its own DAO, and with it its own session.
	 */
	private ItemOrderDao dao;

	public ItemOrderService() {
		dao = new ItemOrderDao();
	}

	public void save(ItemOrder entity) {
		dao.openCurrentSessionwithTransaction();
		try {
			dao.save(entity);
			dao.closeCurrentSessionwithTransaction();
		} finally {
			dao.closeCurrentSession();
		}
	}

	public void update(ItemOrder entity) {
		dao.openCurrentSessionwithTransaction();
		try {
			dao.update(entity);
			dao.closeCurrentSessionwithTransaction();
		} finally {
			dao.closeCurrentSession();
		}
	}

	/**
	 * The transactional close is reached only if the delete returns normally; otherwise only the
	 * finally close runs.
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

	public void delete(ItemOrder entity) {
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

	public ItemOrder getById(int id) {
		dao.openCurrentSession();
		try {
			ItemOrder entity = dao.getById(id);
			return entity;
		} finally {
			dao.closeCurrentSession();
		}
	}

	public List<ItemOrder> getAll() {
		dao.openCurrentSession();
		try {
			List<ItemOrder> list = dao.getAll();
			return list;
		} finally {
			dao.closeCurrentSession();
		}
	}

	/**
	 * Returns the DAO's list for one order id as it comes, with no filtering or sorting here, and
	 * the session is closed before the caller sees the list.
	 */
	public List<ItemOrder> getAllByOrderId(int orderId) {
		dao.openCurrentSession();
		try {
			List<ItemOrder> list = dao.getAllByOrderId(orderId);
			return list;
		} finally {
			dao.closeCurrentSession();
		}
	}

	public ItemOrderDao getDao() {
		return dao;
	}

}
