/*
 * Keeps NewPurchase records in the database through the inherited current Hibernate session and
 * answers the purchase listings and the daily report. Range lists filter by an exact type and an
 * inclusive billDate range, with the highest newId first. The daily report instead runs native SQL
 * on the new_purchase table and feeds one total per day into a DailyReportData that the caller
 * supplies and gets back. Transactions are left to the caller.
 */
package com.app.vs.software.manageanybusiness.dao;

import com.app.vs.software.manageanybusiness.model.NewPurchase;
import com.app.vs.software.manageanybusiness.reports.DailyReportData;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class NewPurchaseDao extends BaseDao implements DaoInterface<NewPurchase, Long> {

    @Override
    public void save(NewPurchase entity) {
        getCurrentSession().save(entity);
    }

    @Override
    public void update(NewPurchase entity) {
        getCurrentSession().update(entity);
    }

    @Override
    public void delete(NewPurchase entity) {
        getCurrentSession().delete(entity);
    }

    @Override
    public NewPurchase getById(Long id) {
        NewPurchase row = getCurrentSession().get(NewPurchase.class, id);
        return row;
    }

    @Override
    public List<NewPurchase> getAll() {
        List<NewPurchase> list = getCurrentSession()
                .createCriteria(NewPurchase.class)
                .addOrder(Order.desc("newId"))
                .list();
        return list;
    }

    @Override
    public int deleteAll() {
        String hql = "delete from NewPurchase";
        Query query = getCurrentSession().createQuery(hql);
        int count = query.executeUpdate();
        return count;
    }

    @Override
    public void delete(Long id) {
        // If no purchase has this id, get yields null and that null goes straight to
        // delete(entity).
        NewPurchase row = getCurrentSession().get(NewPurchase.class, id);
        delete(row);
    }

    public List<NewPurchase> getAllByCustomerId(long customerId) {
        Criteria criteria = getCurrentSession().createCriteria(NewPurchase.class);
        criteria.add(Restrictions.eq("customerId", customerId));
        List<NewPurchase> list = criteria.list();
        return list;
    }

    public List<NewPurchase> getAll(String from, String to, int type) {
        // A row is returned only when its type equals the given type exactly and its billDate lies
        // between from and to, both ends included. The strings are bound unchanged, so their
        // format has to match the stored billDate.
        List<NewPurchase> list = getCurrentSession()
                .createQuery("FROM NewPurchase AS s WHERE s.type =:type AND s.billDate BETWEEN :fromDate AND :toDate ORDER BY newId DESC ")
                .setParameter("fromDate", from)
                .setParameter("toDate", to)
                .setParameter("type", type)
                .list();
        return list;
    }

    public List<NewPurchase> getAll(long customerId, String from, String to, int type) {
        List<NewPurchase> list = getCurrentSession()
                .createQuery("FROM NewPurchase AS s WHERE s.type =:type AND s.customerId =:customerId and s.billDate BETWEEN :fromDate AND :toDate ORDER BY newId DESC ")
                .setParameter("customerId", customerId)
                .setParameter("fromDate", from)
                .setParameter("toDate", to)
                .setParameter("type", type)
                .list();
        return list;
    }

    public NewPurchase getLatestPurchase() {
        // Sorting by newId descending and keeping one row gives the purchase with the largest
        // newId, or null when there are no purchases.
        List<NewPurchase> list = getCurrentSession()
                .createQuery("FROM NewPurchase AS s ORDER BY newId DESC ")
                .setMaxResults(1)
                .list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public DailyReportData getDailyReport(String from, String to, DailyReportData report, int type) {
        // This is native SQL, so it names the table columns b_date, net_amount and type rather
        // than entity properties. Rows are grouped by the calendar day of b_date, so each day
        // yields one summed net_amount.
        String sql = "SELECT b_date, sum(net_amount) as total FROM new_purchase where type =:type AND b_date between :fromDate and :toDate group by CAST(b_date AS DATE)";
        SQLQuery query = getCurrentSession().createSQLQuery(sql);
        List<Object[]> list = query.setString("fromDate", from)
                .setString("toDate", to)
                .setParameter("type", type)
                .list();
        for (Object[] row : list) {
            String date = row[0].toString();
            // The sum is parsed from its string form so that any numeric class the driver returns
            // works the same way. For example, a day with purchases of 120.50 and 79.50 gives
            // 200.0.
            double total = Double.parseDouble(row[1].toString());
            report.addPurchase(date, total);
        }
        // The caller's report object is filled in place and returned, so one DailyReportData can
        // be passed through several DAOs' getDailyReport calls.
        return report;
    }
}
