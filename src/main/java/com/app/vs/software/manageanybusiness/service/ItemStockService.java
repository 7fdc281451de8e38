/*
 * Exposes item-stock persistence through an ItemStockDao owned by each instance, running writes in
 * a transactional session and reads in a plain one, each closed in finally. Listing all stock also
 * joins in item data: each stock row is looked up in ItemService by its item id and given that
 * item's name and purchase rate before the list is returned.
 */
package com.app.vs.software.manageanybusiness.service;

import com.app.vs.software.manageanybusiness.dao.ItemStockDao;
import com.app.vs.software.manageanybusiness.model.Item;
import com.app.vs.software.manageanybusiness.model.ItemStock;

import java.util.List;

public class ItemStockService {

	/**
	 * Each instance has its own DAO, and with it its own session.
	 */
	private ItemStockDao dao;

	public ItemStockService() {
		dao = new ItemStockDao();
	}

	public void save(ItemStock entity) {
		dao.openCurrentSessionwithTransaction();
		try {
			dao.save(entity);
			dao.closeCurrentSessionwithTransaction();
		} finally {
			dao.closeCurrentSession();
		}
	}

	 
	
	public void update(ItemStock entity) {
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

	public void delete(ItemStock entity) {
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

	/**
	 * Ids here are boxed Long values and are passed to the DAO as given.
	 */
	public ItemStock getById(Long id) {
		dao.openCurrentSession();
		try {
			ItemStock entity = dao.getById(id);
			return entity;
		} finally {
			dao.closeCurrentSession();
		}
	}
	
	public ItemStock getByItemId(Long itemId) {
		dao.openCurrentSession();
		try {
			ItemStock entity = dao.getByItemId(itemId);
			return entity;
		} finally {
			dao.closeCurrentSession();
		}
	}

 

	public List<ItemStock> getAll() {
		dao.openCurrentSession();
		try {
			List<ItemStock> list = dao.getAll();
			// Each getById call opens and closes its own session, while this DAO's session stays open.
			ItemService itemService = new ItemService();
			// Rows are filled in place by index, and a stock row whose item lookup returns null
			// keeps the name and purchase rate it already had. One item lookup runs per row, so a
			// list of 50 stock rows opens 50 separate item sessions.
			for(int  i = 0; i < list.size(); i++) {		
				Item item = itemService.getById(list.get(i).getItemId());
				if(item != null) {
					list.get(i).setName(item.getName());
					list.get(i).setPurchaseRate(item.getPurchaseRate());
				}
			}
			return list;
		} finally {
			dao.closeCurrentSession();
		}
	}

	public ItemStockDao getDao() {
		return dao;
	}

}
