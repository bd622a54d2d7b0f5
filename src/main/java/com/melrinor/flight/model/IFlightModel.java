/*
 * Contract for flight queries; each reports through a raw CallBack, so the bean arrives untyped
 * and the caller must cast it to the expected bean class.
 */
package com.melrinor.flight.model;

/**
 * 航班查询Model层接口
 */

public interface IFlightModel {
    void getFlightList(String scty, String ecty, String date, CallBack callBack);//按航线查询
    void getFlightList(String no, String date, CallBack callBack);//按航班号查询
    void getPlaneTicketDetail(String scty, String ecty, String date, String no, String detailParam, CallBack callBack);
    void getMachineAge(String sifCode, String eifCode,String date, String no, CallBack callBack);
    void  getFlightDetail(String sifCode, String eifCode,String date, String no, CallBack callBack);
}
