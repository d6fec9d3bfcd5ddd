/*
 * Declares a single no-argument callback, displayElement, for implementers to provide.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.interfaces;

public interface IDisplayElement {

    void displayElement();
}
