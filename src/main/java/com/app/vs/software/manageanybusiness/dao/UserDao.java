/*
 * Stores, loads and deletes User rows through the Hibernate session from BaseDao's
 * getCurrentSession, and finds a user by username.
 */
package com.app.vs.software.manageanybusiness.dao;

import com.app.vs.software.manageanybusiness.model.User;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Hibernate access to User rows keyed by Long.
 */
public class UserDao extends BaseDao implements DaoInterface<User, Long> {

    @Override
    public void save(User entity) {
        getCurrentSession().save(entity);
    }

    @Override
    public void update(User entity) {
        getCurrentSession().update(entity);
    }

    @Override
    public void delete(User entity) {
        getCurrentSession().delete(entity);
    }

    @Override
    public User getById(Long id) {
        // Long key passed straight to the session; an unknown id gives null.
        return getCurrentSession().get(User.class, id);
    }

    @Override
    public List<User> getAll() {
        return getCurrentSession().createCriteria(User.class).addOrder(Order.asc("newId")).list();
    }

    @Override
    public int deleteAll() {
        // Bulk HQL delete of all users, returning the row count removed.
        Query query = getCurrentSession().createQuery("delete from User");
        return query.executeUpdate();
    }

    @Override
    public void delete(Long id) {
        // Loads the user first, so an unknown id hands null to delete(entity).
        delete(getById(id));
    }

    public User getByUsername(String username) {
        // Exact match on username; with duplicates, the first row of the unordered query is
        // returned, and no match gives null.
        return first(getCurrentSession().createCriteria(User.class).add(Restrictions.eq("username", username)).list());
    }

    private static User first(List<User> list) {
        return list.isEmpty() ? null : list.get(0);
    }
}
