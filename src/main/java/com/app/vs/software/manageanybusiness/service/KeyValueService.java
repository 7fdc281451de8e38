package com.app.vs.software.manageanybusiness.service;

import com.app.vs.software.manageanybusiness.dao.KeyValueDao;
import com.app.vs.software.manageanybusiness.model.KeyValue;

import java.util.List;

public class KeyValueService {

	/**
	 * This field is static, so every new KeyValueService replaces the DAO shared by all instances.
	 */
	private static KeyValueDao dao;

	public KeyValueService() {
		dao = new KeyValueDao();
	}

	public void save(KeyValue entity) {
		dao.openCurrentSessionwithTransaction();
		dao.save(entity);
		dao.closeCurrentSessionwithTransaction();
	}

	public void update(KeyValue entity) {
		dao.openCurrentSessionwithTransaction();
		dao.update(entity);
		dao.closeCurrentSessionwithTransaction();
	}

	public void delete(long id) {
		dao.openCurrentSessionwithTransaction();
		dao.delete(id);
		dao.closeCurrentSessionwithTransaction();
	}

	public void delete(KeyValue entity) {
		dao.openCurrentSessionwithTransaction();
		dao.delete(entity);
		dao.closeCurrentSessionwithTransaction();
	}

	public void deleteAll() {
		dao.openCurrentSessionwithTransaction();
		dao.deleteAll();
		dao.closeCurrentSessionwithTransaction();
	}

	public KeyValue getById(long id) {
		dao.openCurrentSession();
		KeyValue entity = dao.getById(id);
		dao.closeCurrentSession();
		return entity;
	}
	
	public KeyValue getValule(String key) {
		dao.openCurrentSession();
		KeyValue entity = dao.getValue(key);
		dao.closeCurrentSession();
		return entity;
	}

	public List<KeyValue> getAll() {
		dao.openCurrentSession();
		List<KeyValue> list = dao.getAll();
		dao.closeCurrentSession();
		return list;
	}

	public KeyValueDao getDao() {
		return dao;
	}

	/**
	 * Returns defaultValue only when no row exists for key. A stored value is returned unchanged.
	 */
	public String getValule(String key, String defaultValue) {
		dao.openCurrentSession();
		KeyValue entity = dao.getValue(key);
		dao.closeCurrentSession();
		if(entity == null) {
			return defaultValue;
		}
		return entity.getSettingValue();
	}

	/**
	 * This method updates the row for key if one exists, and otherwise inserts a new one. The
	 * lookup and the write run in separate sessions.
	 */
	public void saveValue(String key, String value) {
		KeyValue entity = getValule(key);
		// An existing row keeps its id, and only its value changes.
		if(entity != null) {
			entity.setSettingValue(value);
			update(entity);
		}else {
			KeyValue kv = new KeyValue();
			kv.setSettingKey(key);
			kv.setSettingValue(value);
			save(kv);
		}
		
	}

}
