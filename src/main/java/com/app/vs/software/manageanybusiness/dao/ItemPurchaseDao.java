/*
 * Stores, loads and deletes ItemPurchase rows through the Hibernate session from BaseDao's
 * getCurrentSession, one session call per method, and lists the purchase lines of a single
 * invoice.
 */
package com.app.vs.software.manageanybusiness.dao;

import com.app.vs.software.manageanybusiness.model.ItemPurchase;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Hibernate access to ItemPurchase rows keyed by Integer.
 */
public class ItemPurchaseDao extends BaseDao implements DaoInterface<ItemPurchase, Integer> {

    @Override
    public void save(ItemPurchase entity) {
        getCurrentSession().save(entity);
    }

    @Override
    public void update(ItemPurchase entity) {
        getCurrentSession().update(entity);
    }

    @Override
    public void delete(ItemPurchase entity) {
        getCurrentSession().delete(entity);
    }

    @Override
    public ItemPurchase getById(Integer id) {
        // The Integer id becomes a Long through longValue before the lookup; a null id fails with
        // NullPointerException there, and a missing row returns null.
        return getCurrentSession().get(ItemPurchase.class, id.longValue());
    }

    @Override
    public List<ItemPurchase> getAll() {
        return getCurrentSession().createCriteria(ItemPurchase.class).addOrder(Order.asc("newId")).list();
    }

    @Override
    public int deleteAll() {
        // Bulk HQL delete of every row, returning how many were removed, without passing through
        // delete(entity).
        Query query = getCurrentSession().createQuery("delete from ItemPurchase");
        return query.executeUpdate();
    }

    @Override
    public void delete(Integer id) {
        // Looks the row up and then deletes that object; when no row has the id, null is handed to
        // delete(entity).
        delete(getById(id));
    }

    public List<ItemPurchase> getAllByInvoiceId(int invoiceId) {
        Criteria criteria = getCurrentSession().createCriteria(ItemPurchase.class);
        // The int invoice id is cast to long for the comparison with invoiceId, and the result
        // carries no explicit ordering.
        criteria.add(Restrictions.eq("invoiceId", (long) invoiceId));
        return criteria.list();
    }
}
