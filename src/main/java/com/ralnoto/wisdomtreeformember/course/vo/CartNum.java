/*
 * Holds the number of courses in a cart as a String, so callers parse it before using it as a
 * number.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

public class CartNum {
    String cartCourseNum;

    public String getCartCourseNum() {
        return cartCourseNum;
    }

    public void setCartCourseNum(String cartCourseNum) {
        this.cartCourseNum = cartCourseNum;
    }
}
