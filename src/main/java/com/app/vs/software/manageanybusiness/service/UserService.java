package com.app.vs.software.manageanybusiness.service;

import com.app.vs.software.manageanybusiness.dao.UserDao;
import com.app.vs.software.manageanybusiness.model.User;

import java.util.List;

public class UserService {

	/**
	 * This field is static, so each constructor call replaces the DAO all instances share.
	 */
	private static UserDao dao;

	public UserService() {
		dao = new UserDao();
	}

	public void save(User entity) {
		dao.openCurrentSessionwithTransaction();
		dao.save(entity);
		dao.closeCurrentSessionwithTransaction();
	}

	public void update(User entity) {
		dao.openCurrentSessionwithTransaction();
		dao.update(entity);
		dao.closeCurrentSessionwithTransaction();
	}

	public List<User> getAll() {
		dao.openCurrentSession();
		List<User> list = dao.getAll();
		dao.closeCurrentSession();
		return list;
	}

	/**
	 * Null when no user has this name.
	 */
	public User getByUsername(String username) {
		dao.openCurrentSession();
		User entity = dao.getByUsername(username);
		dao.closeCurrentSession();
		return entity;
	}
}
