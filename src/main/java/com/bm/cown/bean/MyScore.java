/*
 * Reuses AboutUs unchanged, adding only the Serializable marker.
 */
package com.bm.cown.bean;

import java.io.Serializable;

public class MyScore extends AboutUs implements Serializable {
}
