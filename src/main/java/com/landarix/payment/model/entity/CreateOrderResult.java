/*
 * Bundles an OrderEntity with the payment channel details returned alongside it: the channel code
 * and name as strings, and a ChannelResponse.
 */
package com.landarix.payment.model.entity;

import androidx.annotation.NonNull;

public class CreateOrderResult {
    private OrderEntity order;
    private String payChannelName;
    /**
     * Kept as a String here, while OrderEntity holds its own payChannel as an Integer; nothing in
     * these classes converts one to the other.
     */
    private String payChannel;
    private ChannelResponse channelResponse;

    public OrderEntity getOrder() {
        return order;
    }

    public void setOrder(OrderEntity order) {
        this.order = order;
    }

    public String getPayChannelName() {
        return payChannelName;
    }

    public void setPayChannelName(String payChannelName) {
        this.payChannelName = payChannelName;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public ChannelResponse getChannelResponse() {
        return channelResponse;
    }

    public void setChannelResponse(ChannelResponse channelResponse) {
        this.channelResponse = channelResponse;
    }

    @NonNull
    @Override
    public String toString() {
        // Nested objects print through their own toString, and an unset one prints as null.
        return "CreateOrderResult{" +
                "order=" + order +
                ", payChannelName='" + payChannelName + '\'' +
                ", payChannel='" + payChannel + '\'' +
                ", channelResponse=" + channelResponse +
                '}';
    }
}
