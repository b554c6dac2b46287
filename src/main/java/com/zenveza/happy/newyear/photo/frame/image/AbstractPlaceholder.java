/*
 * An empty abstract class with no fields, methods or constructor.
 */
package com.zenveza.happy.newyear.photo.frame.image;

public abstract class AbstractPlaceholder {
}
