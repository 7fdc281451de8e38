/*
 * Exposes item persistence through an ItemDao owned by each instance, wrapping each DAO call in a
 * session that is closed in finally. Saving is the one write that makes several DAO calls: it
 * stores the item, then assigns a bar code to the latest item inside the same transaction. Reads
 * cover lookups by id, by name and by bar code.
 */
package com.app.vs.software.manageanybusiness.service;

import com.app.vs.software.manageanybusiness.dao.ItemDao;
import com.app.vs.software.manageanybusiness.model.Item;

import java.util.List;

public class ItemService {

	/**
	 * Each instance has its own DAO, and with it its own session.
	 */
	private ItemDao dao;

	public ItemService() {
		dao = new ItemDao();
	}

	public void save(Item entity) {
		dao.openCurrentSessionwithTransaction();
		try {
			dao.save(entity);
			// Inside the same open transaction, the item the DAO reports as latest gets its bar
			// code set from its own suggested value and is updated; when the DAO returns null, the
			// save still closes, just without the bar code step.
			Item item = dao.getLatestItem();
			if(item != null) {
				item.setBarCode(item.getSuggestedBarCode());
				dao.update(item);
			}
			dao.closeCurrentSessionwithTransaction();
		} finally {
			dao.closeCurrentSession();
		}
	}

	 
	
	public void update(Item entity) {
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

	public void delete(Item entity) {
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

	public Item getById(long id) {
		dao.openCurrentSession();
		try {
			Item entity = dao.getById(id);
			return entity;
		} finally {
			dao.closeCurrentSession();
		}
	}

 

	public List<Item> getAll() {
		dao.openCurrentSession();
		try {
			List<Item> list = dao.getAll();
			return list;
		} finally {
			dao.closeCurrentSession();
		}
	}

	public ItemDao getDao() {
		return dao;
	}

	/**
	 * Name and bar-code lookups pass the string to the DAO and return its result unchanged, after
	 * closing the session.
	 */
	public Item getItemByName(String name) {
		dao.openCurrentSession();
		try {
			Item entity = dao.getItemByName(name);
			return entity;
		} finally {
			dao.closeCurrentSession();
		}
	}

	
	public Item getItemByBarcode(String barCode) {
		dao.openCurrentSession();
		try {
			Item entity = dao.getItemByBarcode(barCode);
			return entity;
		} finally {
			dao.closeCurrentSession();
		}
	}

 
}
