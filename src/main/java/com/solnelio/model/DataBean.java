/*
 * Declares an empty package-private class; CouponHomeBean's nested DataBean shadows this name
 * inside that class.
 */
package com.solnelio.model;

class DataBean {
}
