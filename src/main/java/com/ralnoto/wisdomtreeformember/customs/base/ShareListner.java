/*
 * Callback that hands one Dynamic object to an implementer for sharing.
 */
package com.ralnoto.wisdomtreeformember.customs.base;

import com.ralnoto.wisdomtreeformember.customs.bean.Dynamic;

public interface ShareListner {
    void shareDynamic(Dynamic dynamic);
}
