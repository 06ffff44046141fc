/*
 * Empty base type; any class extending it becomes Java-serializable.
 */
package com.bm.cown.bean;

import java.io.Serializable;

public class WOBase implements Serializable {
}
