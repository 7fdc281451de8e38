/*
 * Stores settings as key/value rows through a KeyValueDao owned by each instance. Besides the
 * usual id-based writes and reads, each wrapped in a session closed in finally, it offers a lookup
 * by key and a lookup that falls back to a default. saveValue updates the row for a key if one is
 * found and otherwise creates it.
 */
package com.app.vs.software.manageanybusiness.service;

import com.app.vs.software.manageanybusiness.dao.KeyValueDao;
import com.app.vs.software.manageanybusiness.model.KeyValue;

import java.util.List;

public class KeyValueService {

	/**
	 * Each instance has its own DAO, and with it its own session.
	 */
	private KeyValueDao dao;

	public KeyValueService() {
		dao = new KeyValueDao();
	}

	public void save(KeyValue entity) {
		dao.openCurrentSessionwithTransaction();
		try {
			dao.save(entity);
			dao.closeCurrentSessionwithTransaction();
		} finally {
			dao.closeCurrentSession();
		}
	}

	public void update(KeyValue entity) {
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

	public void delete(KeyValue entity) {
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

	public KeyValue getById(long id) {
		dao.openCurrentSession();
		try {
			KeyValue entity = dao.getById(id);
			return entity;
		} finally {
			dao.closeCurrentSession();
		}
	}
	
	/**
	 * Returns the DAO's match for the key as it comes, so callers must handle a missing row
	 * themselves.
	 */
	public KeyValue getValule(String key) {
		dao.openCurrentSession();
		try {
			KeyValue entity = dao.getValue(key);
			return entity;
		} finally {
			dao.closeCurrentSession();
		}
	}

	public List<KeyValue> getAll() {
		dao.openCurrentSession();
		try {
			List<KeyValue> list = dao.getAll();
			return list;
		} finally {
			dao.closeCurrentSession();
		}
	}

	public KeyValueDao getDao() {
		return dao;
	}

	/**
	 * The default is used only when no row comes back for the key; a row whose stored value is
	 * null yields null, not the default.
	 */
	public String getValule(String key, String defaultValue) {
		dao.openCurrentSession();
		try {
			KeyValue entity = dao.getValue(key);
			if(entity == null) {
				return defaultValue;
			}
			return entity.getSettingValue();
		} finally {
			dao.closeCurrentSession();
		}
	}

	/**
	 * The lookup and the following write each open their own session, since getValule, update and
	 * save each manage one. For example, saveValue with key k and value v when no row exists
	 * builds a new KeyValue holding k and v and saves it.
	 */
	public void saveValue(String key, String value) {
		KeyValue entity = getValule(key);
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
