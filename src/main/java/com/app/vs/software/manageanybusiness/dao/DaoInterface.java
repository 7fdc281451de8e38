package com.app.vs.software.manageanybusiness.dao;

import java.io.Serializable;
import java.util.List;

/**
 * The operations every DAO offers on its entity T keyed by Id.
 */
public interface DaoInterface<T, Id extends Serializable> {

    void save(T entity);

    void update(T entity);

    void delete(T entity);

    T getById(Id id);

    List<T> getAll();

    int deleteAll();

    void delete(Id id);
}
