package com.ralnoto.wisdomtreeformember.customs.bean;

import java.util.List;

/**
 * A teacher's full-length videos (rt of WonderVideoEntity).
 */
public class WonderVideoAppDto {
    private List<WonderVideo> result;

    public List<WonderVideo> getResult() {
        return result;
    }
}
