/*
 * Holds one order as mutable fields: string ids and order number; boxed numbers for order type,
 * business type, product id, prices, pay channel and state; and creation and update times as
 * strings. Boxed types let each number be absent, so every getter can return null until its setter
 * runs.
 */
package com.landarix.payment.model.entity;

import androidx.annotation.NonNull;

public class OrderEntity {
    private String id;
    private String orderNo;
    private String userId;
    /**
     * These Integer codes have no meaning defined here. Compare them with equals rather than ==,
     * since == on two Integer objects holding 1000 can be false, while two holding 100 compare
     * equal through the boxing cache.
     */
    private Integer orderType;
    private Integer bizType;
    private Long productId;
    /**
     * Prices are binary Double values, so a sum such as 0.1 + 0.2 gives 0.30000000000000004.
     * Unboxing a null price into a double throws NullPointerException.
     */
    private Double price;
    private Double originalPrice;
    private Integer payChannel;
    private Integer state;
    private String createDatetime;
    private String updateDatetime;

    public Integer getBizType() {
        return bizType;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public String getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public Double getOriginalPrice() {
        return originalPrice;
    }

    public Integer getPayChannel() {
        return payChannel;
    }

    public Double getPrice() {
        return price;
    }

    public Long getProductId() {
        return productId;
    }

    public Integer getState() {
        return state;
    }

    public String getUpdateDatetime() {
        return updateDatetime;
    }

    public String getUserId() {
        return userId;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public void setOriginalPrice(Double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPayChannel(Integer payChannel) {
        this.payChannel = payChannel;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setUpdateDatetime(String updateDatetime) {
        this.updateDatetime = updateDatetime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @NonNull
    @Override
    public String toString() {
        // Quotes the string fields and prints the numeric ones bare, so an unset price shows as
        // price=null.
        return "OrderEntity{" +
                "createDatetime='" + createDatetime + '\'' +
                ", updateDatetime='" + updateDatetime + '\'' +
                ", id='" + id + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", userId='" + userId + '\'' +
                ", orderType=" + orderType +
                ", bizType=" + bizType +
                ", productId=" + productId +
                ", price=" + price +
                ", originalPrice=" + originalPrice +
                ", payChannel=" + payChannel +
                ", state=" + state +
                '}';
    }
}
