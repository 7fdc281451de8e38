/*
 * Stores, loads and deletes ItemSale rows through the Hibernate session from BaseDao's
 * getCurrentSession, one session call per method, and lists the sale lines of one invoice.
 */
package com.app.vs.software.manageanybusiness.dao;

import com.app.vs.software.manageanybusiness.model.ItemSale;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Hibernate access to ItemSale rows keyed by Integer.
 */
public class ItemSaleDao extends BaseDao implements DaoInterface<ItemSale, Integer> {

    @Override
    public void save(ItemSale entity) {
        getCurrentSession().save(entity);
    }

    @Override
    public void update(ItemSale entity) {
        getCurrentSession().update(entity);
    }

    @Override
    public void delete(ItemSale entity) {
        getCurrentSession().delete(entity);
    }

    @Override
    public ItemSale getById(Integer id) {
        // Widens the Integer key to a Long with longValue; a null key throws NullPointerException,
        // and an unknown key returns null.
        return getCurrentSession().get(ItemSale.class, id.longValue());
    }

    @Override
    public List<ItemSale> getAll() {
        return getCurrentSession().createCriteria(ItemSale.class).addOrder(Order.asc("newId")).list();
    }

    @Override
    public int deleteAll() {
        // One HQL bulk delete over all rows; the return value is the count removed, and
        // delete(entity) is not used.
        Query query = getCurrentSession().createQuery("delete from ItemSale");
        return query.executeUpdate();
    }

    @Override
    public void delete(Integer id) {
        // Fetches by id and deletes the fetched object, so an unknown id reaches delete(entity) as
        // null.
        delete(getById(id));
    }

    public List<ItemSale> getAllByInvoiceId(int invoiceId) {
        Criteria criteria = getCurrentSession().createCriteria(ItemSale.class);
        // Matches invoiceId against the invoice id cast to long; the list is returned in whatever
        // order the query gives.
        criteria.add(Restrictions.eq("invoiceId", (long) invoiceId));
        return criteria.list();
    }
}
