package com.app.vs.software.manageanybusiness.service;

import com.app.vs.software.manageanybusiness.dao.CustomerDao;
import com.app.vs.software.manageanybusiness.model.Customer;

import java.util.List;

/**
 * Each method wraps a single DAO call in its own session. Writes open a session with a
 * transaction, and reads open a plain session.
 */
public class CustomerService {

	/**
	 * This field is static, so every constructor call replaces the DAO that all instances of this
	 * service share.
	 */
	private static CustomerDao dao;

	public CustomerService() {
		dao = new CustomerDao();
	}

	public void save(Customer entity) {
		dao.openCurrentSessionwithTransaction();
		dao.save(entity);
		dao.closeCurrentSessionwithTransaction();
	}

	 
	
	public void update(Customer entity) {
		dao.openCurrentSessionwithTransaction();
		dao.update(entity);
		dao.closeCurrentSessionwithTransaction();
	}

	public void delete(long id) {
		dao.openCurrentSessionwithTransaction();
		dao.delete(id);
		dao.closeCurrentSessionwithTransaction();
	}

	public void delete(Customer entity) {
		dao.openCurrentSessionwithTransaction();
		dao.delete(entity);
		dao.closeCurrentSessionwithTransaction();
	}

	public void deleteAll() {
		dao.openCurrentSessionwithTransaction();
		dao.deleteAll();
		dao.closeCurrentSessionwithTransaction();
	}

	public Customer getById(long id) {
		dao.openCurrentSession();
		Customer entity = dao.getById(id);
		dao.closeCurrentSession();
		return entity;
	}

 

	public List<Customer> getAllCustomer() {
		dao.openCurrentSession();
		List<Customer> list = dao.getAllCustomer();
		dao.closeCurrentSession();
		return list;
	}
	
 

	public List<Customer> getAllParty() {
		dao.openCurrentSession();
		List<Customer> list = dao.getAllParty();
		dao.closeCurrentSession();

		return list;
	}

	/**
	 * Returns the shared static DAO, which is the one set by the most recent constructor call.
	 */
	public CustomerDao getDao() {
		return dao;
	}

}
