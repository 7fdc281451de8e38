/*
 * Records and queries Payment rows through the inherited current Hibernate session. Payments are
 * told apart by a numeric type, and the class compares it against Constants.TYPE_SALE and
 * Constants.TYPE_PURCHASE. Lists filter by customer, by invoice and type, or by an inclusive
 * paymentDate range, and the ranged and full lists put the highest newId first. The daily report
 * sums amounts per day with native SQL and routes each total into a caller-supplied
 * DailyReportData by type. Transactions are left to the caller.
 */
package com.app.vs.software.manageanybusiness.dao;

import com.app.vs.software.manageanybusiness.model.Payment;
import com.app.vs.software.manageanybusiness.reports.DailyReportData;
import com.app.vs.software.manageanybusiness.util.Constants;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class PaymentDao extends BaseDao implements DaoInterface<Payment, Long> {

    @Override
    public void save(Payment entity) {
        getCurrentSession().save(entity);
    }

    @Override
    public void update(Payment entity) {
        getCurrentSession().update(entity);
    }

    @Override
    public void delete(Payment entity) {
        getCurrentSession().delete(entity);
    }

    @Override
    public Payment getById(Long id) {
        Payment row = getCurrentSession().get(Payment.class, id);
        return row;
    }

    @Override
    public List<Payment> getAll() {
        List<Payment> list = getCurrentSession()
                .createCriteria(Payment.class)
                .addOrder(Order.desc("newId"))
                .list();
        return list;
    }

    @Override
    public int deleteAll() {
        String hql = "delete from Payment";
        Query query = getCurrentSession().createQuery(hql);
        int count = query.executeUpdate();
        return count;
    }

    @Override
    public void delete(Long id) {
        // If no payment has this id, get returns null and delete(entity) receives that null.
        Payment row = getCurrentSession().get(Payment.class, id);
        delete(row);
    }

    public List<Payment> getAllByCustomerId(long customerId) {
        Criteria criteria = getCurrentSession().createCriteria(Payment.class);
        criteria.add(Restrictions.eq("customerId", customerId));
        List<Payment> list = criteria.list();
        return list;
    }

    public List<Payment> getAllByInvoiceId(long invoiceId, int type) {
        Criteria criteria = getCurrentSession().createCriteria(Payment.class);
        // Both the invoiceId and the type must match, so a payment stored under the same invoiceId
        // with another type is left out. No ordering is set.
        criteria.add(Restrictions.eq("invoiceId", invoiceId));
        criteria.add(Restrictions.eq("type", type));
        List<Payment> list = criteria.list();
        return list;
    }

    public List<Payment> getAll(String from, String to) {
        // No type filter applies here, so sale and purchase payments dated between from and to,
        // inclusive, are returned together.
        List<Payment> list = getCurrentSession()
                .createQuery("FROM Payment AS s WHERE s.paymentDate BETWEEN :fromDate AND :toDate ORDER BY newId DESC ")
                .setParameter("fromDate", from)
                .setParameter("toDate", to)
                .list();
        return list;
    }

    public List<Payment> getAllPurchase(String from, String to) {
        // The type is fixed to Constants.TYPE_PURCHASE, so only purchase payments in the inclusive
        // paymentDate range come back, newest first.
        List<Payment> list = getCurrentSession()
                .createQuery("FROM Payment AS s WHERE s.type =:type and s.paymentDate BETWEEN :fromDate AND :toDate ORDER BY newId DESC ")
                .setParameter("fromDate", from)
                .setParameter("toDate", to)
                .setParameter("type", Constants.TYPE_PURCHASE)
                .list();
        return list;
    }

    public List<Payment> getAllSale(String from, String to) {
        // The same query as getAllPurchase, but with the type fixed to Constants.TYPE_SALE.
        List<Payment> list = getCurrentSession()
                .createQuery("FROM Payment AS s WHERE s.type =:type and s.paymentDate BETWEEN :fromDate AND :toDate ORDER BY newId DESC ")
                .setParameter("fromDate", from)
                .setParameter("toDate", to)
                .setParameter("type", Constants.TYPE_SALE)
                .list();
        return list;
    }

    public List<Payment> getAll(long customerId, String from, String to) {
        List<Payment> list = getCurrentSession()
                .createQuery("FROM Payment AS s WHERE s.customerId =:customerId and s.paymentDate BETWEEN :fromDate AND :toDate ORDER BY newId DESC ")
                .setParameter("customerId", customerId)
                .setParameter("fromDate", from)
                .setParameter("toDate", to)
                .list();
        return list;
    }

    public Payment getLatestPayment() {
        // Returns the payment with the largest newId, or null when no payments exist.
        List<Payment> list = getCurrentSession()
                .createQuery("FROM Payment AS s ORDER BY newId DESC ")
                .setMaxResults(1)
                .list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public DailyReportData getDailyReport(String from, String to, DailyReportData report, int type) {
        // Native SQL on the payment columns p_date, amount and type; rows are grouped by the
        // calendar day of p_date so each day gives one summed amount. The type is bound as an
        // integer through the typeValue parameter.
        String sql = "SELECT p_date, sum(amount) as total FROM payment where type = :typeValue and p_date between :fromDate and :toDate group by CAST(p_date AS DATE)";
        SQLQuery query = getCurrentSession().createSQLQuery(sql);
        List<Object[]> list = query
                .setInteger("typeValue", type)
                .setString("fromDate", from)
                .setString("toDate", to)
                .list();
        for (Object[] row : list) {
            String date = row[0].toString();
            double total = Double.parseDouble(row[1].toString());
            // Only Constants.TYPE_SALE routes to addSalePayment; every other type value, including
            // purchase, goes to addPurchasePayment. For example, type TYPE_SALE with a day total
            // of 300 calls addSalePayment(date, 300.0).
            if (type == Constants.TYPE_SALE) {
                report.addSalePayment(date, total);
            } else {
                report.addPurchasePayment(date, total);
            }
        }
        // The same report instance passed in is returned, so it can be shared with the sale and
        // purchase daily reports.
        return report;
    }
}
