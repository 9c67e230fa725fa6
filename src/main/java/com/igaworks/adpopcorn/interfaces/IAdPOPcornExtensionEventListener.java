/*
 * Declares an empty listener type, so an implementation needs no methods.
 */
package com.igaworks.adpopcorn.interfaces;

public interface IAdPOPcornExtensionEventListener {
}
