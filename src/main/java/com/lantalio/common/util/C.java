/*
 * Empty public class with no fields, methods or constructors.
 */
package com.lantalio.common.util;

public class C {

}
