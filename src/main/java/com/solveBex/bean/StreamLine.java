/*
 * Serializable record of one stream line: id, URL, display name and whether it is the default.
 */
package com.solveBex.bean;

import java.io.Serializable;

public class StreamLine implements Serializable {

    public String lineID;
    public String lineUrl;
    public String lineName;
    public boolean lineDefault;
}
