// Stand-in for the Getui push SDK (com.igexin.sdk): the result of a command (such as setting tags).
package com.igexin.sdk.message;

public class GTCmdMessage {
}
