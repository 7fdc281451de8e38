/*
 * Persists, loads and deletes ShopProfile records with Integer keys through the inherited current
 * Hibernate session. It lists every profile without repeats and finds one profile by its regId
 * string. Transactions are left to the caller.
 */
package com.app.vs.software.manageanybusiness.dao;

import com.app.vs.software.manageanybusiness.model.ShopProfile;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Restrictions;

public class ShopProfileDao extends BaseDao implements DaoInterface<ShopProfile, Integer> {

    @Override
    public void save(ShopProfile entity) {
        getCurrentSession().save(entity);
    }

    @Override
    public void update(ShopProfile entity) {
        getCurrentSession().update(entity);
    }

    @Override
    public void delete(ShopProfile entity) {
        getCurrentSession().delete(entity);
    }

    @Override
    public ShopProfile getById(Integer id) {
        ShopProfile row = getCurrentSession().get(ShopProfile.class, id);
        return row;
    }

    @Override
    public List<ShopProfile> getAll() {
        List<ShopProfile> list = getCurrentSession()
                .createCriteria(ShopProfile.class)
                .setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY)
                .list();
        return list;
    }

    @Override
    public int deleteAll() {
        String hql = "delete from ShopProfile";
        Query query = getCurrentSession().createQuery(hql);
        int count = query.executeUpdate();
        return count;
    }

    @Override
    public void delete(Integer id) {
        ShopProfile row = getCurrentSession().get(ShopProfile.class, id);
        // When the id matches nothing, get returns null and that null goes on to delete(entity).
        delete(row);
    }

    public ShopProfile getAllRegId(String regId) {
        Criteria criteria = getCurrentSession().createCriteria(ShopProfile.class);
        criteria.add(Restrictions.eq("regId", regId));
        // Returns null when no profile has this regId. Hibernate throws NonUniqueResultException
        // if several profiles share it.
        ShopProfile entity = (ShopProfile) criteria.uniqueResult();
        return entity;
    }
}
