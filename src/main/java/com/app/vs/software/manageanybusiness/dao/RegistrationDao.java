/*
 * Persists, loads and deletes Registration records with Integer keys through the inherited current
 * Hibernate session. It also finds a single registration by its regId string. Transactions are
 * left to the caller.
 */
package com.app.vs.software.manageanybusiness.dao;

import com.app.vs.software.manageanybusiness.model.Registration;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Restrictions;

public class RegistrationDao extends BaseDao implements DaoInterface<Registration, Integer> {

    @Override
    public void save(Registration entity) {
        getCurrentSession().save(entity);
    }

    @Override
    public void update(Registration entity) {
        getCurrentSession().update(entity);
    }

    @Override
    public void delete(Registration entity) {
        getCurrentSession().delete(entity);
    }

    @Override
    public Registration getById(Integer id) {
        Registration row = getCurrentSession().get(Registration.class, id);
        return row;
    }

    @Override
    public List<Registration> getAll() {
        List<Registration> list = getCurrentSession()
                .createCriteria(Registration.class)
                .list();
        return list;
    }

    @Override
    public int deleteAll() {
        String hql = "delete from Registration";
        Query query = getCurrentSession().createQuery(hql);
        int count = query.executeUpdate();
        return count;
    }

    @Override
    public void delete(Integer id) {
        // A missing id leaves get returning null, and that null is passed to delete(entity).
        Registration row = getCurrentSession().get(Registration.class, id);
        delete(row);
    }

    public Registration getAllRegId(String regId) {
        Criteria criteria = getCurrentSession().createCriteria(Registration.class);
        criteria.add(Restrictions.eq("regId", regId));
        // uniqueResult returns null when no registration has this regId. It throws Hibernate's
        // NonUniqueResultException when more than one row matches, so regId is expected to be
        // unique.
        Registration entity = (Registration) criteria.uniqueResult();
        return entity;
    }
}
