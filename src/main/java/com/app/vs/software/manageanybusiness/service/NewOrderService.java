/*
 * Wraps each NewOrder DAO call in a session on this instance's own DAO. Writes (save, update, both
 * deletes and deleteAll) open a session with a transaction and call
 * closeCurrentSessionwithTransaction after the DAO call. Reads open a plain session. Every method
 * calls closeCurrentSession in a finally, so it runs whether the DAO call returns or throws, and
 * after the transactional close when the call succeeds.
 */
package com.app.vs.software.manageanybusiness.service;

import com.app.vs.software.manageanybusiness.dao.NewOrderDao;
import com.app.vs.software.manageanybusiness.model.NewOrder;

import java.util.List;

public class NewOrderService {

	
	/**
	 * Each instance has its own DAO, and with it its own session.
	 */
	private NewOrderDao dao;
	
	public NewOrderService() {
		dao = new NewOrderDao();
	}

	/**
	 * If the DAO call throws, the transaction is rolled back, the session closed, and the exception
	 * reaches the caller.
	 */
	public void save(NewOrder entity) {
		dao.openCurrentSessionwithTransaction();
		try {
			dao.save(entity);
			dao.closeCurrentSessionwithTransaction();
		} finally {
			dao.closeCurrentSession();
		}
	}

	public void update(NewOrder entity) {
		dao.openCurrentSessionwithTransaction();
		try {
			dao.update(entity);
			dao.closeCurrentSessionwithTransaction();
		} finally {
			dao.closeCurrentSession();
		}
	}

	public void delete(int id) {
		dao.openCurrentSessionwithTransaction();
		try {
			dao.delete(id);
			dao.closeCurrentSessionwithTransaction();
		} finally {
			dao.closeCurrentSession();
		}
	}

	public void delete(NewOrder entity) {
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

	public NewOrder getById(int id) {
		dao.openCurrentSession();
		try {
			NewOrder entity = dao.getById(id);
			return entity;
		} finally {
			dao.closeCurrentSession();
		}
	}

	/**
	 * The list is handed back only after closeCurrentSession has run in the finally, so callers
	 * receive it with the session already closed.
	 */
	public List<NewOrder> getAll() {
		dao.openCurrentSession();
		try {
			List<NewOrder> list = dao.getAll();
			return list;
		} finally {
			dao.closeCurrentSession();
		}
	}

	public List<NewOrder> getAllByCustomerId(int customerId) {
		dao.openCurrentSession();
		try {
			List<NewOrder> list = dao.getAllByCustomerId(customerId);
			return list;
		} finally {
			dao.closeCurrentSession();
		}
	}

	/**
	 * Returns the same DAO the service methods use, so calls made on it go through this instance's
	 * session handling.
	 */
	public NewOrderDao getDao() {
		return dao;
	}
	
}
