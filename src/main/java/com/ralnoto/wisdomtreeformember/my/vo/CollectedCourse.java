/*
 * Declares an empty type with no fields or methods.
 */
package com.ralnoto.wisdomtreeformember.my.vo;

public class CollectedCourse {
}
