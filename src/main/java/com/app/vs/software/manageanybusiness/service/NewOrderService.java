package com.app.vs.software.manageanybusiness.service;

import com.app.vs.software.manageanybusiness.dao.NewOrderDao;
import com.app.vs.software.manageanybusiness.model.NewOrder;

import java.util.List;

/**
 * Every call opens its own session and closes it after one DAO call. Writes run inside a
 * transaction; reads do not.
 */
public class NewOrderService {

	
	/**
	 * This field is static, so constructing any instance replaces the DAO used by every existing
	 * instance.
	 */
	private static NewOrderDao dao;
	
	public NewOrderService() {
		dao = new NewOrderDao();
	}

	/**
	 * If the DAO call throws, the close step is skipped and the exception reaches the caller.
	 */
	public void save(NewOrder entity) {
		dao.openCurrentSessionwithTransaction();
		dao.save(entity);
		dao.closeCurrentSessionwithTransaction();
	}

	public void update(NewOrder entity) {
		dao.openCurrentSessionwithTransaction();
		dao.update(entity);
		dao.closeCurrentSessionwithTransaction();
	}

	public void delete(int id) {
		dao.openCurrentSessionwithTransaction();
		dao.delete(id);
		dao.closeCurrentSessionwithTransaction();
	}

	public void delete(NewOrder entity) {
		dao.openCurrentSessionwithTransaction();
		dao.delete(entity);
		dao.closeCurrentSessionwithTransaction();
	}

	public void deleteAll() {
		dao.openCurrentSessionwithTransaction();
		dao.deleteAll();
		dao.closeCurrentSessionwithTransaction();
	}

	public NewOrder getById(int id) {
		dao.openCurrentSession();
		NewOrder entity = dao.getById(id);
		dao.closeCurrentSession();
		return entity;
	}

	public List<NewOrder> getAll() {
		dao.openCurrentSession();
		List<NewOrder> list = dao.getAll();
		dao.closeCurrentSession();
		return list;
	}

	public List<NewOrder> getAllByCustomerId(int customerId) {
		dao.openCurrentSession();
		List<NewOrder> list = dao.getAllByCustomerId(customerId);
		dao.closeCurrentSession();
		return list;
	}

	public NewOrderDao getDao() {
		return dao;
	}
	
}
