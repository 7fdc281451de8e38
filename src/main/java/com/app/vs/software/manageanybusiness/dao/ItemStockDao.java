/*
 * Stores, loads and deletes ItemStock rows through the Hibernate session from BaseDao's
 * getCurrentSession, and finds the stock row of one item.
 */
package com.app.vs.software.manageanybusiness.dao;

import com.app.vs.software.manageanybusiness.model.ItemStock;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Hibernate access to ItemStock rows keyed by Long.
 */
public class ItemStockDao extends BaseDao implements DaoInterface<ItemStock, Long> {

    @Override
    public void save(ItemStock entity) {
        getCurrentSession().save(entity);
    }

    @Override
    public void update(ItemStock entity) {
        getCurrentSession().update(entity);
    }

    @Override
    public void delete(ItemStock entity) {
        getCurrentSession().delete(entity);
    }

    @Override
    public ItemStock getById(Long id) {
        // The Long key goes to the session unchanged, unlike the Integer-keyed DAOs, which widen
        // theirs; an unknown id returns null.
        return getCurrentSession().get(ItemStock.class, id);
    }

    @Override
    public List<ItemStock> getAll() {
        return getCurrentSession().createCriteria(ItemStock.class).addOrder(Order.asc("newId")).list();
    }

    @Override
    public int deleteAll() {
        // Removes every row in one bulk HQL statement and returns how many went.
        Query query = getCurrentSession().createQuery("delete from ItemStock");
        return query.executeUpdate();
    }

    @Override
    public void delete(Long id) {
        // An id with no row passes null on to delete(entity).
        delete(getById(id));
    }

    public ItemStock getByItemId(Long itemId) {
        // Gives the first row with this itemId, or null when there is none; the query sets no
        // order, so which row comes first is not fixed when several share the itemId.
        return first(getCurrentSession().createCriteria(ItemStock.class).add(Restrictions.eq("itemId", itemId)).list());
    }

    /**
     * Null for an empty list, otherwise element 0.
     */
    private static ItemStock first(List<ItemStock> list) {
        return list.isEmpty() ? null : list.get(0);
    }
}
