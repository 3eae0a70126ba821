/*
 * Wraps one OrderInfoEntity.ResultBean.GoodsAddressBean. The constructor and the setter store the
 * reference as passed, so the receiver sees the same object, and null is accepted.
 */
package com.calravex.cyvelor.event;

import com.calravex.cyvelor.entity.OrderInfoEntity;

public class SelectedAddressEvent {
    OrderInfoEntity.ResultBean.GoodsAddressBean goodsAddress;

    public SelectedAddressEvent(OrderInfoEntity.ResultBean.GoodsAddressBean goodsAddress) {
        this.goodsAddress = goodsAddress;
    }

    public OrderInfoEntity.ResultBean.GoodsAddressBean getGoodsAddress() {
        return goodsAddress;
    }

    public void setGoodsAddress(OrderInfoEntity.ResultBean.GoodsAddressBean goodsAddress) {
        this.goodsAddress = goodsAddress;
    }
}
