package com.app.vs.software.manageanybusiness.service;

import com.app.vs.software.manageanybusiness.dao.ShopProfileDao;
import com.app.vs.software.manageanybusiness.model.ShopProfile;

import java.util.List;

public class ShopProfileService {

	/**
	 * This field is static, so each constructor call replaces the DAO all instances share.
	 */
	private static ShopProfileDao dao;

	public ShopProfileService() {
		dao = new ShopProfileDao();
	}

	public void save(ShopProfile entity) {
		dao.openCurrentSessionwithTransaction();
		dao.save(entity);
		dao.closeCurrentSessionwithTransaction();
	}

	public void update(ShopProfile entity) {
		dao.openCurrentSessionwithTransaction();
		dao.update(entity);
		dao.closeCurrentSessionwithTransaction();
	}

	public List<ShopProfile> getAll() {
		dao.openCurrentSession();
		List<ShopProfile> list = dao.getAll();
		dao.closeCurrentSession();
		return list;
	}
}
