/*
 * Stores, loads and deletes ItemOrder rows through the Hibernate session that BaseDao's
 * getCurrentSession supplies, one session call per method, and lists the rows that belong to one
 * order.
 */
package com.app.vs.software.manageanybusiness.dao;

import com.app.vs.software.manageanybusiness.model.ItemOrder;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Hibernate access to ItemOrder rows keyed by Integer.
 */
public class ItemOrderDao extends BaseDao implements DaoInterface<ItemOrder, Integer> {

    @Override
    public void save(ItemOrder entity) {
        getCurrentSession().save(entity);
    }

    @Override
    public void update(ItemOrder entity) {
        getCurrentSession().update(entity);
    }

    @Override
    public void delete(ItemOrder entity) {
        getCurrentSession().delete(entity);
    }

    @Override
    public ItemOrder getById(Integer id) {
        // The Integer key is widened with longValue, so Hibernate is asked for a Long id; a null
        // id throws NullPointerException, and an id with no row gives null.
        return getCurrentSession().get(ItemOrder.class, id.longValue());
    }

    @Override
    public List<ItemOrder> getAll() {
        return getCurrentSession().createCriteria(ItemOrder.class).addOrder(Order.asc("newId")).list();
    }

    @Override
    public int deleteAll() {
        // A single bulk HQL delete that returns the number of rows removed; it does not go through
        // delete(entity).
        Query query = getCurrentSession().createQuery("delete from ItemOrder");
        return query.executeUpdate();
    }

    @Override
    public void delete(Integer id) {
        // Loads the row first and deletes the loaded object; an id with no row passes null on to
        // delete(entity).
        delete(getById(id));
    }

    public List<ItemOrder> getAllByOrderId(int orderId) {
        Criteria criteria = getCurrentSession().createCriteria(ItemOrder.class);
        // The order id is compared, as a long, with the invoiceId property; no sort order is set
        // on this list.
        criteria.add(Restrictions.eq("invoiceId", (long) orderId));
        return criteria.list();
    }
}
