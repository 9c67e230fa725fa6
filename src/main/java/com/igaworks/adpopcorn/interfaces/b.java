package com.igaworks.adpopcorn.interfaces;

/**
 * The configuration that e_2 is created with.
 */
public interface b {
}
