/*
 * Declares a generic create, read, update and delete contract for entities of type T, where
 * single-entity lookup and deletion are keyed by a flight number string. Every method except close
 * is declared to throw Exception.
 */
package com.melrinor.flight.dao;

import java.util.List;

public interface BaseDao<T> {

    /**
     * 向数据库插入实体
     */

    public void insert(T entity) throws Exception;

    /**
     * 查询所有实体
     */
    public List<T> findAll() throws Exception;

    /**
     * 查询单个实体
     */
    public T find(String flightNo) throws Exception;

    /**
     * 更新实体
     */
    public void update(T entity) throws Exception ;

    /**
     * 删除实体
     */
    public void delete(String flightNo) throws Exception ;

    /**
     * 删除所有实体
     */
    public void deleteAll() throws Exception ;


    /**
     * 释放资源
     */
    public void close();





 }
