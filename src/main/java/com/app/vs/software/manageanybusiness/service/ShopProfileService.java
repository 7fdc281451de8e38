package com.app.vs.software.manageanybusiness.service;

import com.app.vs.software.manageanybusiness.dao.ShopProfileDao;
import com.app.vs.software.manageanybusiness.model.ShopProfile;

import java.util.List;

public class ShopProfileService {

	/**
	 * Each instance has its own DAO, and with it its own session.
	 */
	private ShopProfileDao dao;

	public ShopProfileService() {
		dao = new ShopProfileDao();
	}

	public void save(ShopProfile entity) {
		dao.openCurrentSessionwithTransaction();
		try {
			dao.save(entity);
			dao.closeCurrentSessionwithTransaction();
		} finally {
			dao.closeCurrentSession();
		}
	}

	public void update(ShopProfile entity) {
		dao.openCurrentSessionwithTransaction();
		try {
			dao.update(entity);
			dao.closeCurrentSessionwithTransaction();
		} finally {
			dao.closeCurrentSession();
		}
	}

	public List<ShopProfile> getAll() {
		dao.openCurrentSession();
		try {
			List<ShopProfile> list = dao.getAll();
			return list;
		} finally {
			dao.closeCurrentSession();
		}
	}
}
