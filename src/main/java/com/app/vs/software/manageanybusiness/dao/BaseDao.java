package com.app.vs.software.manageanybusiness.dao;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;

/**
 * One session per DAO instance, opened from the single SessionFactory built from hibernate.cfg.xml.
 * Sessions of different DAOs nest: a service may call another service while its own session is open.
 */
public class BaseDao {

    private static SessionFactory sessionFactory;

    private Session currentSession;

    private Transaction currentTransaction;

    public BaseDao() {
    }

    public Session openCurrentSession() {
        closeLeftover();
        currentSession = getSessionFactory().openSession();
        return currentSession;
    }

    public Session openCurrentSessionwithTransaction() {
        closeLeftover();
        currentSession = getSessionFactory().openSession();
        currentTransaction = currentSession.beginTransaction();
        return currentSession;
    }

    public void closeCurrentSession() {
        if (currentSession != null) {
            // A transaction still active here was not committed: its work failed, so it is undone.
            if (currentTransaction != null && currentTransaction.isActive()) {
                currentTransaction.rollback();
            }
            currentSession.close();
            currentSession = null;
        }
    }

    public void closeCurrentSessionwithTransaction() {
        try {
            currentTransaction.commit();
        } finally {
            currentTransaction = null;
            closeCurrentSession();
        }
    }

    /**
     * A session a caller left open is rolled back and closed here.
     */
    private void closeLeftover() {
        if (currentSession != null && currentSession.isOpen()) {
            if (currentTransaction != null && currentTransaction.isActive()) {
                currentTransaction.rollback();
            }
            currentSession.close();
        }
        currentTransaction = null;
    }

    public Session getCurrentSession() {
        return currentSession;
    }

    public static synchronized SessionFactory getSessionFactory() {
        if (sessionFactory == null) {
            sessionFactory = new Configuration().configure().buildSessionFactory();
        }
        return sessionFactory;
    }
}
