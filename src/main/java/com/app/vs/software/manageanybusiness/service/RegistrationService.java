/*
 * Wraps Registration DAO calls in open and close session calls, with a transaction around writes;
 * get returns the first stored registration, or null when none exists.
 */
package com.app.vs.software.manageanybusiness.service;

import com.app.vs.software.manageanybusiness.dao.RegistrationDao;
import com.app.vs.software.manageanybusiness.model.Registration;

import java.util.List;

public class RegistrationService {

	
	/**
	 * Static, so every instance shares one DAO, and each new RegistrationService replaces it for
	 * all existing instances.
	 */
	private static RegistrationDao dao;
	
	public RegistrationService() {
		dao = new RegistrationDao();
	}

	public void save(Registration entity) {
		dao.openCurrentSessionwithTransaction();
		dao.save(entity);
		dao.closeCurrentSessionwithTransaction();
	}

	public void update(Registration entity) {
		dao.openCurrentSessionwithTransaction();
		dao.update(entity);
		dao.closeCurrentSessionwithTransaction();
	}

	public void delete(int id) {
		dao.openCurrentSessionwithTransaction();
		dao.delete(id);
		dao.closeCurrentSessionwithTransaction();
	}

	public void delete(Registration entity) {
		dao.openCurrentSessionwithTransaction();
		dao.delete(entity);
		dao.closeCurrentSessionwithTransaction();
	}

	public void deleteAll() {
		dao.openCurrentSessionwithTransaction();
		dao.deleteAll();
		dao.closeCurrentSessionwithTransaction();
	}

	public Registration getById(int id) {
		dao.openCurrentSession();
		Registration entity = dao.getById(id);
		dao.closeCurrentSession();
		return entity;
	}

	public Registration get() {
		dao.openCurrentSession();
		// The session is closed before the list is checked, so only the list itself is used
		// afterward.
		List<Registration> list = dao.getAll();
		dao.closeCurrentSession();
		Registration rg = null;
		// A null or empty list gives null; with several rows, the first in the DAO's order is
		// returned.
		if(list != null && !list.isEmpty()) {
			rg = list.get(0);
		}
		return rg;
	}

	public RegistrationDao getDao() {
		return dao;
	}
	
}
