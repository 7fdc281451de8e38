/*
 * Stores, loads and deletes KeyValue settings rows through the Hibernate session from BaseDao's
 * getCurrentSession, and looks up a single row by its settingKey.
 */
package com.app.vs.software.manageanybusiness.dao;

import com.app.vs.software.manageanybusiness.model.KeyValue;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Hibernate access to KeyValue rows keyed by Long.
 */
public class KeyValueDao extends BaseDao implements DaoInterface<KeyValue, Long> {

    @Override
    public void save(KeyValue entity) {
        getCurrentSession().save(entity);
    }

    @Override
    public void update(KeyValue entity) {
        getCurrentSession().update(entity);
    }

    @Override
    public void delete(KeyValue entity) {
        getCurrentSession().delete(entity);
    }

    @Override
    public KeyValue getById(Long id) {
        // The Long id is passed through as is; no matching row gives null.
        return getCurrentSession().get(KeyValue.class, id);
    }

    @Override
    public List<KeyValue> getAll() {
        return getCurrentSession().createCriteria(KeyValue.class).addOrder(Order.asc("newId")).list();
    }

    @Override
    public int deleteAll() {
        // A single bulk HQL delete of all settings rows; the result is the number removed.
        Query query = getCurrentSession().createQuery("delete from KeyValue");
        return query.executeUpdate();
    }

    @Override
    public void delete(Long id) {
        // Loads first, so a missing id sends null to delete(entity).
        delete(getById(id));
    }

    /**
     * The row of this key, or null when none is stored.
     */
    public KeyValue getValue(String key) {
        // The key is matched exactly against settingKey; if several rows share the key, the first
        // one the unordered query returns is used.
        return first(getCurrentSession().createCriteria(KeyValue.class).add(Restrictions.eq("settingKey", key)).list());
    }

    /**
     * Turns an empty result into null, otherwise takes element 0.
     */
    private static KeyValue first(List<KeyValue> list) {
        return list.isEmpty() ? null : list.get(0);
    }
}
