/*
 * Stores, loads and deletes NewEstimate records through the Hibernate session returned by the
 * inherited getCurrentSession. It also lists estimates in four ways: all of them, one customer's,
 * those whose bill date falls in a range, and the newest one. Every list that sets an order puts
 * the highest newId first. No method begins or commits a transaction, so the caller's session
 * handling decides when writes reach the database.
 */
package com.app.vs.software.manageanybusiness.dao;

import com.app.vs.software.manageanybusiness.model.NewEstimate;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class NewEstimateDao extends BaseDao implements DaoInterface<NewEstimate, Long> {

    @Override
    public void save(NewEstimate entity) {
        getCurrentSession().save(entity);
    }

    @Override
    public void update(NewEstimate entity) {
        getCurrentSession().update(entity);
    }

    @Override
    public void delete(NewEstimate entity) {
        getCurrentSession().delete(entity);
    }

    @Override
    public NewEstimate getById(Long id) {
        NewEstimate row = getCurrentSession().get(NewEstimate.class, id);
        return row;
    }

    @Override
    public List<NewEstimate> getAll() {
        // Newest first: ordering by newId descending returns ids 7, 5 and 3 in that order.
        List<NewEstimate> list = getCurrentSession()
                .createCriteria(NewEstimate.class)
                .addOrder(Order.desc("newId"))
                .list();
        return list;
    }

    @Override
    public int deleteAll() {
        // Runs as a single bulk HQL statement and returns the row count from executeUpdate. It
        // bypasses the session's per-entity delete, so estimates already loaded in the session
        // stay there as objects.
        String hql = "delete from NewEstimate";
        Query query = getCurrentSession().createQuery(hql);
        int count = query.executeUpdate();
        return count;
    }

    @Override
    public void delete(Long id) {
        // When no estimate has this id, get returns null, and that null is handed on to
        // delete(entity) as it is.
        NewEstimate row = getCurrentSession().get(NewEstimate.class, id);
        delete(row);
    }

    public List<NewEstimate> getAllByCustomerId(long customerId) {
        Criteria criteria = getCurrentSession().createCriteria(NewEstimate.class);
        criteria.add(Restrictions.eq("customerId", customerId));
        List<NewEstimate> list = criteria.list();
        return list;
    }

    public List<NewEstimate> getAll(String from, String to) {
        // The from and to strings are bound unchanged to billDate, and BETWEEN includes both ends,
        // so an estimate whose billDate equals the to value is returned.
        List<NewEstimate> list = getCurrentSession()
                .createQuery("FROM NewEstimate AS s WHERE s.billDate BETWEEN :fromDate AND :toDate ORDER BY newId DESC ")
                .setParameter("fromDate", from)
                .setParameter("toDate", to)
                .list();
        return list;
    }

    public List<NewEstimate> getAll(long customerId, String from, String to) {
        List<NewEstimate> list = getCurrentSession()
                .createQuery("FROM NewEstimate AS s WHERE s.customerId =:customerId and s.billDate BETWEEN :fromDate AND :toDate ORDER BY newId DESC ")
                .setParameter("customerId", customerId)
                .setParameter("fromDate", from)
                .setParameter("toDate", to)
                .list();
        return list;
    }

    public NewEstimate getLatestEstimate() {
        List<NewEstimate> list = getCurrentSession()
                .createQuery("FROM NewEstimate AS s ORDER BY newId DESC ")
                .setMaxResults(1)
                .list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }
}
