package com.lantalio.common.util.core;

//该类是在util中的marker
public class A {
}
