package com.app.vs.software.manageanybusiness.dao;

import com.app.vs.software.manageanybusiness.model.Item;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Hibernate access to Item rows keyed by Long.
 */
public class ItemDao extends BaseDao implements DaoInterface<Item, Long> {

    @Override
    public void save(Item entity) {
        getCurrentSession().save(entity);
    }

    @Override
    public void update(Item entity) {
        getCurrentSession().update(entity);
    }

    @Override
    public void delete(Item entity) {
        getCurrentSession().delete(entity);
    }

    @Override
    public Item getById(Long id) {
        return getCurrentSession().get(Item.class, id);
    }

    @Override
    public List<Item> getAll() {
        return getCurrentSession().createCriteria(Item.class).addOrder(Order.asc("newId")).list();
    }

    @Override
    public int deleteAll() {
        Query query = getCurrentSession().createQuery("delete from Item");
        return query.executeUpdate();
    }

    @Override
    public void delete(Long id) {
        delete(getById(id));
    }

    /**
     * The item with the highest newId, or null when there is none.
     */
    public Item getLatestItem() {
        return first(getCurrentSession().createCriteria(Item.class).addOrder(Order.desc("newId")).setMaxResults(1).list());
    }

    public Item getItemByName(String name) {
        return first(getCurrentSession().createCriteria(Item.class).add(Restrictions.eq("name", name)).list());
    }

    public Item getItemByBarcode(String barCode) {
        return first(getCurrentSession().createCriteria(Item.class).add(Restrictions.eq("barCode", barCode)).list());
    }

    private static Item first(List<Item> list) {
        return list.isEmpty() ? null : list.get(0);
    }
}
