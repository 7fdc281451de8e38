package com.app.vs.software.manageanybusiness.service;

import com.app.vs.software.manageanybusiness.dao.ItemStockDao;
import com.app.vs.software.manageanybusiness.model.Item;
import com.app.vs.software.manageanybusiness.model.ItemStock;

import java.util.List;

public class ItemStockService {

	/**
	 * This field is static, so each constructor call replaces the DAO all instances share.
	 */
	private static ItemStockDao dao;

	public ItemStockService() {
		dao = new ItemStockDao();
	}

	public void save(ItemStock entity) {
		dao.openCurrentSessionwithTransaction();
		dao.save(entity);
		dao.closeCurrentSessionwithTransaction();
	}

	 
	
	public void update(ItemStock entity) {
		dao.openCurrentSessionwithTransaction();
		dao.update(entity);
		dao.closeCurrentSessionwithTransaction();
	}

	public void delete(long id) {
		dao.openCurrentSessionwithTransaction();
		dao.delete(id);
		dao.closeCurrentSessionwithTransaction();
	}

	public void delete(ItemStock entity) {
		dao.openCurrentSessionwithTransaction();
		dao.delete(entity);
		dao.closeCurrentSessionwithTransaction();
	}

	public void deleteAll() {
		dao.openCurrentSessionwithTransaction();
		dao.deleteAll();
		dao.closeCurrentSessionwithTransaction();
	}

	public ItemStock getById(Long id) {
		dao.openCurrentSession();
		ItemStock entity = dao.getById(id);
		dao.closeCurrentSession();
		return entity;
	}
	
	public ItemStock getByItemId(Long itemId) {
		dao.openCurrentSession();
		ItemStock entity = dao.getByItemId(itemId);
		dao.closeCurrentSession();
		return entity;
	}

 

	/**
	 * Each stock row is filled with the name and purchase rate of its Item before it is returned.
	 */
	public List<ItemStock> getAll() {
		dao.openCurrentSession();
		List<ItemStock> list = dao.getAll();
		// Each getById call opens and closes its own session, while this DAO's session stays open.
		// Creating this service also replaces ItemService's shared static DAO.
		ItemService itemService = new ItemService();
		for(int  i = 0; i < list.size(); i++) {		
			Item item = itemService.getById(list.get(i).getItemId());
			// When an item has no match, its stock row keeps its own name and purchase rate.
			if(item != null) {
				list.get(i).setName(item.getName());
				list.get(i).setPurchaseRate(item.getPurchaseRate());
			}
		}
		dao.closeCurrentSession();
		return list;
	}

	public ItemStockDao getDao() {
		return dao;
	}

}
