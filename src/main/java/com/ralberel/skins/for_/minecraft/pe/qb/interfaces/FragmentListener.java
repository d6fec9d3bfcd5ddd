/*
 * Declares one callback taking a tag, back-stack choice, back-stack name and title.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.interfaces;

public interface FragmentListener {

    void changeFragment(String tag, boolean toStack, String backStackName, String title);
}
