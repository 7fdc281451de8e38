package com.app.vs.software.manageanybusiness.service;

import com.app.vs.software.manageanybusiness.dao.UserDao;
import com.app.vs.software.manageanybusiness.model.User;

import java.util.List;

public class UserService {

	/**
	 * Each instance has its own DAO, and with it its own session.
	 */
	private UserDao dao;

	public UserService() {
		dao = new UserDao();
	}

	public void save(User entity) {
		dao.openCurrentSessionwithTransaction();
		try {
			dao.save(entity);
			dao.closeCurrentSessionwithTransaction();
		} finally {
			dao.closeCurrentSession();
		}
	}

	public void update(User entity) {
		dao.openCurrentSessionwithTransaction();
		try {
			dao.update(entity);
			dao.closeCurrentSessionwithTransaction();
		} finally {
			dao.closeCurrentSession();
		}
	}

	public List<User> getAll() {
		dao.openCurrentSession();
		try {
			List<User> list = dao.getAll();
			return list;
		} finally {
			dao.closeCurrentSession();
		}
	}

	/**
	 * Null when no user has this name.
	 */
	public User getByUsername(String username) {
		dao.openCurrentSession();
		try {
			User entity = dao.getByUsername(username);
			return entity;
		} finally {
			dao.closeCurrentSession();
		}
	}
}
