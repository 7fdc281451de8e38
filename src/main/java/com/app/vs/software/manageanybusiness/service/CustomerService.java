/*
 * Exposes customer persistence through a CustomerDao that each instance creates, keyed by long
 * ids. Each write opens a session with a transaction, runs one DAO call, closes that session
 * transactionally and then closes the session again in finally on every path. Each read opens a
 * plain session and closes it in finally, so results reach the caller only after their session has
 * closed.
 */
package com.app.vs.software.manageanybusiness.service;

import com.app.vs.software.manageanybusiness.dao.CustomerDao;
import com.app.vs.software.manageanybusiness.model.Customer;

import java.util.List;

public class CustomerService {

	/**
	 * Each instance has its own DAO, and with it its own session.
	 */
	private CustomerDao dao;

	public CustomerService() {
		dao = new CustomerDao();
	}

	/**
	 * If dao.save throws, the transactional close is skipped and only closeCurrentSession runs;
	 * every write below keeps this same order of open, call, transactional close, finally close.
	 */
	public void save(Customer entity) {
		dao.openCurrentSessionwithTransaction();
		try {
			dao.save(entity);
			dao.closeCurrentSessionwithTransaction();
		} finally {
			dao.closeCurrentSession();
		}
	}

	 
	
	public void update(Customer entity) {
		dao.openCurrentSessionwithTransaction();
		try {
			dao.update(entity);
			dao.closeCurrentSessionwithTransaction();
		} finally {
			dao.closeCurrentSession();
		}
	}

	public void delete(long id) {
		dao.openCurrentSessionwithTransaction();
		try {
			dao.delete(id);
			dao.closeCurrentSessionwithTransaction();
		} finally {
			dao.closeCurrentSession();
		}
	}

	public void delete(Customer entity) {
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

	public Customer getById(long id) {
		dao.openCurrentSession();
		try {
			Customer entity = dao.getById(id);
			return entity;
		} finally {
			dao.closeCurrentSession();
		}
	}

 

	public List<Customer> getAllCustomer() {
		dao.openCurrentSession();
		try {
			List<Customer> list = dao.getAllCustomer();
			return list;
		} finally {
			dao.closeCurrentSession();
		}
	}
	
 

	/**
	 * Uses the same session pattern as getAllCustomer; the two differ only in which DAO query
	 * supplies the list.
	 */
	public List<Customer> getAllParty() {
		dao.openCurrentSession();
		try {
			List<Customer> list = dao.getAllParty();
			return list;
		} finally {
			dao.closeCurrentSession();
		}
	}

	/**
	 * Returns this instance's DAO.
	 */
	public CustomerDao getDao() {
		return dao;
	}

}
