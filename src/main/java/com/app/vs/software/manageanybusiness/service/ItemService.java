package com.app.vs.software.manageanybusiness.service;

import com.app.vs.software.manageanybusiness.dao.ItemDao;
import com.app.vs.software.manageanybusiness.model.Item;

import java.util.List;

public class ItemService {

	/**
	 * This field is static, so each new ItemService replaces the DAO all instances share.
	 */
	private static ItemDao dao;

	public ItemService() {
		dao = new ItemDao();
	}

	public void save(Item entity) {
		dao.openCurrentSessionwithTransaction();
		dao.save(entity);
		// The most recent item is taken to be the one just saved. The barcode is assigned in the
		// same transaction as the insert.
		Item item = dao.getLatestItem();
		// If there is no latest item, the save still completes, but the item gets no barcode from
		// here.
		if(item != null) {
			item.setBarCode(item.getSuggestedBarCode());
			dao.update(item);
		}
		dao.closeCurrentSessionwithTransaction();
	}

	 
	
	public void update(Item entity) {
		dao.openCurrentSessionwithTransaction();
		dao.update(entity);
		dao.closeCurrentSessionwithTransaction();
	}

	public void delete(long id) {
		dao.openCurrentSessionwithTransaction();
		dao.delete(id);
		dao.closeCurrentSessionwithTransaction();
	}

	public void delete(Item entity) {
		dao.openCurrentSessionwithTransaction();
		dao.delete(entity);
		dao.closeCurrentSessionwithTransaction();
	}

	public void deleteAll() {
		dao.openCurrentSessionwithTransaction();
		dao.deleteAll();
		dao.closeCurrentSessionwithTransaction();
	}

	public Item getById(long id) {
		dao.openCurrentSession();
		Item entity = dao.getById(id);
		dao.closeCurrentSession();
		return entity;
	}

 

	public List<Item> getAll() {
		dao.openCurrentSession();
		List<Item> list = dao.getAll();
		dao.closeCurrentSession();
		return list;
	}

	public ItemDao getDao() {
		return dao;
	}

	public Item getItemByName(String name) {
		dao.openCurrentSession();
		Item entity = dao.getItemByName(name);
		dao.closeCurrentSession();
		return entity;
	}

	
	public Item getItemByBarcode(String barCode) {
		dao.openCurrentSession();
		Item entity = dao.getItemByBarcode(barCode);
		dao.closeCurrentSession();
		return entity;
	}

 
}
