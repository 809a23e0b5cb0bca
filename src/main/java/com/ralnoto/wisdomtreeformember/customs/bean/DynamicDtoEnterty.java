/*
 * Serializable wrapper that holds one Dynamic object in its rt field.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

import java.io.Serializable;

public class DynamicDtoEnterty implements Serializable {
    public Dynamic rt;
}
