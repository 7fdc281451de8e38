/*
 * Persists, loads and removes NewOrder records with Integer keys through the inherited current
 * Hibernate session. It lists orders either all at once or for a single customer. Neither list
 * query sets an ordering, so rows come back in whatever order the database gives. Transactions are
 * left to the caller.
 */
package com.app.vs.software.manageanybusiness.dao;

import com.app.vs.software.manageanybusiness.model.NewOrder;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Restrictions;

public class NewOrderDao extends BaseDao implements DaoInterface<NewOrder, Integer> {

    @Override
    public void save(NewOrder entity) {
        getCurrentSession().save(entity);
    }

    @Override
    public void update(NewOrder entity) {
        getCurrentSession().update(entity);
    }

    @Override
    public void delete(NewOrder entity) {
        getCurrentSession().delete(entity);
    }

    @Override
    public NewOrder getById(Integer id) {
        NewOrder row = getCurrentSession().get(NewOrder.class, id);
        return row;
    }

    @Override
    public List<NewOrder> getAll() {
        List<NewOrder> list = getCurrentSession()
                .createCriteria(NewOrder.class)
                .list();
        return list;
    }

    @Override
    public int deleteAll() {
        // Bulk HQL delete of every order; the returned count is the number of rows executeUpdate
        // reports as removed.
        String hql = "delete from NewOrder";
        Query query = getCurrentSession().createQuery(hql);
        int count = query.executeUpdate();
        return count;
    }

    @Override
    public void delete(Integer id) {
        // A missing id makes get return null, which is then passed to delete(entity) unchanged.
        NewOrder row = getCurrentSession().get(NewOrder.class, id);
        delete(row);
    }

    public List<NewOrder> getAllByCustomerId(int customerId) {
        Criteria criteria = getCurrentSession().createCriteria(NewOrder.class);
        criteria.add(Restrictions.eq("customerId", customerId));
        List<NewOrder> list = criteria.list();
        return list;
    }
}
