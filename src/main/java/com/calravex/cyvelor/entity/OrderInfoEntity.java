/*
 * An order's details; the goods address is what the address list hands back.
 */
package com.calravex.cyvelor.entity;

public class OrderInfoEntity {
    public static class ResultBean {
        public static class GoodsAddressBean {
        }
    }
}
