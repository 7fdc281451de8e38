package com.app.vs.software.manageanybusiness.dao;

import com.app.vs.software.manageanybusiness.model.Customer;

import com.app.vs.software.manageanybusiness.util.Constants;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Hibernate access to Customer rows keyed by Long.
 */
public class CustomerDao extends BaseDao implements DaoInterface<Customer, Long> {

    @Override
    public void save(Customer entity) {
        getCurrentSession().save(entity);
    }

    @Override
    public void update(Customer entity) {
        getCurrentSession().update(entity);
    }

    @Override
    public void delete(Customer entity) {
        getCurrentSession().delete(entity);
    }

    @Override
    public Customer getById(Long id) {
        return getCurrentSession().get(Customer.class, id);
    }

    @Override
    public List<Customer> getAll() {
        return getCurrentSession().createCriteria(Customer.class).addOrder(Order.asc("newId")).list();
    }

    @Override
    public int deleteAll() {
        Query query = getCurrentSession().createQuery("delete from Customer");
        return query.executeUpdate();
    }

    @Override
    public void delete(Long id) {
        delete(getById(id));
    }

    public List<Customer> getAllCustomer() {
        return getAllByType(Constants.CUSTOMER_TYPE_SALE);
    }

    public List<Customer> getAllParty() {
        return getAllByType(Constants.CUSTOMER_TYPE_PURCHASE);
    }

    private List<Customer> getAllByType(int type) {
        Criteria criteria = getCurrentSession().createCriteria(Customer.class);
        criteria.add(Restrictions.eq("type", type));
        criteria.addOrder(Order.asc("name"));
        return criteria.list();
    }
}
