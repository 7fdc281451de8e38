/*
 * Persists and queries NewSale records through the inherited current Hibernate session. It offers
 * lookups by id, customer or invoice number, lists filtered by type and bill-date range with the
 * highest newId first, the newest sale, and a per-day sales total. The daily total runs native SQL
 * on new_sale and adds each day's sum to a caller-supplied DailyReportData, which is then
 * returned. Transactions are left to the caller.
 */
package com.app.vs.software.manageanybusiness.dao;

import com.app.vs.software.manageanybusiness.model.NewSale;
import com.app.vs.software.manageanybusiness.reports.DailyReportData;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class NewSaleDao extends BaseDao implements DaoInterface<NewSale, Long> {

    @Override
    public void save(NewSale entity) {
        getCurrentSession().save(entity);
    }

    @Override
    public void update(NewSale entity) {
        getCurrentSession().update(entity);
    }

    @Override
    public void delete(NewSale entity) {
        getCurrentSession().delete(entity);
    }

    @Override
    public NewSale getById(Long id) {
        NewSale row = getCurrentSession().get(NewSale.class, id);
        return row;
    }

    @Override
    public List<NewSale> getAll() {
        List<NewSale> list = getCurrentSession()
                .createCriteria(NewSale.class)
                .addOrder(Order.desc("newId"))
                .list();
        return list;
    }

    @Override
    public int deleteAll() {
        String hql = "delete from NewSale";
        Query query = getCurrentSession().createQuery(hql);
        int count = query.executeUpdate();
        return count;
    }

    @Override
    public void delete(Long id) {
        // When the id matches no sale, get returns null and that null is passed on to
        // delete(entity).
        NewSale row = getCurrentSession().get(NewSale.class, id);
        delete(row);
    }

    public List<NewSale> getAllByCustomerId(long customerId) {
        Criteria criteria = getCurrentSession().createCriteria(NewSale.class);
        criteria.add(Restrictions.eq("customerId", customerId));
        List<NewSale> list = criteria.list();
        return list;
    }

    public NewSale getNewSaleByInvoiceNum(String invoiceNum) {
        Criteria criteria = getCurrentSession().createCriteria(NewSale.class);
        // The criteria sets no ordering, so if several sales share an invoice number, the one
        // returned is whichever the database lists first. The method returns null when none match.
        criteria.add(Restrictions.eq("invoiceNum", invoiceNum));
        List<NewSale> list = criteria.list();
        if (list != null && list.size() > 0)
            return list.get(0);
        return null;
    }

    public List<NewSale> getAll(String from, String to, int type) {
        List<NewSale> list = getCurrentSession()
                .createQuery("FROM NewSale AS s WHERE s.type =:type AND s.billDate BETWEEN :fromDate AND :toDate ORDER BY newId DESC ")
                .setParameter("fromDate", from)
                .setParameter("toDate", to)
                .setParameter("type", type)
                .list();
        return list;
    }

    public List<NewSale> getAll(long customerId, String from, String to, int type) {
        // All four conditions must hold together: the same customer, the exact type, and a
        // billDate between from and to inclusive. Results are still newest first by newId.
        List<NewSale> list = getCurrentSession()
                .createQuery("FROM NewSale AS s WHERE s.customerId =:customerId AND s.type =:type and s.billDate BETWEEN :fromDate AND :toDate ORDER BY newId DESC ")
                .setParameter("customerId", customerId)
                .setParameter("fromDate", from)
                .setParameter("toDate", to)
                .setParameter("type", type)
                .list();
        return list;
    }

    public NewSale getLatestSale() {
        // The one-row limit applied after sorting by newId descending picks the sale with the
        // largest newId, or null for an empty table.
        List<NewSale> list = getCurrentSession()
                .createQuery("FROM NewSale AS s ORDER BY newId DESC ")
                .setMaxResults(1)
                .list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public DailyReportData getDailyReport(String from, String to, DailyReportData report, int type) {
        // Native SQL on the new_sale columns b_date, net_amount and type; grouping by the date
        // part of b_date collapses a day's sales into one summed row.
        String sql = "SELECT b_date, sum(net_amount) as total FROM new_sale where type =:type AND b_date between :fromDate and :toDate group by CAST(b_date AS DATE)";
        SQLQuery query = getCurrentSession().createSQLQuery(sql);
        List<Object[]> list = query.setString("fromDate", from)
                .setString("toDate", to)
                .setParameter("type", type)
                .list();
        for (Object[] row : list) {
            String date = row[0].toString();
            // Reading the sum through toString lets Double.parseDouble accept whichever numeric
            // class the driver returns. For example, sales of 40 and 60 on one day add 100.0
            // through addSale.
            double total = Double.parseDouble(row[1].toString());
            report.addSale(date, total);
        }
        // The passed-in report is returned after being filled, so the same instance can also
        // collect purchase and payment totals from the other DAOs.
        return report;
    }
}
